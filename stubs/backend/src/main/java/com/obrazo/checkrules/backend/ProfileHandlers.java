// Stand-in for the app's backend: it replaces the real server, which can't be had here.
// The profile: editing one's information, the personalisation switch, and file uploads.
package com.obrazo.checkrules.backend;

import com.obrazo.checkrules.backend.BackendServer.ApiError;
import com.obrazo.checkrules.backend.BackendServer.Blob;
import com.obrazo.checkrules.backend.BackendServer.Reply;
import com.obrazo.checkrules.backend.BackendServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static com.obrazo.checkrules.backend.BackendServer.BAD_PARAM;
import static com.obrazo.checkrules.backend.BackendServer.FORBIDDEN;

/**
 * The rest of the account group: user/informationEdit, user/modifyCustomRecommend and
 * oss/uploadFile, with the uploaded files kept in memory and served at GET /files/{fileKey}.
 */
public final class ProfileHandlers {

    /** isCustom: 1 personalised recommendations on, 2 off. */
    public static final int CUSTOM_ON = 1;
    public static final int CUSTOM_OFF = 2;

    /** What the content check answers for an accepted file. */
    public static final String SCAN_PASS = "pass";
    public static final String SCAN_BLOCK = "block";

    static final int MAX_NAME = 20;
    static final int MAX_OPEN_ID = 40;
    static final int MAX_ADDRESS = 100;

    /** One uploaded file. */
    public static final class Upload {
        public final String key;
        public final String ownerId;
        public final int fileType;
        public final String fileName;
        public final String mime;
        public final byte[] bytes;

        Upload(String key, String ownerId, int fileType, String fileName, String mime, byte[] bytes) {
            this.key = key;
            this.ownerId = ownerId;
            this.fileType = fileType;
            this.fileName = fileName;
            this.mime = mime;
            this.bytes = bytes;
        }
    }

    private final BackendServer server;
    private final Map<String, Upload> uploads = new LinkedHashMap<>();

    ProfileHandlers(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("user/informationEdit", this::editInformation);
        server.route("user/modifyCustomRecommend", this::modifyCustomRecommend);
        server.route("oss/uploadFile", this::uploadFile);
        server.serveGet("/files/", this::file);
    }

    // ---- lookups for other groups ----

    /** An uploaded file by its key, or null. */
    public Upload upload(String key) {
        return key == null ? null : uploads.get(key);
    }

    /** The URL of an uploaded file's key; a value that is already a URL, or no known key, as is. */
    public String urlOf(String key) {
        if (key == null || key.isEmpty() || !uploads.containsKey(key)) {
            return key;
        }
        return server.rootUrl() + "/files/" + key;
    }

    // ---- handlers ----

    /**
     * user/informationEdit {headImage?, userRealName?, openId?, contactAddress?, industry?} -> null.
     * Changes the caller's fields that are present: headImage is an upload's fileKey, industry a
     * typeId under the industry root; an empty text clears the field. MineInfoBean answers them
     * back as the image URL and the industry name.
     */
    private Object editInformation(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        String head = req.str("headImage");
        if (head != null && upload(head.trim()) == null) {
            throw new ApiError(BAD_PARAM, "头像文件不存在，请重新上传");
        }
        String industry = req.str("industry");
        if (industry != null && !industry.trim().isEmpty() && !server.documents.isIndustry(industry.trim())) {
            throw new ApiError(BAD_PARAM, "行业不存在：" + industry);
        }
        String name = text(req, "userRealName", MAX_NAME, "姓名");
        String openId = text(req, "openId", MAX_OPEN_ID, "微信号");
        String address = text(req, "contactAddress", MAX_ADDRESS, "联系地址");
        if (head != null) {
            me.headImage = head.trim();
        }
        if (industry != null) {
            me.industry = industry.trim().isEmpty() ? null : industry.trim();
        }
        if (req.has("userRealName")) {
            me.realName = name;
        }
        if (req.has("openId")) {
            me.openId = openId;
        }
        if (req.has("contactAddress")) {
            me.contactAddress = address;
        }
        return new Reply("资料修改成功", null);
    }

    /**
     * user/modifyCustomRecommend {userId?, isCustom: 1 on | 2 off} -> null. userId, when sent,
     * must be the caller.
     */
    private Object modifyCustomRecommend(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        String userId = req.str("userId");
        if (userId != null && !userId.isEmpty() && !userId.equals(me.id)) {
            throw new ApiError(FORBIDDEN, "只能修改自己的设置");
        }
        int isCustom = req.integer("isCustom", 0);
        if (isCustom != CUSTOM_ON && isCustom != CUSTOM_OFF) {
            throw new ApiError(BAD_PARAM, "isCustom 应为 1（开启）或 2（关闭）");
        }
        me.isCustom = isCustom;
        return new Reply(isCustom == CUSTOM_ON ? "已开启个性化推荐" : "已关闭个性化推荐", null);
    }

