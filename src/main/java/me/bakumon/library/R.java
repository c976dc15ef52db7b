package me.bakumon.library;

public final class R {

    public static final class anim {
        public static final int bulletin_item_enter = 2130771992;
        public static final int bulletin_item_leave = 2130771993;

        private anim() {
        }
    }

    public static final class attr {
        public static final int bulletinEnterAnim = 2130968713;
        public static final int bulletinInterval = 2130968714;
        public static final int bulletinLeaveAnim = 2130968715;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int icon_notice = 2131230876;
        public static final int simple_item_shape_bg = 2131230978;

        private drawable() {
        }
    }

    public static final class id {
        public static final int iv_image = 2131296567;
        public static final int tv_content = 2131296942;

        private id() {
        }
    }

    public static final class layout {
        public static final int simple_item = 2131493122;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820581;

        private string() {
        }
    }

    public static final class styleable {
        public static final int BulletinView_bulletinEnterAnim = 0;
        public static final int BulletinView_bulletinInterval = 1;
        public static final int BulletinView_bulletinLeaveAnim = 2;
        public static final int[] BulletinView = {R.attr.bulletinEnterAnim, R.attr.bulletinInterval, R.attr.bulletinLeaveAnim};

        private styleable() {
        }
    }

    private R() {
    }
}
