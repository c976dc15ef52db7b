// Stand-in for the app's backend: it replaces the real server, which can't be had here.
// The upgrade check: answers the latest version the server holds, which a test may set.
package com.obrazo.checkrules.backend;

import com.obrazo.checkrules.backend.BackendServer.Req;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * config/checkUpgrade (no body) -> UpgradeBean {versionCode, versionName, instruction,
 * whetherForceUpdate (1 forced, 2 not), clientDownUrl} of the latest version held. It starts as
 * the app's own version (1, "1.0"), so the app reports that it is up to date until a test calls
 * {@link #setLatest}.
 */
public final class UpgradeHandlers {

    public static final int FORCED = 1;
    public static final int NOT_FORCED = 2;

    private final BackendServer server;
    private int versionCode = 1;
    private String versionName = "1.0";
    private String instruction = "当前为首个正式版本。";
    private boolean force;
    private String downloadUrl;

    UpgradeHandlers(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("config/checkUpgrade", this::check);
    }

    /**
     * Sets the latest version; {@code downloadUrl} null means a URL on this server named after the
     * version.
     */
    public void setLatest(int versionCode, String versionName, String instruction, boolean force, String downloadUrl) {
        synchronized (server) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.instruction = instruction;
            this.force = force;
            this.downloadUrl = downloadUrl;
        }
        server.log("latest version set to " + versionCode + " (" + versionName + ")" + (force ? ", forced" : ""));
    }

    /** As {@link #setLatest(int, String, String, boolean, String)} with a URL on this server. */
    public void setLatest(int versionCode, String versionName, String instruction, boolean force) {
        setLatest(versionCode, versionName, instruction, force, null);
    }

    private Object check(Req req) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("versionCode", versionCode);
        bean.put("versionName", versionName);
        bean.put("instruction", instruction);
        bean.put("whetherForceUpdate", force ? FORCED : NOT_FORCED);
        bean.put("clientDownUrl", downloadUrl != null ? downloadUrl
                : server.rootUrl() + "/downloads/checkrules-" + versionName + ".apk");
        return bean;
    }
}
