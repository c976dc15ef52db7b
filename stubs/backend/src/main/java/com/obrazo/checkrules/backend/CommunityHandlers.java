// Stand-in for the app's backend: it replaces the real server, which can't be had here.
// The community: posts, comments and replies, likes and reports, kept in memory.
package com.obrazo.checkrules.backend;

import com.obrazo.checkrules.backend.BackendServer.ApiError;
import com.obrazo.checkrules.backend.BackendServer.Blob;
import com.obrazo.checkrules.backend.BackendServer.Reply;
import com.obrazo.checkrules.backend.BackendServer.Req;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static com.obrazo.checkrules.backend.BackendServer.BAD_PARAM;
import static com.obrazo.checkrules.backend.BackendServer.CONFLICT;
import static com.obrazo.checkrules.backend.BackendServer.FORBIDDEN;
import static com.obrazo.checkrules.backend.BackendServer.NOT_FOUND;
import static com.obrazo.checkrules.backend.BackendServer.newestFirst;

/**
 * Posts, comments, replies, likes and reports (group F): communicate/postList, communicate/myPost,
 * communicate/myReply, communicate/searchPost, communicate/postDetails, communicate/createPosts,
 * communicate/removePost, communicate/accuse, communicate/snap, communicate/comment,
 * communicate/replyComment, communicate/commentList and communicate/replyCommentList; and
 * GET /community/{name}.png for the seeded posts' photos.
 *
 * <p>Posts have objectType 2. Posts answer as PostBean maps with the viewer's isSnap, isCollect
 * and isAccuse (1 yes, 2 no) and the counts as strings; collections of posts are kept by the
 * library group, which this group tells what a post looks like. Lists of posts are newest first
 * and paged by pageNum and pageSize. Comments are paged newest first and replies oldest first,
 * both anchored: the first page answers a startPageDate, and later pages that send it back see
 * only what existed then, so new comments do not shift the pages.
 */
public final class CommunityHandlers {

    /** objectType of posts. */
    public static final int POST = 2;

    /** communicate/snap type: the action. */
    public static final int LIKE = 1;
    public static final int UNLIKE = 2;

    /** Per-viewer flags. */
    public static final int YES = 1;
    public static final int NO = 2;

    public static final int MAX_PHOTOS = 9;
    public static final int MAX_POST = 2000;
    public static final int MAX_COMMENT = 600;
    public static final int MAX_REPORT = 500;
    /** Comments shown in a post's preview, and replies in a comment's. */
    public static final int PREVIEW = 2;

    /** What an interaction message says happened: 1 a comment or reply, 4 a like. */
    public static final int REMIND_COMMENT = 1;
    public static final int REMIND_LIKE = 4;

    static final String SHOW_FORMAT = "yyyy-MM-dd HH:mm";
    static final String ANCHOR_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /** One post. */
    public static final class Post {
        public final String id;
        public final String userId;
        public final String content;
        /** Upload fileKeys, or names of seeded photos under /community/. */
        public final List<String> keys;
        public final long time;
        public boolean deleted;
        final Set<String> likes = new HashSet<>();
        final Set<String> reporters = new HashSet<>();

