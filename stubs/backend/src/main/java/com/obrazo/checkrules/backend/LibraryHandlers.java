// Stand-in for the app's backend: it replaces the real server, which can't be had here.
// A user's library: collections, read history and annotations, kept per user in memory.
package com.obrazo.checkrules.backend;

import com.obrazo.checkrules.backend.BackendServer.ApiError;
import com.obrazo.checkrules.backend.BackendServer.Reply;
import com.obrazo.checkrules.backend.BackendServer.Req;
import com.obrazo.checkrules.backend.DocumentHandlers.Doc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.obrazo.checkrules.backend.BackendServer.BAD_PARAM;
import static com.obrazo.checkrules.backend.BackendServer.FORBIDDEN;
import static com.obrazo.checkrules.backend.BackendServer.NOT_FOUND;
import static com.obrazo.checkrules.backend.BackendServer.newestFirst;

/**
 * Collections, read history and annotations (group E): user/collectCancelCollect,
 * user/myCollect (document and post forms), user/browsingHistoryList, user/browsingHistoryAdd,
 * user/browsingHistoryDelete, note/getByFile, note/list, note/delete, and note/add for the
 * reader page.
 *
 * <p>Collected posts are kept here too; the community group tells this group what a post looks
 * like through {@link CommunityHandlers#postView} and reads {@link #isCollected(String, int, String)} and
 * {@link #collectCount(int, String)} for its PostBean flags and counts.
 */
public final class LibraryHandlers {

    /** user/collectCancelCollect type: the action. */
    public static final int COLLECT = 1;
    public static final int CANCEL = 2;

    /** user/browsingHistoryDelete id that clears the whole history. */
    public static final String CLEAR_ALL = "-1";

    /** One collected item: a document (objectType 0) by fileId, or a post by its id. */
    private static final class Collected {
        final int objectType;
        final String objectId;

        Collected(int objectType, String objectId) {
            this.objectType = objectType;
            this.objectId = objectId;
        }
    }

    /** One history record. */
    private static final class Record {
        final String id;
        final String fileId;

        Record(String id, String fileId) {
            this.id = id;
            this.fileId = fileId;
        }
    }

    /** One annotation. */
    private static final class Note {
        final int id;
        final String userId;
        final String fileId;
        final String noteId;
        final String noteText;
        final String content;
        final String createTime;

        Note(int id, String userId, String fileId, String noteId, String noteText, String content, String createTime) {
            this.id = id;
            this.userId = userId;
            this.fileId = fileId;
            this.noteId = noteId;
            this.noteText = noteText;
            this.content = content;
            this.createTime = createTime;
        }
    }

    private final BackendServer server;
    /** userId -> collected items, oldest first. */
    private final Map<String, List<Collected>> collections = new HashMap<>();
    /** userId -> history records, oldest first. */
    private final Map<String, List<Record>> history = new HashMap<>();
    /** Every note, oldest first. */
    private final List<Note> notes = new ArrayList<>();
    private int nextRecord = 1;
    private int nextNote = 1;

    LibraryHandlers(BackendServer server) {
        this.server = server;
        AccountHandlers.User first = server.accounts.userByPhone("13800000000");
        if (first != null) {
            String u = first.id;
            collect(u, 0, "f1001");
            collect(u, 0, "f2005");
            read(u, "f1003");
            read(u, "f1010");
            read(u, "f1001");
            addNote(u, "f1001", "c2-1", "必须取得或者填制原始凭证", "报销时原始凭证要齐全", "2024-05-06 09:30");
            addNote(u, "f1001", "c1-2", "保证会计资料真实、完整", "年底审计重点", "2024-05-08 14:12");
            addNote(u, "f1005", "c1-2", "试用期不得超过一个月", "新员工合同期限一年以内时注意", "2024-06-01 10:00");
        }
        server.accounts.onDrop.add(id -> {
            collections.remove(id);
            history.remove(id);
            notes.removeIf(n -> n.userId.equals(id));
        });
    }

    void register() {
        server.route("user/collectCancelCollect", this::collectOrCancel);
        server.route("user/myCollect", this::myCollect);
        server.route("user/browsingHistoryList", this::historyList);
        server.route("user/browsingHistoryAdd", this::historyAdd);
        server.route("user/browsingHistoryDelete", this::historyDelete);
        server.route("note/getByFile", this::notesByFile);
        server.route("note/list", this::noteList);
        server.route("note/delete", this::noteDelete);
        server.route("note/add", this::noteAdd);
    }

    // ---- lookups for other groups ----

    /** Whether the user (null when anonymous) has collected the document. */
    public boolean isCollected(String userId, String fileId) {
        return isCollected(userId, 0, fileId);
    }

