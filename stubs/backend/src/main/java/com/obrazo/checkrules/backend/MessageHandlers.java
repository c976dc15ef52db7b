// Stand-in for the app's backend: it replaces the real server, which can't be had here.
// Messages, customer service, book and blind-box rewards, and push ids, kept in memory.
package com.obrazo.checkrules.backend;

import com.obrazo.checkrules.backend.BackendServer.ApiError;
import com.obrazo.checkrules.backend.BackendServer.Reply;
import com.obrazo.checkrules.backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.obrazo.checkrules.backend.BackendServer.BAD_PARAM;
import static com.obrazo.checkrules.backend.BackendServer.CONFLICT;
import static com.obrazo.checkrules.backend.BackendServer.FORBIDDEN;
import static com.obrazo.checkrules.backend.BackendServer.NOT_FOUND;
import static com.obrazo.checkrules.backend.BackendServer.newestFirst;

/**
 * Groups G, H and J: im/csr, im/findMessage, im/sendMessage, im/customerMessage (an agent's
 * inbox), im/messageList (the caller's likes, comments and replies, from the community group),
 * im/getUnreadMessage; user/book/findBookReceiveRecord, user/activity/findBlindBoxReceiveRecord,
 * user/book/receiveBook; user/initPushInfo.
 *
 * <p>A chat is between a user and a customer-service agent (identity 2). Chat pages are counted
 * from the newest message and each page is oldest first. Listing a chat marks the partner's
 * messages read; listing interaction messages marks the listed ones read. The unread count is
 * both together.
 */
public final class MessageHandlers {

    public static final int MAX_MESSAGE = 500;

    /** One chat message. */
    public static final class Msg {
        public final String from;
        public final String to;
        public final String content;
        public final long time;
        public boolean read;

        Msg(String from, String to, String content, long time) {
            this.from = from;
            this.to = to;
            this.content = content;
            this.time = time;
        }

        /** The other party when the user is in this message, else null. */
        String partnerOf(String userId) {
            return from.equals(userId) ? to : to.equals(userId) ? from : null;
        }
    }

    /** A claimed book, or a blind-box prize (amount in cents). */
    public static final class Reward {
        public final String userId;
        public final String itemId;
        public final String name;
        public final long amount;
        public final long time;
        public final String[] contact;
        public boolean issued;

        Reward(String userId, String itemId, String name, long amount, long time, String[] contact, boolean issued) {
            this.userId = userId;
            this.itemId = itemId;
            this.name = name;
            this.amount = amount;
            this.time = time;
            this.contact = contact;
            this.issued = issued;
        }
    }

    private final BackendServer server;
    private final List<Msg> messages = new ArrayList<>();
    private final Set<CommunityHandlers.Interaction> readNotices = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** The books the activity gives away: id to name. */
    public final Map<String, String> books = new LinkedHashMap<>();
    private final List<Reward> claims = new ArrayList<>();
    private final List<Reward> boxes = new ArrayList<>();
    /** Push ids by user id (or the device's imei when logged out): {regId, vendor}. */
    public final Map<String, String[]> pushIds = new HashMap<>();

    MessageHandlers(BackendServer server) {
        this.server = server;
        books.put("b1", "《中华人民共和国民法典》");
        books.put("b2", "《劳动合同法实务问答》");
        books.put("b3", "《企业合规管理指引》");
        AccountHandlers.User zhang = server.accounts.userByPhone("13800000000");
        if (zhang != null) {
            long day = 24 * 60 * 60 * 1000L;
            long now = System.currentTimeMillis();
            claims.add(new Reward(zhang.id, "b3", books.get("b3"), 1, now - 3 * day, new String[]{zhang.realName, zhang.phone, "", null}, true));
            boxes.add(new Reward(zhang.id, null, "法律咨询券", 1000, now - 2 * day, null, true));
            boxes.add(new Reward(zhang.id, null, "会员月卡", 1500, now - day, null, false));
        }
        server.accounts.onDrop.add(this::drop);
    }

    void register() {
        server.route("im/csr", this::csr);
        server.route("im/findMessage", this::chat);
        server.route("im/sendMessage", this::sendMessage);
        server.route("im/customerMessage", this::inbox);
        server.route("im/messageList", this::notices);
        server.route("im/getUnreadMessage", this::unread);
        server.route("user/book/findBookReceiveRecord", req -> records(req, claims, "totalNum"));
        server.route("user/activity/findBlindBoxReceiveRecord", req -> records(req, boxes, "totalAmount"));
        server.route("user/book/receiveBook", this::receiveBook);
        server.route("user/initPushInfo", this::initPush);
    }

