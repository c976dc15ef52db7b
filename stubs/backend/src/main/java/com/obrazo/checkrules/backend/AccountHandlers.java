// Stand-in for the app's backend: it replaces the real server, which can't be had here.
// The account group: verification codes, login, passwords and the user's own information.
package com.obrazo.checkrules.backend;

import com.obrazo.checkrules.backend.BackendServer.ApiError;
import com.obrazo.checkrules.backend.BackendServer.Reply;
import com.obrazo.checkrules.backend.BackendServer.Req;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import static com.obrazo.checkrules.backend.BackendServer.BAD_CODE;
import static com.obrazo.checkrules.backend.BackendServer.BAD_LOGIN;
import static com.obrazo.checkrules.backend.BackendServer.BAD_NONCE;
import static com.obrazo.checkrules.backend.BackendServer.BAD_PARAM;
import static com.obrazo.checkrules.backend.BackendServer.CONFLICT;
import static com.obrazo.checkrules.backend.BackendServer.NOT_LOGGED_IN;
import static com.obrazo.checkrules.backend.BackendServer.NO_USER;

/**
 * Users, SMS codes and one-time nonces, kept in memory, and the account paths:
 * auth/sendValidateCode, auth/login, auth/setPassword, auth/modifyLoginPassword,
 * auth/authentication, auth/modifyPhoneNumber, auth/dropUser, user/myInformation and
 * user/information.
 */
public final class AccountHandlers {

    /** Send-code types as the app sends them. */
    public static final int CODE_SIGN_IN = 1;
    public static final int CODE_RESET_PASSWORD = 2;
    public static final int CODE_NEW_PHONE = 3;
    public static final int CODE_VERIFY = 4;

    public static final int LOGIN_BY_CODE = 1;
    public static final int LOGIN_BY_PASSWORD = 2;

    /** auth/authentication types: 1 by an SMS code (sent with type 4), 2 by the password. */
    public static final int VERIFY_BY_CODE = 1;
    public static final int VERIFY_BY_PASSWORD = 2;

    /**
     * auth/modifyPhoneNumber and auth/dropUser types: the verify type plus one, i.e. 2 after
     * verifying by code, 3 after verifying by password.
     */
    public static final int AFTER_CODE = 2;
    public static final int AFTER_PASSWORD = 3;

    /** How a nonce was issued: by a login, or by auth/authentication with a code or password. */
    static final String NONCE_LOGIN = "login";
    static final String NONCE_CODE = "code";
    static final String NONCE_PASSWORD = "password";

    /** Identity: 1 an ordinary user, 2 a customer-service agent. */
    public static final int IDENTITY_USER = 1;
    public static final int IDENTITY_AGENT = 2;

    static final long CODE_TTL_MS = 5 * 60 * 1000L;
    static final long NONCE_TTL_MS = 30 * 60 * 1000L;

    /** One account. */
    public static final class User {
        public final String id;
        public String phone;
        public String passwordHash;
        public String nickName;
        public String realName;
        /** The avatar's upload fileKey (or a URL); answered as a URL. */
        public String headImage;
        public String openId;
        public String contactAddress;
        /** The industry's typeId (a child of the industry root); answered as its name. */
        public String industry;
        public int isCustom = 1;
        public int identity = IDENTITY_USER;

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
            this.nickName = "用户" + phone.substring(phone.length() - 4);
        }

