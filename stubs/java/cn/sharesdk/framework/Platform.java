/*
 * Stand-in for a ShareSDK platform (share vendor SDK, not served by any registry).
 * share() reaches no network and no other app: it checks that the params hold something to share,
 * records the share with ShareSDK, and reports to the listener on the main thread: onComplete with
 * what was shared, or onError for empty params.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final HashMap<String, Object> result = params.toMap();
        final String problem = params.problem();
        if (problem == null) ShareSDK.record(this, params);
        final PlatformActionListener target = listener;
        // Results are posted to the main thread. ShareSDK delivers PlatformActionListener
        // callbacks on a worker thread, so a listener that touches views works here but needs its
        // own hand-off to the UI thread with the real SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (problem != null) {
                target.onError(this, ACTION_SHARE, new IllegalArgumentException(problem));
            } else {
                target.onComplete(this, ACTION_SHARE, result);
            }
        });
    }

    @Override
    public String toString() {
        return "Platform{" + name + "}";
    }

    /** What to share: plain fields kept by name. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        private String string(String key) {
            Object value = values.get(key);
            return value == null ? null : value.toString();
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public int getShareType() {
            Object value = values.get("shareType");
            return value instanceof Integer ? (Integer) value : 0;
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public String getTitle() {
            return string("title");
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public String getText() {
            return string("text");
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public String getUrl() {
            return string("url");
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public String getImageUrl() {
            return string("imageUrl");
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }

        public Bitmap getImageData() {
            Object value = values.get("imageData");
            return value instanceof Bitmap ? (Bitmap) value : null;
        }

        public void setLcCreateAt(String createAt) {
            values.put("lc_create_at", createAt);
        }

        public void setLcDisplayName(String displayName) {
            values.put("lc_display_name", displayName);
        }

        public void setLcImage(JSONObject image) {
            values.put("lc_image", image);
        }

        public void setLcSummary(String summary) {
            values.put("lc_summary", summary);
        }

        public void setLcUrl(String url) {
            values.put("lc_url", url);
        }

        public void setLcObjectType(String objectType) {
            values.put("lc_object_type", objectType);
        }

        /** Null when the params can be shared, else what is missing. */
        String problem() {
            boolean hasImage = getImageData() != null || notEmpty(getImageUrl());
            boolean hasText = notEmpty(getTitle()) || notEmpty(getText());
            switch (getShareType()) {
                case SHARE_IMAGE:
                    return hasImage ? null : "an image share needs image data or an image url";
                case SHARE_WEBPAGE:
                    return notEmpty(getUrl()) ? null : "a web page share needs a url";
                default:
                    return hasText || hasImage ? null : "nothing to share";
            }
        }

        private static boolean notEmpty(String value) {
            return value != null && !value.isEmpty();
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(values);
        }
    }
}