    /** Sends a chat message as a user would; for tests and the agent's side. */
    public Msg send(String from, String to, String content) {
        synchronized (server) {
            AccountHandlers.User a = server.accounts.needUser(from);
            AccountHandlers.User b = server.accounts.needUser(to);
            if (a.id.equals(b.id) || (a.identity != AccountHandlers.IDENTITY_AGENT && b.identity != AccountHandlers.IDENTITY_AGENT)) {
                throw new ApiError(FORBIDDEN, "只能与客服对话");
            }
            Msg m = new Msg(a.id, b.id, content, server.tick());
            messages.add(m);
            return m;
        }
    }

    /** The books a user claimed, newest first. */
    public List<Reward> claimsOf(String userId) {
        synchronized (server) {
            return newestFirst(claims, r -> r.userId.equals(userId));
        }
    }

    // ---- customer service ----

    /** im/csr {csrType} -> CustomServiceBean of the agent to talk to: the last one the caller talked with, else the first. */
    private Object csr(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        if (req.integer("csrType", 0) < 0) {
            throw new ApiError(BAD_PARAM, "csrType 不正确");
        }
        AccountHandlers.User agent = null;
        for (int i = messages.size() - 1; i >= 0 && agent == null; i--) {
            AccountHandlers.User u = server.accounts.user(messages.get(i).partnerOf(me.id));
            if (u != null && u.identity == AccountHandlers.IDENTITY_AGENT) {
                agent = u;
            }
        }
        for (AccountHandlers.User u : server.accounts.users()) {
            if (agent == null && u.identity == AccountHandlers.IDENTITY_AGENT && !u.id.equals(me.id)) {
                agent = u;
            }
        }
        if (agent == null) {
            throw new ApiError(NOT_FOUND, "暂无客服在线");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("content", "您好，我是" + server.accounts.nameOf(agent.id) + "，请问有什么可以帮您？");
        bean.put("time", CommunityHandlers.show(System.currentTimeMillis()));
        bean.put("userId", agent.id);
        bean.put("userRealName", server.accounts.nameOf(agent.id));
        return bean;
    }

    /** im/findMessage {receiveUserId, pageNum, pageSize} -> [CustomServiceMessageBean]; marks the partner's messages read. */
    private Object chat(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        String other = server.accounts.needUser(req.need("receiveUserId", "缺少 receiveUserId")).id;
        List<Msg> talk = newestFirst(messages, m -> other.equals(m.partnerOf(me.id)));
        for (Msg m : talk) {
            if (m.to.equals(me.id)) {
                m.read = true;
            }
        }
        List<Msg> page = req.page(talk);
        Collections.reverse(page);
        List<Object> out = new ArrayList<>();
        for (Msg m : page) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("content", m.content);
            bean.put("headImage", server.accounts.avatarOf(m.from));
            bean.put("userId", m.from);
            bean.put("userRealName", server.accounts.nameOf(m.from));
            bean.put("createTime", CommunityHandlers.show(m.time));
            out.add(bean);
        }
        return out;
    }

    /** im/sendMessage {receiveUserId, content} -> null. */
    private Object sendMessage(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        String content = req.need("content", "消息内容不能为空", MAX_MESSAGE, "消息");
        send(me.id, req.need("receiveUserId", "缺少 receiveUserId"), content);
        return new Reply("发送成功", null);
    }

