// Stand-in for the app's backend: it replaces the real server, which can't be had here.
// A small in-memory HTTP server on 127.0.0.1 that answers the app's calls under /hio/cgd/v2/.
package com.obrazo.checkrules.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server: routing from a path (relative to the base path) to a handler, the answer envelope,
 * the check of the {@code header} request header, and the log.
 *
 * <p>Every call is a POST and answers HTTP 200 with {@code {"retCode","retMsg","retData"}}.
 * Each feature group registers its paths with {@link #route(String, Handler)}.
 */
public final class BackendServer {

    public static final String BASE_PATH = "/hio/cgd/v2/";
    public static final String SECRET = "YOUR_SECRET_KEY";
    public static final String ACCESS_KEY = "YOUR_ACCESS_KEY";

    public static final String OK = "0000";
    public static final String BAD_PARAM = "1001";
    public static final String BAD_CODE = "1002";
    public static final String BAD_LOGIN = "1003";
    public static final String NOT_LOGGED_IN = "1004";
    public static final String BAD_HEADER = "1005";
    public static final String BAD_NONCE = "1006";
    public static final String NO_USER = "1007";
    public static final String CONFLICT = "1008";
    public static final String NOT_FOUND = "1009";
    public static final String FORBIDDEN = "1010";
    public static final String UNKNOWN_PATH = "9404";
    public static final String NOT_POST = "9405";
    public static final String SERVER_ERROR = "9500";

    /** Answers one call. Returns retData (anything Gson can write, or a {@link Reply}). */
    public interface Handler {
        Object handle(Req req);
    }

    /** retData together with a retMsg other than the default success message. */
    public static final class Reply {
        final String msg;
        final Object data;

        public Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** Thrown by a handler to answer with an error code and a readable message. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * One incoming call: the parsed header and body. A multipart call has an empty
     * {@code body}; its parts are read from {@code bytes} with {@code contentType}.
     */
    public static final class Req {
        public final JsonObject header;
        public final JsonObject body;
        public final byte[] bytes;
        public final String contentType;

        Req(JsonObject header, JsonObject body, byte[] bytes, String contentType) {
            this.header = header;
            this.body = body;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        /** Whether the body has this member, even as JSON null. */
        public boolean has(String name) {
            return body.has(name);
        }

        /** The caller's user id from the header, or null when logged out. */
        public String userId() {
            String id = text(header, "userId");
            return id == null || id.isEmpty() ? null : id;
        }

        /** A body field as a string, or null when absent or JSON null. */
        public String str(String name) {
            return text(body, name);
        }

        /** A body field as an int, or {@code dflt} when absent. */
        public int integer(String name, int dflt) {
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) {
                return dflt;
            }
            try {
                return e.getAsInt();
            } catch (RuntimeException ex) {
                throw new ApiError(BAD_PARAM, "参数 " + name + " 格式不正确");
            }
        }

        /** A non-empty body field as a string; otherwise an error with {@code msg}. */
        public String need(String name, String msg) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(BAD_PARAM, msg);
            }
            return v.trim();
        }

        /** As {@link #need(String, String)}, no longer than max characters; label names it in the error. */
        public String need(String name, String msg, int max, String label) {
            String v = need(name, msg);
            if (v.length() > max) {
                throw new ApiError(BAD_PARAM, label + "不能超过" + max + "个字");
            }
            return v;
        }

        /** A body field holding an array of strings, or null when absent or JSON null. */
        public List<String> strings(String name) {
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            if (!e.isJsonArray()) {
                throw new ApiError(BAD_PARAM, "参数 " + name + " 应为数组");
            }
            List<String> out = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                if (item == null || item.isJsonNull() || !item.isJsonPrimitive()) {
                    throw new ApiError(BAD_PARAM, "参数 " + name + " 含有无效的值");
                }
                out.add(item.getAsString().trim());
            }
            return out;
        }

        /**
         * One page of {@code all} by the body's 1-based {@code pageNum} and {@code pageSize}
         * (defaults 1 and 20): full pages while more items exist, the last page shorter, and an
         * empty list past the end.
         */
        public <T> List<T> page(List<T> all) {
            int num = integer("pageNum", 1);
            int size = integer("pageSize", 20);
            if (num < 1) {
                throw new ApiError(BAD_PARAM, "页码须从 1 开始");
            }
            if (size < 1 || size > MAX_PAGE_SIZE) {
                throw new ApiError(BAD_PARAM, "每页条数须在 1 到 " + MAX_PAGE_SIZE + " 之间");
            }
            long from = (long) (num - 1) * size;
            if (from >= all.size()) {
                return new ArrayList<>();
            }
            return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
        }
    }

    /** The largest pageSize accepted. */
    public static final int MAX_PAGE_SIZE = 100;

    /** A file answered to GET: its content type and bytes. */
    public static final class Blob {
        public final String type;
        public final byte[] bytes;

        public Blob(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Looks up what a GET under a prefix names (the rest of the path); null when none. */
    public interface Content {
        Blob get(String name);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern SIGN_AFTER_COMMA = Pattern.compile(",\"sign\":\"[^\"]*\"");
    private static final Pattern SIGN_BEFORE_COMMA = Pattern.compile("\"sign\":\"[^\"]*\",?");

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private long lastTime;

    /** The account group (users, codes, nonces); later groups look users up through it. */
    public final AccountHandlers accounts;
    /** Categories, documents, followed tips and regulation tabs (groups B, C, D). */
    public final DocumentHandlers documents;
    /** Collections, read history and annotations (group E). */
    public final LibraryHandlers library;
    /** Profile edit, personalisation and uploads (the rest of group A). */
    public final ProfileHandlers profile;
    /** The upgrade check (group I). */
    public final UpgradeHandlers upgrade;
    /** Posts, comments, likes and reports (group F). */
    public final CommunityHandlers community;
    /** Customer service, interaction messages, rewards and push ids (groups G, H, J). */
    public final MessageHandlers messages;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        accounts = new AccountHandlers(this);
        accounts.register();
        documents = new DocumentHandlers(this);
        documents.register();
        library = new LibraryHandlers(this);
        library.register();
        profile = new ProfileHandlers(this);
        profile.register();
        upgrade = new UpgradeHandlers(this);
        upgrade.register();
        community = new CommunityHandlers(this);
        community.register();
        messages = new MessageHandlers(this);
        messages.register();
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            server.log("Backend stand-in listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app, e.g. {@code http://127.0.0.1:8080/hio/cgd/v2/}. */
    public String baseUrl() {
        return rootUrl() + BASE_PATH;
    }

    /** The server's root URL without a trailing slash, e.g. {@code http://127.0.0.1:8080}. */
    public String rootUrl() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * Answers GET requests under {@code prefix} (e.g. {@code "/files/"}) from {@code content};
     * a name it doesn't know answers 404. No header is needed: these are images and pages.
     */
    public void serveGet(String prefix, Content content) {
        http.createContext(prefix, ex -> {
            try {
                String name = ex.getRequestURI().getPath().substring(prefix.length());
                Blob blob = null;
                if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
                    synchronized (this) {
                        blob = content.get(name);
                    }
                }
                int status = blob == null ? 404 : 200;
                byte[] out = blob == null ? "not found".getBytes(StandardCharsets.UTF_8) : blob.bytes;
                log(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + status);
                ex.getResponseHeaders().set("Content-Type", blob == null ? "text/plain; charset=UTF-8" : blob.type);
                if ("HEAD".equals(ex.getRequestMethod())) {
                    ex.sendResponseHeaders(status, -1);
                } else {
                    ex.sendResponseHeaders(status, out.length);
                    try (OutputStream os = ex.getResponseBody()) {
                        os.write(out);
                    }
                }
            } finally {
                ex.close();
            }
        });
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Now, but always after the last time handed out, so creation order and times agree. */
    synchronized long tick() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /** A StateBean: what a like or collect left the object in, for the user. */
    static Map<String, Object> stateBean(String userId, String objectId, int status, Integer objectType) {
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("userId", userId);
        state.put("objectId", objectId);
        state.put("status", status);
        state.put("objectType", objectType);
        return state;
    }

    /** The items of {@code all} that {@code keep} accepts, newest (last added) first. */
    static <T> List<T> newestFirst(List<T> all, Predicate<? super T> keep) {
        List<T> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (keep.test(all.get(i))) {
                out.add(all.get(i));
            }
        }
        return out;
    }

    /** Registers a handler for a path relative to the base path, e.g. {@code "auth/login"}. */
    public void route(String path, Handler handler) {
        synchronized (routes) {
            routes.put(path, handler);
        }
    }

    /** Every log line so far, oldest first. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The last SMS code logged for a phone, or null when none was sent. */
    public String lastSmsCode(String phone) {
        String prefix = "SMS code for " + phone + ": ";
        List<String> lines = log();
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(prefix)) {
                return lines.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    public void log(String line) {
        log.add(line);
        System.out.println(line);
    }

    private void serve(HttpExchange ex) throws IOException {
        String code;
        String msg;
        Object data = null;
        String uri = ex.getRequestURI().getRawPath();
        String path = uri.startsWith(BASE_PATH) ? uri.substring(BASE_PATH.length()) : uri;
        String user = null;
        try {
            byte[] bytes = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String rawBody = new String(bytes, charsetOf(contentType));
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new ApiError(NOT_POST, "仅支持 POST 请求");
            }
            Handler handler;
            synchronized (routes) {
                handler = uri.startsWith(BASE_PATH) ? routes.get(path) : null;
            }
            if (handler == null) {
                throw new ApiError(UNKNOWN_PATH, "接口不存在：" + uri);
            }
            JsonObject header = checkHeader(ex, rawBody);
            JsonObject body = isMultipart(contentType) ? new JsonObject() : parseBody(rawBody);
            Req req = new Req(header, body, bytes, contentType);
            user = req.userId();
            Object result;
            synchronized (this) {
                result = handler.handle(req);
            }
            code = OK;
            msg = "操作成功";
            data = result;
            if (result instanceof Reply) {
                msg = ((Reply) result).msg;
                data = ((Reply) result).data;
            }
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
        } catch (RuntimeException e) {
            code = SERVER_ERROR;
            msg = "服务器内部错误：" + e;
        }
        log(ex.getRequestMethod() + " " + path + " user=" + user + " -> " + code + " " + msg);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("retCode", code);
        envelope.addProperty("retMsg", msg);
        envelope.add("retData", GSON.toJsonTree(data));
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject parseBody(String rawBody) {
        if (rawBody.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(rawBody);
            if (!e.isJsonObject()) {
                throw new ApiError(BAD_PARAM, "请求体必须是 JSON 对象");
            }
            return e.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new ApiError(BAD_PARAM, "请求体不是合法的 JSON");
        }
    }

    /**
     * Parses the {@code header} request header and, when checks are on, verifies it the way
     * HttpVerifyUtils and HeaderInterceptor build it: accessKey, token and (when present and the
     * body is not multipart) sign.
     */
    private JsonObject checkHeader(HttpExchange ex, String rawBody) {
        String raw = ex.getRequestHeaders().getFirst("header");
        if (raw == null || raw.trim().isEmpty()) {
            throw new ApiError(BAD_HEADER, "缺少 header 请求头");
        }
        raw = new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        JsonObject header;
        try {
            header = JsonParser.parseString(raw).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(BAD_HEADER, "header 请求头不是合法的 JSON");
        }
        if (!ACCESS_KEY.equals(text(header, "accessKey"))) {
            throw new ApiError(BAD_HEADER, "accessKey 无效");
        }
        String timestamp = text(header, "timestamp");
        String userId = text(header, "userId");
        String tokenSrc = userId != null && !userId.isEmpty()
                ? text(header, "phoneNumber") + "&" + userId + "&" + timestamp + "&" + SECRET
                : text(header, "imei") + "&" + text(header, "nonce") + "&" + timestamp + "&" + SECRET;
        String token = md5(tokenSrc);
        if (!token.equals(text(header, "token"))) {
            log("token mismatch: expected md5(" + tokenSrc + ") = " + token + ", got " + text(header, "token"));
            throw new ApiError(BAD_HEADER, "token 校验失败");
        }
        String sign = text(header, "sign");
        if (sign != null && !isMultipart(ex.getRequestHeaders().getFirst("Content-Type"))) {
            Matcher m = SIGN_AFTER_COMMA.matcher(raw);
            String unsigned = m.find() ? m.replaceFirst("") : SIGN_BEFORE_COMMA.matcher(raw).replaceFirst("");
            String uri = ex.getRequestURI().toString();
            String req = uri.substring(uri.lastIndexOf('/') + 1) + rawBody;
            String expected = md5("header=" + unsigned + "&req=" + req);
            if (!expected.equals(sign)) {
                log("sign mismatch: expected md5(header=" + unsigned + "&req=" + req + ") = " + expected + ", got " + sign);
                throw new ApiError(BAD_HEADER, "sign 校验失败");
            }
        }
        return header;
    }

    static boolean isMultipart(String contentType) {
        return contentType != null && contentType.toLowerCase().startsWith("multipart/");
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(p.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException e) {
                        return StandardCharsets.UTF_8;
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    /** A member as a string ("null" is not substituted), or null when absent or JSON null. */
    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String s) {
        return hex("MD5", s);
    }

    static String hex(String algorithm, String s) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
