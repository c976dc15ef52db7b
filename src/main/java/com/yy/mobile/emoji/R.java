package com.yy.mobile.emoji;

public final class R {

    public static final class string {
        public static final int app_name = 2131820581;

        private string() {
        }
    }

    private R() {
    }
}