    /** im/customerMessage {pageNum, pageSize} -> the agent's conversations, newest first, as InteractiveMessageBean. */
    private Object inbox(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        if (me.identity != AccountHandlers.IDENTITY_AGENT) {
            throw new ApiError(FORBIDDEN, "仅客服可查看会话列表");
        }
        Map<String, Map<String, Object>> byUser = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            String other = m.partnerOf(me.id);
            if (other == null) {
                continue;
            }
            Map<String, Object> bean = byUser.get(other);
            if (bean == null) {
                bean = notice(other, m.content, m.time, "", 0, 0);
                byUser.put(other, bean);
            }
            if (m.to.equals(me.id) && !m.read) {
                bean.put("unreadMessage", (Integer) bean.get("unreadMessage") + 1);
            }
        }
        return req.page(new ArrayList<>(byUser.values()));
    }

    /** im/messageList {reminderType (0 all, 1 comments and replies, 4 likes), pageNum, pageSize} -> [InteractiveMessageBean]; marks them read. */
    private Object notices(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        int type = req.integer("reminderType", 0);
        if (type != 0 && type != CommunityHandlers.REMIND_COMMENT && type != CommunityHandlers.REMIND_LIKE) {
            throw new ApiError(BAD_PARAM, "reminderType 应为 0、1 或 4");
        }
        List<CommunityHandlers.Interaction> mine = new ArrayList<>();
        for (CommunityHandlers.Interaction n : noticesOf(me.id)) {
            if (type == 0 || n.reminderType == type) {
                mine.add(n);
            }
        }
        List<Object> out = new ArrayList<>();
        for (CommunityHandlers.Interaction n : req.page(mine)) {
            out.add(notice(n.fromUserId, n.content, n.time, n.postId, readNotices.add(n) ? 1 : 0, n.reminderType));
        }
        return out;
    }

    /** im/getUnreadMessage -> the caller's unread interaction messages plus unread chat messages. */
    private Object unread(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        int count = 0;
        for (CommunityHandlers.Interaction n : noticesOf(me.id)) {
            count += readNotices.contains(n) ? 0 : 1;
        }
        for (Msg m : messages) {
            count += m.to.equals(me.id) && !m.read ? 1 : 0;
        }
        return count;
    }

    /** The interactions meant for a user whose post is still there, newest first. */
    private List<CommunityHandlers.Interaction> noticesOf(String userId) {
        return newestFirst(server.community.interactions, n -> n.toUserId.equals(userId)
                && server.community.post(n.postId) != null && server.accounts.user(n.fromUserId) != null);
    }

    private Map<String, Object> notice(String userId, String content, long time, String postId, int unread, int type) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("commentTime", CommunityHandlers.show(time));
        bean.put("content", content);
        bean.put("headImage", server.accounts.avatarOf(userId));
        bean.put("userId", userId);
        bean.put("userRealName", server.accounts.nameOf(userId));
        bean.put("unreadMessage", unread);
        bean.put("postId", postId);
        bean.put("reminderType", type);
        return bean;
    }

    // ---- rewards ----

    /** The record lists {userId, pageNum, pageSize} -> {reward: [...], total}: the caller's own, newest first. */
    private Object records(Req req, List<Reward> all, String totalName) {
        AccountHandlers.User me = server.accounts.caller(req);
        String userId = req.str("userId");
        if (userId != null && !userId.equals(me.id)) {
            throw new ApiError(FORBIDDEN, "只能查看自己的领取记录");
        }
        boolean book = all == claims;
        List<Object> rows = new ArrayList<>();
        long total = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            Reward r = all.get(i);
            if (!r.userId.equals(me.id)) {
                continue;
            }
            total += r.amount;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(book ? "bookName" : "itemName", r.name);
            row.put(book ? "bookNum" : "amount", book ? String.valueOf(r.amount) : money(r.amount));
            row.put("createTime", CommunityHandlers.show(r.time));
            row.put("recieved", r.issued);
            rows.add(row);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("reward", req.page(rows));
        bean.put(totalName, book ? (Object) total : money(total));
        return bean;
    }

    /** user/book/receiveBook {userId, bookId, contactName, phoneNumber, address, wechatId?} -> null: a claim not yet sent. */
    private Object receiveBook(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        String userId = req.str("userId");
        if (userId != null && !userId.equals(me.id)) {
            throw new ApiError(FORBIDDEN, "只能为自己领取");
        }
        String bookId = req.need("bookId", "缺少 bookId");
        String name = books.get(bookId);
        if (name == null) {
            throw new ApiError(NOT_FOUND, "书籍不存在");
        }
        String contact = req.need("contactName", "请填写收货人");
        String phone = req.need("phoneNumber", "请填写手机号码");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(BAD_PARAM, "手机号码格式不正确");
        }
        String address = req.need("address", "请填写收货地址");
        for (Reward r : claims) {
            if (r.userId.equals(me.id) && r.itemId.equals(bookId)) {
                throw new ApiError(CONFLICT, "您已领取过这本书");
            }
        }
        claims.add(new Reward(me.id, bookId, name, 1, server.tick(), new String[]{contact, phone, address, req.str("wechatId")}, false));
        return new Reply("领取成功，我们会尽快寄出", null);
    }

    // ---- push ----

    /** user/initPushInfo {regId, vendor} -> null: kept for the caller, or for the device when logged out. */
    private Object initPush(Req req) {
        String regId = req.need("regId", "缺少 regId");
        String vendor = req.need("vendor", "缺少 vendor");
        String key = req.userId() != null ? server.accounts.caller(req).id : BackendServer.text(req.header, "imei");
        if (key == null) {
            throw new ApiError(BAD_PARAM, "无法识别设备");
        }
        pushIds.put(key, new String[]{regId, vendor});
        return null;
    }

    // ---- helpers ----

    private void drop(String userId) {
        messages.removeIf(m -> m.from.equals(userId) || m.to.equals(userId));
        claims.removeIf(r -> r.userId.equals(userId));
        boxes.removeIf(r -> r.userId.equals(userId));
        pushIds.remove(userId);
    }

    private static String money(long cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }
}