        public boolean hasPassword() {
            return passwordHash != null;
        }
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private static final class Nonce {
        final String userId;
        final String kind;
        final long expires;

        Nonce(String userId, String kind, long expires) {
            this.userId = userId;
            this.kind = kind;
            this.expires = expires;
        }
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Nonce> nonces = new HashMap<>();
    private int nextId = 10001;

    /** Told the id of each account deleted by auth/dropUser, so groups drop that user's data. */
    public final List<Consumer<String>> onDrop = new CopyOnWriteArrayList<>();

    AccountHandlers(BackendServer server) {
        this.server = server;
        seed("13800000000", "张三", "123456", IDENTITY_USER);
        seed("13800000001", "李四", null, IDENTITY_USER);
        seed("13800000002", "客服小王", "123456", IDENTITY_AGENT);
    }

    void register() {
        server.route("auth/sendValidateCode", this::sendCode);
        server.route("auth/login", this::login);
        server.route("auth/setPassword", this::setPassword);
        server.route("auth/modifyLoginPassword", this::modifyPassword);
        server.route("auth/authentication", this::authenticate);
        server.route("auth/modifyPhoneNumber", this::modifyPhone);
        server.route("auth/dropUser", this::dropUser);
        server.route("user/myInformation", this::myInformation);
        server.route("user/information", this::information);
    }

    private User seed(String phone, String name, String password, int identity) {
        User u = create(phone);
        u.realName = name;
        u.nickName = name;
        u.identity = identity;
        if (password != null) {
            setPasswordOf(u, password);
        }
        return u;
    }

    // ---- lookups for other groups ----

    public synchronized User user(String id) {
        return id == null ? null : users.get(id);
    }

    /** Every account, oldest first. */
    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user with this id; an error when there is none. */
    public User needUser(String id) {
        User u = user(id);
        if (u == null) {
            throw new ApiError(NO_USER, "用户不存在");
        }
        return u;
    }

    /** The name others see: the real name, else the nickname; "已注销用户" once the account is gone. */
    public String nameOf(String id) {
        User u = user(id);
        return u == null ? "已注销用户" : u.realName != null ? u.realName : u.nickName;
    }

    /** A user's avatar URL, "" when none (PostBean and CommentBean need a non-null value). */
    public String avatarOf(String id) {
        User u = user(id);
        String url = u == null ? null : server.profile.urlOf(u.headImage);
        return url == null ? "" : url;
    }

    /** The caller named by the header, or null when logged out or no longer known. */
    public User viewer(Req req) {
        return user(req.userId());
    }

    /** The caller named by the header; an error when logged out or unknown. */
    public User caller(Req req) {
        String id = req.userId();
        if (id == null) {
            throw new ApiError(NOT_LOGGED_IN, "请先登录");
        }
        User u = user(id);
        if (u == null) {
            throw new ApiError(NOT_LOGGED_IN, "用户不存在或已注销，请重新登录");
        }
        return u;
    }

    // ---- handlers ----

    /** auth/sendValidateCode {phoneNumber, type} -> null; the code goes to the log. */
    private Object sendCode(Req req) {
        String phone = phone(req, "phoneNumber");
        int type = req.integer("type", 0);
        if (type < 1) {
            throw new ApiError(BAD_PARAM, "验证码类型不正确");
        }
        User u = userByPhone(phone);
        if ((type == CODE_RESET_PASSWORD || type == CODE_VERIFY) && u == null) {
            throw new ApiError(NO_USER, "该手机号未注册");
        }
        if (type == CODE_NEW_PHONE && u != null) {
            throw new ApiError(CONFLICT, "该手机号已被绑定");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "#" + type, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        server.log("SMS code for " + phone + ": " + code);
        return new Reply("验证码已发送", null);
    }

    /** auth/login {phoneNumber, loginMethod, password?, verificationCode?} -> LoginBean. */
    private Object login(Req req) {
        String phone = phone(req, "phoneNumber");
        int method = req.integer("loginMethod", 0);
        User u = userByPhone(phone);
        boolean created = false;
        if (method == LOGIN_BY_CODE) {
            String code = req.need("verificationCode", "请输入验证码");
            useCode(phone, CODE_SIGN_IN, code);
            if (u == null) {
                u = create(phone);
                created = true;
                server.log("auto-registered user " + u.id + " for " + phone);
            }
        } else if (method == LOGIN_BY_PASSWORD) {
            String password = req.need("password", "请输入密码");
            if (u == null) {
                throw new ApiError(NO_USER, "该手机号未注册");
            }
            checkPassword(u, password, "该账号未设置密码，请使用验证码登录");
        } else {
            throw new ApiError(BAD_PARAM, "不支持的登录方式");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("userId", u.id);
        bean.put("phoneNumber", u.phone);
        bean.put("userNickName", u.nickName);
        bean.put("isAutoRegister", created ? 1 : 2);
        bean.put("isPassword", u.hasPassword() ? 1 : 2);
        bean.put("nonceValidate", issueNonce(u, NONCE_LOGIN));
        bean.put("identity", u.identity);
        return new Reply("登录成功", bean);
    }

    /** auth/setPassword {nonceValidate, password} -> null; only for an account with no password. */
    private Object setPassword(Req req) {
        String nonce = req.need("nonceValidate", "缺少 nonceValidate");
        String password = password(req, "password");
        User u = nonceUser(nonce);
        if (u.hasPassword()) {
            throw new ApiError(CONFLICT, "该账号已设置密码，请使用修改密码");
        }
        nonces.remove(nonce);
        setPasswordOf(u, password);
        return new Reply("密码设置成功", null);
    }

    /**
     * auth/modifyLoginPassword {type, newPassword, phoneNumber, verificationCode?, nonceValidate?}:
     * type 2 resets with a code sent with type 2; type 1 changes with a nonce issued to that user.
     */
    private Object modifyPassword(Req req) {
        int type = req.integer("type", 0);
        String phone = phone(req, "phoneNumber");
        String password = password(req, "newPassword");
        User u = userByPhone(phone);
        if (u == null) {
            throw new ApiError(NO_USER, "该手机号未注册");
        }
        if (type == 2) {
            useCode(phone, CODE_RESET_PASSWORD, req.need("verificationCode", "请输入验证码"));
        } else if (type == 1) {
            String nonce = req.need("nonceValidate", "缺少 nonceValidate");
            if (nonceUser(nonce) != u) {
                throw new ApiError(BAD_NONCE, "身份验证已失效，请重新验证");
            }
            nonces.remove(nonce);
        } else {
            throw new ApiError(BAD_PARAM, "不支持的修改方式");
        }
        setPasswordOf(u, password);
        return new Reply("密码修改成功", null);
    }

    /**
     * auth/authentication {type, phoneNumber, password?, verificationCode?} -> a fresh
     * nonceValidate string. The caller must be logged in and the phone must be theirs; type 1
     * checks a code sent with type 4, type 2 the password.
     */
    private Object authenticate(Req req) {
        User me = caller(req);
        int type = req.integer("type", 0);
        String phone = phone(req, "phoneNumber");
        if (!phone.equals(me.phone)) {
            throw new ApiError(BAD_LOGIN, "手机号与当前账号不符");
        }
        String kind;
        if (type == VERIFY_BY_CODE) {
            useCode(phone, CODE_VERIFY, req.need("verificationCode", "请输入验证码"));
            kind = NONCE_CODE;
        } else if (type == VERIFY_BY_PASSWORD) {
            String password = req.need("password", "请输入密码");
            checkPassword(me, password, "该账号未设置密码，请使用验证码验证");
            kind = NONCE_PASSWORD;
        } else {
            throw new ApiError(BAD_PARAM, "不支持的验证方式");
        }
        return new Reply("身份验证成功", issueNonce(me, kind));
    }

    /**
     * auth/modifyPhoneNumber {type, usedNumberPhone, newNumberPhone, verificationCode,
     * nonceValidate} -> null. type 2 or 3 must match how the nonce was obtained (code or password);
     * the code is the one sent to the new phone with type 3.
     */
    private Object modifyPhone(Req req) {
        User me = caller(req);
        int type = req.integer("type", 0);
        String oldPhone = phone(req, "usedNumberPhone");
        String newPhone = phone(req, "newNumberPhone");
        String code = req.need("verificationCode", "请输入验证码");
        String nonce = req.need("nonceValidate", "缺少 nonceValidate");
        if (type != AFTER_CODE && type != AFTER_PASSWORD) {
            throw new ApiError(BAD_PARAM, "不支持的修改方式");
        }
        if (!oldPhone.equals(me.phone)) {
            throw new ApiError(BAD_LOGIN, "原手机号与当前账号不符");
        }
        checkVerified(nonce, me, type);
        if (newPhone.equals(oldPhone)) {
            throw new ApiError(CONFLICT, "新手机号不能与原手机号相同");
        }
        if (userByPhone(newPhone) != null) {
            throw new ApiError(CONFLICT, "该手机号已被绑定");
        }
        useCode(newPhone, CODE_NEW_PHONE, code);
        nonces.remove(nonce);
        server.log("user " + me.id + " phone " + me.phone + " -> " + newPhone);
        me.phone = newPhone;
        return new Reply("手机号修改成功", null);
    }

    /**
     * auth/dropUser {type, nonceValidate} -> null. Deletes the caller's account and, through
     * {@link #onDrop}, their data in the other groups.
     */
    private Object dropUser(Req req) {
        User me = caller(req);
        int type = req.integer("type", 0);
        String nonce = req.need("nonceValidate", "缺少 nonceValidate");
        if (type != AFTER_CODE && type != AFTER_PASSWORD) {
            throw new ApiError(BAD_PARAM, "不支持的注销方式");
        }
        checkVerified(nonce, me, type);
        nonces.remove(nonce);
        synchronized (this) {
            users.remove(me.id);
        }
        nonces.values().removeIf(n -> n.userId.equals(me.id));
        for (Consumer<String> c : onDrop) {
            c.accept(me.id);
        }
        server.log("dropped user " + me.id + " (" + me.phone + ")");
        return new Reply("账号已注销", null);
    }

    /** user/myInformation (no body) -> MineInfoBean of the caller. */
    private Object myInformation(Req req) {
        return mineInfo(caller(req), true);
    }

    /** user/information {userId} -> MineInfoBean; another user's view hides private fields. */
    private Object information(Req req) {
        String id = req.need("userId", "缺少 userId");
        return mineInfo(needUser(id), id.equals(req.userId()));
    }

    // ---- helpers ----

    private Map<String, Object> mineInfo(User u, boolean own) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("userRealName", own ? u.realName : nameOf(u.id));
        bean.put("phoneNumber", own ? u.phone : u.phone.substring(0, 3) + "****" + u.phone.substring(7));
        bean.put("industry", server.documents.typeName(u.industry));
        bean.put("contactAddress", own ? u.contactAddress : null);
        bean.put("headImage", server.profile.urlOf(u.headImage));
        bean.put("openId", own ? u.openId : null);
        bean.put("isCustom", u.isCustom);
        bean.put("myPostCount", server.community.postCountOf(u.id));
        bean.put("myReplyPostCount", server.community.repliesOf(u.id).size());
        return bean;
    }

    private synchronized User create(String phone) {
        User u = new User(String.valueOf(nextId++), phone);
        users.put(u.id, u);
        return u;
    }

    private static String phone(Req req, String field) {
        String phone = req.need(field, "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(BAD_PARAM, "手机号格式不正确");
        }
        return phone;
    }

    private static String password(Req req, String field) {
        String password = req.str(field);
        if (password == null || password.isEmpty()) {
            throw new ApiError(BAD_PARAM, "请输入密码");
        }
        if (password.length() < 6 || password.length() > 20) {
            throw new ApiError(BAD_PARAM, "密码长度需为6-20位");
        }
        return password;
    }

    /** Checks a code sent to phone with type and uses it up; an error when wrong or expired. */
    private void useCode(String phone, int type, String code) {
        String key = phone + "#" + type;
        Code c = codes.get(key);
        if (c == null || c.expires < System.currentTimeMillis()) {
            codes.remove(key);
            throw new ApiError(BAD_CODE, "验证码已失效，请重新获取");
        }
        if (!c.code.equals(code.trim())) {
            throw new ApiError(BAD_CODE, "验证码错误");
        }
        codes.remove(key);
    }

    private String issueNonce(User u, String kind) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        nonces.put(nonce, new Nonce(u.id, kind, System.currentTimeMillis() + NONCE_TTL_MS));
        return nonce;
    }

    /**
     * Checks that a nonce came from auth/authentication for {@code u}, by code for type 2 and by
     * password for type 3; it is not used up here.
     */
    private void checkVerified(String nonce, User u, int type) {
        Nonce n = nonces.get(nonce);
        if (nonceUser(nonce) != u || NONCE_LOGIN.equals(n.kind)) {
            throw new ApiError(BAD_NONCE, "身份验证已失效，请重新验证");
        }
        String expected = type == AFTER_CODE ? NONCE_CODE : NONCE_PASSWORD;
        if (!expected.equals(n.kind)) {
            throw new ApiError(BAD_NONCE, "验证方式与操作类型不符，请重新验证");
        }
    }

    private User nonceUser(String nonce) {
        Nonce n = nonces.get(nonce);
        User u = n == null || n.expires < System.currentTimeMillis() ? null : user(n.userId);
        if (u == null) {
            throw new ApiError(BAD_NONCE, "身份验证已失效，请重新验证");
        }
        return u;
    }

    private static void setPasswordOf(User u, String password) {
        u.passwordHash = hash(u, password);
    }

    /** The account must have a password and this must be it; noPassword is the error when it has none. */
    private static void checkPassword(User u, String password, String noPassword) {
        if (!u.hasPassword()) {
            throw new ApiError(BAD_LOGIN, noPassword);
        }
        if (!u.passwordHash.equals(hash(u, password))) {
            throw new ApiError(BAD_LOGIN, "密码错误");
        }
    }

    private static String hash(User u, String password) {
        return BackendServer.hex("SHA-256", u.id + ":" + password);
    }
}
