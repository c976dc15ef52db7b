// Stand-in for the app's backend: it replaces the real server, which can't be had here.
// The upgrade check: answers the latest version the server holds, which a test may set.
package com.obrazo.checkrules.backend;

import com.obrazo.checkrules.backend.BackendServer.Blob;
import com.obrazo.checkrules.backend.BackendServer.Req;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * config/checkUpgrade (no body) -> UpgradeBean {versionCode, versionName, instruction,
 * whetherForceUpdate (1 forced, 2 not), clientDownUrl} of the latest version held. It starts as
 * the app's own version (1, "1.0"), so the app reports that it is up to date until a test calls
 * {@link #setLatest}. GET /downloads/checkrules-&lt;versionName&gt;.apk serves that version's package.
 */
public final class UpgradeHandlers {

    public static final int FORCED = 1;
    public static final int NOT_FORCED = 2;

    private final BackendServer server;
    private int versionCode = 1;
    private String versionName = "1.0";
    private String instruction = "当前为首个正式版本。";
    private boolean force;

    UpgradeHandlers(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("config/checkUpgrade", this::check);
        server.serveGet("/downloads/", this::apk);
    }

    /** Sets the latest version; its package is served at a URL on this server named after it. */
    public void setLatest(int versionCode, String versionName, String instruction, boolean force) {
        synchronized (server) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.instruction = instruction;
            this.force = force;
        }
        server.log("latest version set to " + versionCode + " (" + versionName + ")" + (force ? ", forced" : ""));
    }

    private Object check(Req req) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("versionCode", versionCode);
        bean.put("versionName", versionName);
        bean.put("instruction", instruction);
        bean.put("whetherForceUpdate", force ? FORCED : NOT_FORCED);
        bean.put("clientDownUrl", server.rootUrl() + "/downloads/" + apkName());
        return bean;
    }

    private String apkName() {
        return "checkrules-" + versionName + ".apk";
    }

    /** The package of the latest version, a zip that names its version; other names give null. */
    private Blob apk(String name) {
        if (!name.equals(apkName())) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.properties"));
            zip.write(("versionCode=" + versionCode + "\nversionName=" + versionName + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Blob("application/vnd.android.package-archive", out.toByteArray());
    }
}