        Post(String id, String userId, String content, List<String> keys, long time) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.keys = keys;
            this.time = time;
        }
    }

    /** One comment on a post. */
    public static final class Comment {
        public final String id;
        public final String postId;
        public final String userId;
        public final String content;
        public final long time;
        public final List<Sub> replies = new ArrayList<>();

        Comment(String id, String postId, String userId, String content, long time) {
            this.id = id;
            this.postId = postId;
            this.userId = userId;
            this.content = content;
            this.time = time;
        }
    }

    /** One reply in a comment's thread, to the comment or to another reply's author. */
    public static final class Sub {
        public final String id;
        public final String commentId;
        public final String userId;
        public final String repliedUserId;
        public final String content;
        public final long time;

        Sub(String id, String commentId, String userId, String repliedUserId, String content, long time) {
            this.id = id;
            this.commentId = commentId;
            this.userId = userId;
            this.repliedUserId = repliedUserId;
            this.content = content;
            this.time = time;
        }
    }

    /** One report. */
    public static final class Report {
        public final String reporterId;
        public final String accusedUserId;
        public final String objectId;
        public final Integer objectType;
        public final String content;
        public final long time;

        Report(String reporterId, String accusedUserId, String objectId, Integer objectType, String content, long time) {
            this.reporterId = reporterId;
            this.accusedUserId = accusedUserId;
            this.objectId = objectId;
            this.objectType = objectType;
            this.content = content;
            this.time = time;
        }
    }

    /** Something a user should be told about (for the messages group): a like, comment or reply. */
    public static final class Interaction {
        public final int reminderType;
        public final String toUserId;
        public final String fromUserId;
        public final String postId;
        public final String content;
        public final long time;

        Interaction(int reminderType, String toUserId, String fromUserId, String postId, String content, long time) {
            this.reminderType = reminderType;
            this.toUserId = toUserId;
            this.fromUserId = fromUserId;
            this.postId = postId;
            this.content = content;
            this.time = time;
        }
    }

    private final BackendServer server;
    /** Every post, oldest first. */
    private final List<Post> posts = new ArrayList<>();
    /** Every comment, oldest first. */
    private final List<Comment> comments = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    /** Likes, comments and replies to tell their users about, oldest first. */
    public final List<Interaction> interactions = new ArrayList<>();
    private int nextPost = 1;
    private int nextComment = 1;
    private int nextSub = 1;

    CommunityHandlers(BackendServer server) {
        this.server = server;
        seed();
        server.accounts.onDrop.add(this::drop);
    }

    void register() {
        server.route("communicate/postList", this::postList);
        server.route("communicate/myPost", this::userPosts);
        server.route("communicate/myReply", this::userReplies);
        server.route("communicate/searchPost", this::searchPost);
        server.route("communicate/postDetails", this::postDetails);
        server.route("communicate/createPosts", this::createPost);
        server.route("communicate/removePost", this::removePost);
        server.route("communicate/accuse", this::accuse);
        server.route("communicate/snap", this::snap);
        server.route("communicate/comment", this::comment);
        server.route("communicate/replyComment", this::replyComment);
        server.route("communicate/commentList", this::commentList);
        server.route("communicate/replyCommentList", this::replyList);
        server.serveGet("/community/", this::photo);
    }

    // ---- lookups for tests and other groups ----

    /** A post that is not deleted, or null. */
    public synchronized Post post(String id) {
        for (Post p : posts) {
            if (p.id.equals(id) && !p.deleted) {
                return p;
            }
        }
        return null;
    }

    /** The posts not deleted, newest first. */
    public synchronized List<Post> posts() {
        return newestFirst(posts, p -> !p.deleted);
    }

    /** A post as a viewer sees it (a PostBean), or null when there is no such post. */
    Object postView(String postId, String viewerId) {
        Post p = post(postId);
        return p == null ? null : postBean(p, viewerId);
    }

    /** A comment by id, or null. */
    public synchronized Comment comment(String id) {
        for (Comment c : comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The comments of a post, oldest first. */
    public synchronized List<Comment> commentsOf(String postId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) {
            if (c.postId.equals(postId)) {
                out.add(c);
            }
        }
        return out;
    }

    /** Every report, oldest first. */
    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    // ---- posts ----

    /** communicate/postList {pageNum, pageSize} -> [PostBean], newest first. */
    private Object postList(Req req) {
        return pagePosts(req, p -> true);
    }

    /** communicate/myPost {userId, pageNum, pageSize} -> that user's [PostBean], newest first. */
    private Object userPosts(Req req) {
        AccountHandlers.User u = server.accounts.needUser(req.need("userId", "缺少 userId"));
        return pagePosts(req, p -> p.userId.equals(u.id));
    }

    /**
     * communicate/myReply {userId, pageNum, pageSize} -> [ReplyPostBean]: each comment and reply
     * the user made on a post still there, newest first, with that post; commentId is the
     * thread's comment (the comment itself, or the one a reply sits under).
     */
    private Object userReplies(Req req) {
        AccountHandlers.User u = server.accounts.needUser(req.need("userId", "缺少 userId"));
        List<Object> out = new ArrayList<>();
        for (Object[] r : req.page(repliesOf(u.id))) {
            Comment thread = (Comment) r[0];
            String content = (String) r[1];
            long time = (Long) r[2];
            Post p = post(thread.postId);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("attachmentKeys", new ArrayList<>(p.keys));
            bean.put("attachmentTypes", p.keys.isEmpty() ? "" : "2");
            bean.put("attachmentUrls", urls(p));
            bean.put("commentCreateTime", show(time));
            bean.put("commentId", thread.id);
            bean.put("content", p.content);
            bean.put("headImage", server.accounts.avatarOf(p.userId));
            bean.put("myContent", content);
            bean.put("myHeadImage", server.accounts.avatarOf(u.id));
            bean.put("myUserId", u.id);
            bean.put("myUserRealName", server.accounts.nameOf(u.id));
            bean.put("postCreateTime", show(p.time));
            bean.put("postId", p.id);
            bean.put("userId", p.userId);
            bean.put("userRealName", server.accounts.nameOf(p.userId));
            out.add(bean);
        }
        return out;
    }

    /** communicate/searchPost {text, pageNum, pageSize} -> [PostBean] whose text has it, newest first. */
    private Object searchPost(Req req) {
        String text = req.need("text", "请输入搜索内容").toLowerCase(Locale.ROOT);
        return pagePosts(req, p -> p.content.toLowerCase(Locale.ROOT).contains(text));
    }

    /** One page of the posts not deleted that keep accepts, newest first, as the caller sees them. */
    private List<Object> pagePosts(Req req, Predicate<Post> keep) {
        List<Object> out = new ArrayList<>();
        for (Post p : req.page(newestFirst(posts, q -> !q.deleted && keep.test(q)))) {
            out.add(postBean(p, req.userId()));
        }
        return out;
    }

    /** communicate/postDetails {id} -> PostBean. */
    private Object postDetails(Req req) {
        return postBean(needPost(req.need("id", "缺少帖子 id")), req.userId());
    }

    /**
     * communicate/createPosts {content, attachmentKeys?: "k1,k2,…", attachmentTypes?} -> null.
     * Text or at least one photo; at most nine photos, each an upload of the caller.
     */
    private Object createPost(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        String content = req.str("content");
        content = content == null ? "" : content.trim();
        List<String> keys = new ArrayList<>();
        String joined = req.str("attachmentKeys");
        if (joined != null) {
            for (String k : joined.split(",")) {
                if (!k.trim().isEmpty()) {
                    keys.add(k.trim());
                }
            }
        }
        if (content.isEmpty() && keys.isEmpty()) {
            throw new ApiError(BAD_PARAM, "请输入内容或选择图片");
        }
        if (content.length() > MAX_POST) {
            throw new ApiError(BAD_PARAM, "内容不能超过" + MAX_POST + "个字");
        }
        if (keys.size() > MAX_PHOTOS) {
            throw new ApiError(BAD_PARAM, "最多只能上传" + MAX_PHOTOS + "张图片");
        }
        for (String k : keys) {
            ProfileHandlers.Upload u = server.profile.upload(k);
            if (u == null || !me.id.equals(u.ownerId)) {
                throw new ApiError(BAD_PARAM, "图片不存在，请重新上传");
            }
        }
        Post p = addPost(me.id, content, keys, server.tick());
        server.log("user " + me.id + " published post " + p.id + " with " + keys.size() + " photo(s)");
        return new Reply("发布成功", null);
    }

    /** communicate/removePost {id} -> null; only the author may delete. */
    private Object removePost(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        Post p = needPost(req.need("id", "缺少帖子 id"));
        if (!p.userId.equals(me.id)) {
            throw new ApiError(FORBIDDEN, "只能删除自己的帖子");
        }
        p.deleted = true;
        server.log("user " + me.id + " deleted post " + p.id);
        return new Reply("删除成功", null);
    }

    /**
     * communicate/accuse {accusedUserId, content, objectId?, objectType?} -> null. A reason is
     * needed; one report per caller and post; nobody reports themselves.
     */
    private Object accuse(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        AccountHandlers.User accused = server.accounts.needUser(req.need("accusedUserId", "缺少被举报用户"));
        String content = req.need("content", "请输入举报原因", MAX_REPORT, "举报原因");
        if (accused.id.equals(me.id)) {
            throw new ApiError(FORBIDDEN, "不能举报自己");
        }
        String objectId = req.str("objectId");
        Integer objectType = req.has("objectType") && req.str("objectType") != null ? req.integer("objectType", POST) : null;
        if (objectId != null && !objectId.trim().isEmpty()) {
            if (objectType != null && objectType != POST) {
                throw new ApiError(BAD_PARAM, "不支持的 objectType");
            }
            Post p = needPost(objectId.trim());
            if (!p.userId.equals(accused.id)) {
                throw new ApiError(BAD_PARAM, "被举报用户不是该帖子的作者");
            }
            if (!p.reporters.add(me.id)) {
                throw new ApiError(CONFLICT, "您已举报过该帖子，请勿重复提交");
            }
            objectId = p.id;
        } else {
            objectId = null;
        }
        reports.add(new Report(me.id, accused.id, objectId, objectType, content, server.tick()));
        server.log("user " + me.id + " reported user " + accused.id + (objectId == null ? "" : " for post " + objectId));
        return new Reply("举报成功，我们会尽快处理", null);
    }

    /**
     * communicate/snap {userId, beingUserId, objectId, objectType, type: 1 like | 2 unlike} ->
     * StateBean {userId, objectId, status: 1 liked | 2 not, objectType}. Idempotent.
     */
    private Object snap(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        String userId = req.str("userId");
        if (userId != null && !userId.isEmpty() && !userId.equals(me.id)) {
            throw new ApiError(FORBIDDEN, "只能以自己的身份点赞");
        }
        int type = req.integer("type", 0);
        if (type != LIKE && type != UNLIKE) {
            throw new ApiError(BAD_PARAM, "type 应为 1（点赞）或 2（取消点赞）");
        }
        Post p = targetPost(req);
        if (type == LIKE) {
            if (p.likes.add(me.id) && !p.userId.equals(me.id)) {
                interactions.add(new Interaction(REMIND_LIKE, p.userId, me.id, p.id, "", server.tick()));
            }
        } else {
            p.likes.remove(me.id);
        }
        return new Reply(type == LIKE ? "点赞成功" : "已取消点赞", BackendServer.stateBean(me.id, p.id, type, POST));
    }

    // ---- comments ----

    /** communicate/comment {objectId, objectType, content, userId?} -> null. */
    private Object comment(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        Post p = targetPost(req);
        String content = commentText(req);
        Comment c = new Comment("c" + nextComment++, p.id, me.id, content, server.tick());
        comments.add(c);
        if (!p.userId.equals(me.id)) {
            interactions.add(new Interaction(REMIND_COMMENT, p.userId, me.id, p.id, content, c.time));
        }
        return new Reply("评论成功", null);
    }

    /**
     * communicate/replyComment {commentId, content, repliedUserId?} -> null: a reply in the
     * comment's thread, to the comment's author or, with repliedUserId, to that user.
     */
    private Object replyComment(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        Comment c = needComment(req.need("commentId", "缺少 commentId"));
        String content = commentText(req);
        String replied = req.str("repliedUserId");
        if (replied != null && !replied.trim().isEmpty()) {
            replied = server.accounts.needUser(replied.trim()).id;
        } else {
            replied = null;
        }
        Sub s = new Sub("r" + nextSub++, c.id, me.id, replied, content, server.tick());
        c.replies.add(s);
        String to = replied != null ? replied : c.userId;
        if (!to.equals(me.id)) {
            interactions.add(new Interaction(REMIND_COMMENT, to, me.id, c.postId, content, s.time));
        }
        return new Reply("回复成功", null);
    }

    /**
     * communicate/commentList {objectId, objectType, pageNum, pageSize, startPageDate?} ->
     * CommentWithRequestDate {startPageDate, totalComments, comments: [CommentBean]}: the post's
     * comments made up to the anchor, newest first, each with its first replies.
     */
    private Object commentList(Req req) {
        Post p = targetPost(req);
        long anchor = anchor(req);
        List<Comment> shown = newestFirst(commentsOf(p.id), c -> c.time <= anchor);
        List<Object> beans = new ArrayList<>();
        for (Comment c : req.page(shown)) {
            beans.add(commentBean(c));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("startPageDate", anchorText(anchor));
        out.put("totalComments", shown.size());
        out.put("comments", beans);
        return out;
    }

    /**
     * communicate/replyCommentList {commentId, startPageDate?, pageNum, pageSize} ->
     * SubCommentWithRequestDate {startPageDate, comments: [SubComment]}: the thread's replies made
     * up to the anchor, oldest first.
     */
    private Object replyList(Req req) {
        Comment c = needComment(req.need("commentId", "缺少 commentId"));
        long anchor = anchor(req);
        List<Sub> shown = new ArrayList<>();
        for (Sub s : c.replies) {
            if (s.time <= anchor) {
                shown.add(s);
            }
        }
        List<Object> beans = new ArrayList<>();
        for (Sub s : req.page(shown)) {
            beans.add(subBean(s));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("startPageDate", anchorText(anchor));
        out.put("comments", beans);
        return out;
    }

    // ---- beans ----

    private Map<String, Object> postBean(Post p, String viewer) {
        List<Comment> all = commentsOf(p.id);
        List<Object> preview = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && preview.size() < PREVIEW; i--) {
            Comment c = all.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", c.userId);
            m.put("userRealName", server.accounts.nameOf(c.userId));
            m.put("content", c.content);
            preview.add(m);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("attachmentKeys", new ArrayList<>(p.keys));
        bean.put("attachmentTypes", p.keys.isEmpty() ? null : "2");
        bean.put("attachmentUrls", urls(p));
        bean.put("content", p.content);
        bean.put("createTime", show(p.time));
        bean.put("headImage", server.accounts.avatarOf(p.userId));
        bean.put("id", p.id);
        bean.put("isAccuse", viewer != null && p.reporters.contains(viewer) ? YES : NO);
        bean.put("objectType", POST);
        bean.put("userId", p.userId);
        bean.put("userRealName", server.accounts.nameOf(p.userId));
        bean.put("count", String.valueOf(all.size()));
        bean.put("comments", preview);
        bean.put("isSnap", viewer != null && p.likes.contains(viewer) ? YES : NO);
        bean.put("isCollect", server.library.isCollected(viewer, POST, p.id) ? YES : NO);
        bean.put("snapCount", String.valueOf(p.likes.size()));
        bean.put("collectCount", String.valueOf(server.library.collectCount(POST, p.id)));
        return bean;
    }

    private Map<String, Object> commentBean(Comment c) {
        List<Object> preview = new ArrayList<>();
        for (Sub s : c.replies) {
            if (preview.size() == PREVIEW) {
                break;
            }
            preview.add(subBean(s));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("commentId", c.id);
        bean.put("content", c.content);
        bean.put("createTime", show(c.time));
        bean.put("subComments", preview);
        bean.put("userHeadImage", server.accounts.avatarOf(c.userId));
        bean.put("userId", c.userId);
        bean.put("userName", server.accounts.nameOf(c.userId));
        bean.put("subCommentTotal", (long) c.replies.size());
        return bean;
    }

    private Map<String, Object> subBean(Sub s) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("content", s.content);
        bean.put("createTime", show(s.time));
        bean.put("repliedUserId", s.repliedUserId);
        bean.put("repliedUserName", s.repliedUserId == null ? null : server.accounts.nameOf(s.repliedUserId));
        bean.put("userId", s.userId);
        bean.put("userName", server.accounts.nameOf(s.userId));
        bean.put("userHeadImage", server.accounts.avatarOf(s.userId));
        return bean;
    }

    // ---- helpers ----

    private synchronized Post addPost(String userId, String content, List<String> keys, long time) {
        Post p = new Post("p" + nextPost++, userId, content, keys, time);
        posts.add(p);
        return p;
    }

    int postCountOf(String userId) {
        int n = 0;
        for (Post p : posts()) {
            if (p.userId.equals(userId)) {
                n++;
            }
        }
        return n;
    }

    /**
     * The user's comments and replies on posts still there, newest first, each as {thread comment,
     * text, time}.
     */
    synchronized List<Object[]> repliesOf(String userId) {
        List<Object[]> out = new ArrayList<>();
        for (Comment c : comments) {
            if (post(c.postId) == null) {
                continue;
            }
            if (c.userId.equals(userId)) {
                out.add(new Object[]{c, c.content, c.time});
            }
            for (Sub s : c.replies) {
                if (s.userId.equals(userId)) {
                    out.add(new Object[]{c, s.content, s.time});
                }
            }
        }
        out.sort((a, b) -> Long.compare((Long) b[2], (Long) a[2]));
        return out;
    }

    /** Drops what a deleted account made: its posts, comments, replies and likes. */
    private synchronized void drop(String userId) {
        for (Post p : posts) {
            if (p.userId.equals(userId)) {
                p.deleted = true;
            }
            p.likes.remove(userId);
        }
        comments.removeIf(c -> c.userId.equals(userId));
        for (Comment c : comments) {
            c.replies.removeIf(s -> s.userId.equals(userId));
        }
    }

    /** The post the body's objectId names; objectType, when given, must be a post's. */
    private Post targetPost(Req req) {
        if (req.integer("objectType", POST) != POST) {
            throw new ApiError(BAD_PARAM, "不支持的 objectType");
        }
        return needPost(req.need("objectId", "缺少 objectId"));
    }

    private Post needPost(String id) {
        Post p = post(id);
        if (p == null) {
            throw new ApiError(NOT_FOUND, "帖子不存在或已删除");
        }
        return p;
    }

    private Comment needComment(String id) {
        Comment c = comment(id);
        if (c == null || post(c.postId) == null) {
            throw new ApiError(NOT_FOUND, "评论不存在或已删除");
        }
        return c;
    }

    private static String commentText(Req req) {
        return req.need("content", "评论内容不能为空", MAX_COMMENT, "评论");
    }

    private List<String> urls(Post p) {
        List<String> out = new ArrayList<>();
        for (String k : p.keys) {
            out.add(server.profile.upload(k) != null ? server.profile.urlOf(k) : server.rootUrl() + "/community/" + k);
        }
        return out;
    }

    /** The request's anchor (startPageDate), or now for a first page. */
    private long anchor(Req req) {
        String text = req.str("startPageDate");
        if (text == null || text.trim().isEmpty()) {
            return server.tick();
        }
        try {
            return new SimpleDateFormat(ANCHOR_FORMAT).parse(text.trim()).getTime();
        } catch (ParseException e) {
            throw new ApiError(BAD_PARAM, "startPageDate 格式不正确");
        }
    }

    private static String anchorText(long time) {
        return new SimpleDateFormat(ANCHOR_FORMAT).format(new Date(time));
    }

    static String show(long time) {
        return new SimpleDateFormat(SHOW_FORMAT).format(new Date(time));
    }


    // ---- seeded data ----

    private static final String[] TEXTS = {
        "新修订的《会计法》今年开始施行，大家单位的原始凭证管理有什么调整吗？",
        "请教一下：试用期最长可以约定多久？劳动合同期限一年的话。",
        "分享一个小经验：报销前先核对发票抬头和税号，能省不少事。",
        "安全生产责任制的考核，各位是按季度还是按年度做的？",
        "今天参加了合规培训，重点讲了反商业贿赂，受益匪浅。",
        "有没有人整理过个人信息保护法的自查清单？求分享。",
        "企业年度报告公示的截止时间是6月30日，别忘了。",
        "关于加班费的计算基数，公司和员工经常有争议，大家怎么处理？",
    };

    private static final String[] REMARKS = {
        "谢谢分享，很有帮助", "同问", "我们也是这样做的", "学习了", "请问有原文链接吗？",
        "这个要看当地的规定", "赞同楼上", "已收藏",
    };

    /**
     * Twenty-four posts by the three seeded users, one every 40 minutes up to an hour ago, some
     * with photos; the newest has twenty-three comments (for paging), the latest of them three
     * replies, and the next five posts a comment and a like each.
     */
    private void seed() {
        String zhang = uid("13800000000");
        String li = uid("13800000001");
        String wang = uid("13800000002");
        if (zhang == null || li == null || wang == null) {
            return;
        }
        String[] authors = {li, zhang, wang, li};
        long start = System.currentTimeMillis() - 60 * 60 * 1000L - 23 * 40 * 60 * 1000L;
        for (int i = 0; i < 24; i++) {
            List<String> keys = new ArrayList<>();
            int photos = (23 - i) % 4 == 0 ? 3 : (23 - i) % 4 == 1 ? 1 : 0;
            for (int k = 1; k <= photos; k++) {
                keys.add("seed-" + (i + 1) + "-" + k + ".png");
            }
            addPost(authors[i % authors.length], TEXTS[i % TEXTS.length], keys, start + i * 40 * 60 * 1000L);
        }
        List<Post> newestFirst = posts();
        Post top = newestFirst.get(0);
        long t = top.time + 60 * 1000L;
        String[] talkers = {zhang, wang, li};
        for (int i = 0; i < 23; i++) {
            comments.add(new Comment("c" + nextComment++, top.id, talkers[i % 3], "第" + (i + 1) + "条评论：" + REMARKS[i % REMARKS.length], t + i * 60 * 1000L));
        }
        Comment latest = comments.get(comments.size() - 1);
        latest.replies.add(new Sub("r" + nextSub++, latest.id, li, null, "说得对", t + 30 * 60 * 1000L));
        latest.replies.add(new Sub("r" + nextSub++, latest.id, wang, li, "补充一点：以当地文件为准", t + 31 * 60 * 1000L));
        latest.replies.add(new Sub("r" + nextSub++, latest.id, zhang, wang, "收到，谢谢", t + 32 * 60 * 1000L));
        for (int i = 1; i < 6; i++) {
            Post p = newestFirst.get(i);
            String who = talkers[i % 3].equals(p.userId) ? talkers[(i + 1) % 3] : talkers[i % 3];
            comments.add(new Comment("c" + nextComment++, p.id, who, REMARKS[i % REMARKS.length], p.time + 5 * 60 * 1000L));
            p.likes.add(who);
        }
        top.likes.add(zhang);
        top.likes.add(wang);
    }

    private String uid(String phone) {
        AccountHandlers.User u = server.accounts.userByPhone(phone);
        return u == null ? null : u.id;
    }

    /** GET /community/seed-{post}-{n}.png -> a plain coloured picture for a seeded photo. */
    private Blob photo(String name) {
        if (!name.matches("seed-\\d+-\\d+\\.png")) {
            return null;
        }
        int h = Math.abs(name.hashCode());
        int rgb = 0x404040 + (h & 0x7F7F7F);
        return new Blob("image/png", png(120, 90, rgb));
    }

    /** A width x height PNG of one colour. */
    public static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write((rgb >> 16) & 0xFF);
                raw.write((rgb >> 8) & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(width).putInt(height);
        ihdr.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