    /** Whether the user has collected the object (objectType 0 a document by fileId, 2 a post). */
    public boolean isCollected(String userId, int objectType, String objectId) {
        return userId != null && find(userId, objectType, objectId) != null;
    }

    /** How many users have collected the object. */
    public int collectCount(int objectType, String objectId) {
        int n = 0;
        for (List<Collected> list : collections.values()) {
            for (Collected c : list) {
                if (c.objectType == objectType && c.objectId.equals(objectId)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The fileIds the user has read, most recent first. */
    public List<String> historyFileIds(String userId) {
        List<String> out = new ArrayList<>();
        List<Record> list = userId == null ? null : history.get(userId);
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                out.add(list.get(i).fileId);
            }
        }
        return out;
    }

    // ---- collections ----

    /**
     * user/collectCancelCollect {type: 1 collect | 2 cancel, fileId?, id, objectType?} ->
     * StateBean {userId, objectId, status: 1 collected | 2 not, objectType}. Without objectType
     * it acts on the document named by fileId (or by id when fileId is absent); with objectType 2
     * on the post named by id. Idempotent.
     */
    private Object collectOrCancel(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        int type = req.integer("type", 0);
        if (type != COLLECT && type != CANCEL) {
            throw new ApiError(BAD_PARAM, "type 应为 1（收藏）或 2（取消收藏）");
        }
        int objectType;
        String objectId;
        if (req.has("objectType") && req.str("objectType") != null) {
            objectType = req.integer("objectType", 0);
            if (objectType != CommunityHandlers.POST) {
                throw new ApiError(BAD_PARAM, "不支持的 objectType");
            }
            objectId = req.need("id", "缺少 id");
            if (type == COLLECT && server.community.postView(objectId, me.id) == null) {
                throw new ApiError(NOT_FOUND, "帖子不存在或已删除");
            }
        } else {
            objectType = 0;
            String fileId = req.str("fileId");
            Doc d;
            if (fileId == null || fileId.trim().isEmpty()) {
                d = server.documents.docById(req.need("id", "缺少 fileId"));
                if (d == null) {
                    throw new ApiError(NOT_FOUND, "文件不存在或已下架");
                }
            } else {
                d = server.documents.needDoc(fileId.trim());
            }
            objectId = d.fileId;
        }
        if (type == COLLECT) {
            collect(me.id, objectType, objectId);
        } else {
            List<Collected> list = collections.get(me.id);
            if (list != null) {
                list.remove(find(me.id, objectType, objectId));
            }
        }
        return new Reply(type == COLLECT ? "收藏成功" : "已取消收藏",
                BackendServer.stateBean(me.id, objectId, type, objectType == 0 ? null : objectType));
    }

    /**
     * user/myCollect: {pageNum, pageSize} -> the caller's collected documents as [DocumentBean]
     * (isCollect 1), most recently collected first, paged; with objectType 2 as well -> the
     * collected posts as [PostBean] the same way (posts gone since are left out).
     */
    private Object myCollect(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        int objectType = 0;
        if (req.has("objectType") && req.str("objectType") != null) {
            objectType = req.integer("objectType", 0);
            if (objectType != CommunityHandlers.POST) {
                throw new ApiError(BAD_PARAM, "不支持的 objectType");
            }
        }
        List<Object> all = new ArrayList<>();
        List<Collected> list = collections.getOrDefault(me.id, Collections.emptyList());
        for (int i = list.size() - 1; i >= 0; i--) {
            Collected c = list.get(i);
            if (c.objectType != objectType) {
                continue;
            }
            Object item = objectType == 0 ? docBean(c.objectId, me.id) : server.community.postView(c.objectId, me.id);
            if (item != null) {
                all.add(item);
            }
        }
        return req.page(all);
    }

    // ---- read history ----

    /**
     * user/browsingHistoryList {pageNum, pageSize} -> [DocumentBean] most recent first, paged;
     * id is the record id (for deletion), fileId the document.
     */
    private Object historyList(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        List<Map<String, Object>> all = new ArrayList<>();
        List<Record> list = history.getOrDefault(me.id, Collections.emptyList());
        for (int i = list.size() - 1; i >= 0; i--) {
            Record r = list.get(i);
            Map<String, Object> bean = docBean(r.fileId, me.id);
            if (bean != null) {
                bean.put("id", r.id);
                all.add(bean);
            }
        }
        return req.page(all);
    }

    /**
     * user/browsingHistoryAdd {fileId} -> null. Moves the document to the top of the caller's
     * history (a record keeps its id); an anonymous caller is answered ok and nothing is kept.
     */
    private Object historyAdd(Req req) {
        Doc d = server.documents.needDoc(req);
        AccountHandlers.User me = server.accounts.viewer(req);
        if (me != null) {
            read(me.id, d.fileId);
        }
        return null;
    }

    /** user/browsingHistoryDelete {id: a record id, or "-1" for all} -> null. */
    private Object historyDelete(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        String id = req.need("id", "缺少 id");
        List<Record> list = history.computeIfAbsent(me.id, k -> new ArrayList<>());
        if (CLEAR_ALL.equals(id)) {
            list.clear();
            return new Reply("浏览记录已清空", null);
        }
        if (!list.removeIf(r -> r.id.equals(id))) {
            throw new ApiError(NOT_FOUND, "浏览记录不存在");
        }
        return new Reply("已删除", null);
    }

    // ---- annotations ----

    /** note/getByFile {fileId} -> the caller's notes on that document as [MyAnnotateBean], newest first; not paged. */
    private Object notesByFile(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        Doc d = server.documents.needDoc(req);
        return newestFirst(notes, n -> n.userId.equals(me.id) && n.fileId.equals(d.fileId)).stream()
                .map(this::bean).collect(Collectors.toList());
    }

    /**
     * note/list {userId, pageNum, pageSize} -> [MyAnnotateBean] newest first, paged. Notes are
     * private: userId must be the caller.
     */
    private Object noteList(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        String userId = req.need("userId", "缺少 userId");
        if (!userId.equals(me.id)) {
            throw new ApiError(FORBIDDEN, "只能查看自己的批注");
        }
        return req.page(newestFirst(notes, n -> n.userId.equals(me.id))).stream()
                .map(this::bean).collect(Collectors.toList());
    }

    /** note/delete {id: the note's int id as a string} -> null; only the caller's own notes. */
    private Object noteDelete(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        String raw = req.need("id", "缺少 id");
        int id;
        try {
            id = Integer.parseInt(raw);
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_PARAM, "id 格式不正确");
        }
        for (Iterator<Note> it = notes.iterator(); it.hasNext();) {
            Note n = it.next();
            if (n.id == id) {
                if (!n.userId.equals(me.id)) {
                    throw new ApiError(FORBIDDEN, "只能删除自己的批注");
                }
                it.remove();
                return new Reply("批注已删除", null);
            }
        }
        throw new ApiError(NOT_FOUND, "批注不存在");
    }

    /**
     * note/add {fileId, noteId, noteText, content?} (for the reader page) -> the new
     * MyAnnotateBean. noteId is the anchor in the page, noteText the quoted passage, content the
     * user's remark.
     */
    private Object noteAdd(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        Doc d = server.documents.needDoc(req);
        String noteId = req.need("noteId", "缺少 noteId");
        String noteText = req.need("noteText", "缺少 noteText");
        String content = req.str("content");
        Note n = addNote(me.id, d.fileId, noteId, noteText, content == null ? "" : content.trim(), CommunityHandlers.show(System.currentTimeMillis()));
        return new Reply("批注已保存", bean(n));
    }

    // ---- helpers ----

    private Map<String, Object> docBean(String fileId, String viewerId) {
        Doc d = server.documents.doc(fileId);
        return d == null ? null : server.documents.bean(d, viewerId);
    }

    private Map<String, Object> bean(Note n) {
        Doc d = server.documents.doc(n.fileId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", n.content);
        m.put("createTime", n.createTime);
        m.put("fileId", n.fileId);
        m.put("id", n.id);
        m.put("name", d != null ? d.fileName : "");
        m.put("noteId", n.noteId);
        m.put("noteText", n.noteText);
        m.put("userId", n.userId);
        return m;
    }

    private Collected find(String userId, int objectType, String objectId) {
        for (Collected c : collections.getOrDefault(userId, Collections.emptyList())) {
            if (c.objectType == objectType && c.objectId.equals(objectId)) {
                return c;
            }
        }
        return null;
    }

    private void collect(String userId, int objectType, String objectId) {
        if (find(userId, objectType, objectId) == null) {
            collections.computeIfAbsent(userId, k -> new ArrayList<>()).add(new Collected(objectType, objectId));
        }
    }

    private void read(String userId, String fileId) {
        List<Record> list = history.computeIfAbsent(userId, k -> new ArrayList<>());
        Record r = null;
        for (Iterator<Record> it = list.iterator(); it.hasNext();) {
            Record x = it.next();
            if (x.fileId.equals(fileId)) {
                r = x;
                it.remove();
            }
        }
        if (r == null) {
            r = new Record(String.valueOf(nextRecord++), fileId);
        }
        list.add(r);
    }

    private Note addNote(String userId, String fileId, String noteId, String noteText, String content, String time) {
        Note n = new Note(nextNote++, userId, fileId, noteId, noteText, content, time);
        notes.add(n);
        return n;
    }

}