    /**
     * oss/uploadFile, multipart: a field "fileType" and one or more file parts -> one
     * UploadFileBean {fileKey, scanResult, url} per file, in upload order; the scan passes
     * ("pass") a file whose bytes are an image and blocks ("block") any other. Each file is
     * kept in memory under its key, typed from its bytes (PNG, JPEG, GIF, WebP) or its part's
     * content type, and served at the url.
     */
    private Object uploadFile(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        if (!BackendServer.isMultipart(req.contentType)) {
            throw new ApiError(BAD_PARAM, "请以 multipart/form-data 上传文件");
        }
        List<Part> parts = parseMultipart(req.bytes, boundary(req.contentType));
        Integer fileType = null;
        List<Part> files = new ArrayList<>();
        for (Part p : parts) {
            if (p.fileName != null) {
                files.add(p);
            } else if ("fileType".equals(p.name)) {
                try {
                    fileType = Integer.parseInt(new String(p.body, StandardCharsets.UTF_8).trim());
                } catch (NumberFormatException e) {
                    throw new ApiError(BAD_PARAM, "fileType 格式不正确");
                }
            }
        }
        if (fileType == null) {
            throw new ApiError(BAD_PARAM, "缺少 fileType");
        }
        if (files.isEmpty()) {
            throw new ApiError(BAD_PARAM, "请选择要上传的文件");
        }
        for (Part p : files) {
            if (p.body.length == 0) {
                throw new ApiError(BAD_PARAM, "文件为空：" + p.fileName);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Part p : files) {
            String mime = sniff(p.body, p.contentType);
            String key = UUID.randomUUID().toString().replace("-", "") + extension(mime, p.fileName);
            uploads.put(key, new Upload(key, me.id, fileType, p.fileName, mime, p.body));
            server.log("stored upload " + key + " (" + p.body.length + " bytes, " + mime + ") for user " + me.id);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("fileKey", key);
            bean.put("scanResult", sniff(p.body, null).startsWith("image/") ? SCAN_PASS : SCAN_BLOCK);
            bean.put("url", urlOf(key));
            out.add(bean);
        }
        return new Reply("上传成功", out);
    }

    /** GET /files/{fileKey} -> the uploaded bytes. */
    private Blob file(String key) {
        Upload u = uploads.get(key);
        return u == null ? null : new Blob(u.mime, u.bytes);
    }

    // ---- helpers ----

    /** A text field trimmed, null when absent or empty; an error when longer than max. */
    private static String text(Req req, String field, int max, String label) {
        String v = req.str(field);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        v = v.trim();
        if (v.length() > max) {
            throw new ApiError(BAD_PARAM, label + "不能超过" + max + "个字");
        }
        return v;
    }

    /** One part of a multipart body. */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] body;
    }

    static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring(9).trim();
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                    b = b.substring(1, b.length() - 1);
                }
                if (!b.isEmpty()) {
                    return b;
                }
            }
        }
        throw new ApiError(BAD_PARAM, "multipart 请求缺少 boundary");
    }

    /** Splits a multipart/form-data body into its parts. */
    static List<Part> parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        if (at < 0) {
            throw new ApiError(BAD_PARAM, "multipart 请求体格式不正确");
        }
        while (true) {
            int pos = at + delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
                break;
            }
            pos = skipLineEnd(body, pos);
            byte[] headerEnd = {'\r', '\n', '\r', '\n'};
            int headersEnd = indexOf(body, headerEnd, pos);
            if (headersEnd < 0) {
                throw new ApiError(BAD_PARAM, "multipart 请求体格式不正确");
            }
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                throw new ApiError(BAD_PARAM, "multipart 请求体不完整");
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            Part part = new Part();
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String h = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String v = line.substring(colon + 1).trim();
                if (h.equals("content-disposition")) {
                    part.name = param(v, "name");
                    part.fileName = param(v, "filename");
                } else if (h.equals("content-type")) {
                    part.contentType = v;
                }
            }
            part.body = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, end));
            parts.add(part);
            at = next;
        }
        return parts;
    }

    private static String param(String disposition, String name) {
        for (String piece : disposition.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int pos) {
        if (pos < b.length && b[pos] == '\r') {
            pos++;
        }
        if (pos < b.length && b[pos] == '\n') {
            pos++;
        }
        return pos;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The image type from the first bytes; otherwise the part's declared type, if a usable one. */
    static String sniff(byte[] b, String declared) {
        if (starts(b, 0x89, 'P', 'N', 'G')) {
            return "image/png";
        }
        if (starts(b, 0xFF, 0xD8, 0xFF)) {
            return "image/jpeg";
        }
        if (starts(b, 'G', 'I', 'F', '8')) {
            return "image/gif";
        }
        if (b.length >= 12 && starts(b, 'R', 'I', 'F', 'F') && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        if (declared != null && declared.matches("[\\w.+-]+/[\\w.+-]+(;.*)?")) {
            return declared;
        }
        return "application/octet-stream";
    }

    private static boolean starts(byte[] b, int... prefix) {
        if (b.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if ((b[i] & 0xFF) != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    private static String extension(String mime, String fileName) {
        switch (mime) {
            case "image/png":
                return ".png";
            case "image/jpeg":
                return ".jpg";
            case "image/gif":
                return ".gif";
            case "image/webp":
                return ".webp";
            default:
                int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
                String ext = dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT);
                return ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".bin";
        }
    }
}
