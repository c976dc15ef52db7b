// Stand-in for the app's backend: it replaces the real server, which can't be had here.
// Regulations and classification, documents and search: the category tree, the seeded documents,
// followed tips and regulation tabs per user.
package com.obrazo.checkrules.backend;

import com.obrazo.checkrules.backend.BackendServer.ApiError;
import com.obrazo.checkrules.backend.BackendServer.Blob;
import com.obrazo.checkrules.backend.BackendServer.Reply;
import com.obrazo.checkrules.backend.BackendServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.obrazo.checkrules.backend.BackendServer.BAD_PARAM;
import static com.obrazo.checkrules.backend.BackendServer.NOT_FOUND;

/**
 * The category tree and the documents, kept in memory, and the paths of groups B, C and D:
 * category/getParent, category/getChild, category/listGuideBar (both forms),
 * category/modifyGuideBar (both forms), category/getHotspotFiles, category/regulations,
 * category/recommend, file/getFileDetails, file/recommend, document/findNotifications,
 * document/searchByCategoryNotification, document/searchByCategory, document/newRegulations,
 * document/policyPlanning, document/getDetails, common/shareFile and document/search; plus, for
 * the reader page, GET /docs/{fileId}.html.
 *
 * <p>Documents answer as DocumentBean maps; {@code isCollect} is per viewer (1 collected,
 * 2 not). In list answers {@code content} is a plain-text summary (a match snippet in search);
 * in document/getDetails it is the whole HTML body.
 */
public final class DocumentHandlers {

    /** Library types (fixType, the follow-list type): 1 the law library, 2 the policy library. */
    public static final int LAW = 1;
    public static final int POLICY = 2;
    /** The industry tree (profile industry picker) is no library. */
    public static final int NO_LIBRARY = 0;

    /** category/getHotspotFiles types: 2 the law library's bulletin, 3 the policy library's. */
    public static final int HOT_LAW = 2;
    public static final int HOT_POLICY = 3;

    /** Root ids, for the app's RootId pairs (id, name). */
    public static final String ROOT_JOB_OCCUPATION_REGULATIONS = "110";
    public static final String ROOT_BUSINESS_ENTITY_REGULATIONS = "120";
    public static final String ROOT_INDUSTRY_REGULATIONS = "130";
    public static final String ROOT_NATIONAL_STRATEGY_POLICY = "210";
    public static final String ROOT_INDUSTRY_FIELD_POLICY = "220";
    public static final String ROOT_BUSINESS_ENTITY_POLICY = "230";
    public static final String ROOT_INDUSTRY = "900";

    /**
     * searchOrder (GetRegulationBody) of the regulation tab's lists:
     * 1 by time, newest issueTime first; 2 by document number, issueSign in natural order
     * (text compared as text, digit runs as numbers: 〔2019〕 before 〔2022〕, 9号 before 33号);
     * 3 by letter, the pinyin of fileName from a to z. Absent or 0 means 1.
     */
    public static final int ORDER_TIME = 1;
    public static final int ORDER_NUMBER = 2;
    public static final int ORDER_LETTER = 3;

    /**
     * sortType (GetDocListBody) of the classification detail list: absent (or 0) the default
     * order, i.e. by the document's category in tree order, then newest issueTime first;
     * 1 newest issueTime first; 2 newest revisionTime first (issueTime for documents never
     * revised); 3 by the pinyin of fileName from a to z.
     */
    public static final int SORT_ISSUE = 1;
    public static final int SORT_REVISION = 2;
    public static final int SORT_NAME = 3;

    /** file/recommend firstEntry: 1 first launch or personalisation off (generic), 2 otherwise. */
    public static final int FIRST_ENTRY = 1;
    public static final int LATER_ENTRY = 2;

    /** The most tips a user may follow in one library (the app caps it the same). */
    public static final int MAX_FOLLOWED = 4;
    /** How many documents a hot-news bulletin holds. */
    public static final int HOT_LIMIT = 5;

    /** Notification types (sections of a sectioned list), in section order. */
    public static final Map<Integer, String> NOTIFICATION_TYPES = new LinkedHashMap<>();

    static {
        NOTIFICATION_TYPES.put(1, "法律");
        NOTIFICATION_TYPES.put(2, "行政法规");
        NOTIFICATION_TYPES.put(3, "部门规章");
        NOTIFICATION_TYPES.put(4, "规范性文件");
        NOTIFICATION_TYPES.put(5, "通知公告");
        NOTIFICATION_TYPES.put(6, "指导意见");
    }

    /** Regulation tabs of anonymous users and of users who never edited theirs. */
    public static final List<String> DEFAULT_TABS = Collections.unmodifiableList(Arrays.asList("111", "121", "131", "231"));

    /** One category (type). */
    public static final class Category {
        public final String id;
        public final String name;
        public final Category parent;
        public final int library;
        /** 1 a list sectioned by notification type, 2 a flat list (the regulation tab). */
        public final int topCategory;
        public final List<Category> children = new ArrayList<>();
        final int order;

        Category(String id, String name, Category parent, int library, int topCategory, int order) {
            this.id = id;
            this.name = name;
            this.parent = parent;
            this.library = library;
            this.topCategory = topCategory;
            this.order = order;
        }

        public Category root() {
            Category c = this;
            while (c.parent != null) {
                c = c.parent;
            }
            return c;
        }

        /** 1 a root, 2 a second-level type, 3 a third-level type. */
        public int level() {
            int n = 1;
            for (Category c = parent; c != null; c = c.parent) {
                n++;
            }
            return n;
        }

        boolean within(Category ancestor) {
            for (Category c = this; c != null; c = c.parent) {
                if (c == ancestor) {
                    return true;
                }
            }
            return false;
        }
    }

    /** One chapter of a document's body: a heading and its articles. */
    static final class Chapter {
        final String name;
        final String[] articles;

        Chapter(String name, String... articles) {
            this.name = name;
            this.articles = articles;
        }
    }

    /** One document. */
    public static final class Doc {
        public final String id;
        public final String fileId;
        public final String fileName;
        /** fileName in pinyin, lower case without tones or spaces. */
        public final String spell;
        public final String typeId;
        public final int notificationType;
        public final String issueSign;
        public final String departmentName;
        public final String issueTime;
        public final String revisionTime;
        public final String effectTime;
        public final String fileType;
        public final String legalEffect = "现行有效";
        public final boolean hot;
        final List<Chapter> chapters;
        Category type;

        Doc(String id, String typeId, int notificationType, String fileName, String spell, String issueSign,
                String departmentName, String issueTime, String revisionTime, String effectTime, String fileType,
                boolean hot, List<Chapter> chapters) {
            this.id = id;
            this.fileId = "f" + id;
            this.fileName = fileName;
            this.spell = spell;
            this.typeId = typeId;
            this.notificationType = notificationType;
            this.issueSign = issueSign;
            this.departmentName = departmentName;
            this.issueTime = issueTime;
            this.revisionTime = revisionTime;
            this.effectTime = effectTime;
            this.fileType = fileType;
            this.hot = hot;
            this.chapters = chapters;
        }

        public int library() {
            return type.library;
        }

        /** What the app shows as the row date: the revision time, else the issue time. */
        public String date() {
            return revisionTime != null ? revisionTime : issueTime;
        }

        public String initials() {
            return spell.substring(0, 1).toUpperCase(Locale.ROOT);
        }

        /** The body as HTML: a heading per chapter, a paragraph per article, each with an id. */
        public String html() {
            StringBuilder sb = new StringBuilder();
            int n = 0;
            for (int c = 0; c < chapters.size(); c++) {
                Chapter ch = chapters.get(c);
                sb.append("<h2 id=\"c").append(c + 1).append("\">").append(ch.name).append("</h2>\n");
                for (int a = 0; a < ch.articles.length; a++) {
                    n++;
                    sb.append("<p id=\"c").append(c + 1).append("-").append(a + 1).append("\"><b>")
                            .append(articleName(c, a, n)).append("</b> ").append(ch.articles[a]).append("</p>\n");
                }
            }
            return sb.toString();
        }

        /** The body as plain text, articles separated by newlines. */
        public String text() {
            StringBuilder sb = new StringBuilder();
            for (Chapter ch : chapters) {
                for (String a : ch.articles) {
                    sb.append(a).append('\n');
                }
            }
            return sb.toString();
        }

        /** Laws number their articles 第N条 throughout; policies number them （N） per chapter. */
        private String articleName(int chapter, int article, int n) {
            return type.library == POLICY ? "（" + chinese(article + 1) + "）" : "第" + chinese(n) + "条";
        }

    }

    private final BackendServer server;
    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final List<Category> roots = new ArrayList<>();
    private final Map<String, Doc> docs = new LinkedHashMap<>();
    /** userId -> library type -> followed typeIds, in the user's order. */
    private final Map<String, Map<Integer, List<String>>> follows = new HashMap<>();
    /** userId -> regulation tab typeIds (second-level types), in the user's order. */
    private final Map<String, List<String>> tabs = new HashMap<>();

    DocumentHandlers(BackendServer server) {
        this.server = server;
        seedCategories();
        seedDocuments();
        AccountHandlers.User first = server.accounts.userByPhone("13800000000");
        if (first != null) {
            follows(first.id).put(LAW, new ArrayList<>(Arrays.asList("1111", "1311")));
            follows(first.id).put(POLICY, new ArrayList<>(Collections.singletonList("2311")));
        }
        server.accounts.onDrop.add(id -> {
            follows.remove(id);
            tabs.remove(id);
        });
    }

    void register() {
        server.route("category/getParent", this::getParent);
        server.route("category/getChild", this::getChild);
        server.route("category/listGuideBar", this::listGuideBar);
        server.route("category/modifyGuideBar", this::modifyGuideBar);
        server.route("category/getHotspotFiles", this::hotspotFiles);
        server.route("category/regulations", this::regulations);
        server.route("category/recommend", this::recommendTypes);
        server.route("file/getFileDetails", this::fileList);
        server.route("file/recommend", this::recommendDocs);
        server.route("document/findNotifications", this::findNotifications);
        server.route("document/searchByCategoryNotification", this::byNotification);
        server.route("document/searchByCategory", this::byCategory);
        server.route("document/newRegulations", this::newRegulations);
        server.route("document/policyPlanning", this::policyPlanning);
        server.route("document/getDetails", this::details);
        server.route("common/shareFile", this::share);
        server.route("document/search", this::search);
        server.serveGet("/docs/", this::page);
    }

    // ---- lookups for other groups ----

    public Category category(String id) {
        return id == null ? null : categories.get(id);
    }

    /** A type's name, or the id itself when no type has it (null for null). */
    public String typeName(String id) {
        Category c = category(id);
        return c != null ? c.name : id;
    }

    /** Whether the id names a type under the industry root (the profile's industry). */
    public boolean isIndustry(String id) {
        Category c = category(id);
        return c != null && c != c.root() && ROOT_INDUSTRY.equals(c.root().id);
    }

    /** A document by its fileId, or null. */
    public Doc doc(String fileId) {
        return fileId == null ? null : docs.get(fileId);
    }

    /** A document by its id (not its fileId), or null. */
    public Doc docById(String id) {
        for (Doc d : docs.values()) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    /** The document the body's fileId names; an error when it is missing or unknown. */
    public Doc needDoc(Req req) {
        return needDoc(req.need("fileId", "缺少 fileId"));
    }

    /** A document by its fileId; a 1009 error when none has it. */
    public Doc needDoc(String fileId) {
        Doc d = doc(fileId);
        if (d == null) {
            throw new ApiError(NOT_FOUND, "文件不存在或已下架");
        }
        return d;
    }

    /** A document as a DocumentBean for a viewer (null when anonymous), with a summary as content. */
    public Map<String, Object> bean(Doc d, String viewerId) {
        return bean(d, viewerId, summary(d));
    }

    /** The reader page URL of a document, as the app builds it (without fontSize). */
    public static String readerUrl(Doc d) {
        return "http://reader.example/detail.html?fileId=" + d.fileId;
    }

    // ---- group B: classification ----

    /** category/getParent {rootId} -> SecondLevelClassificationBean of the root. */
    private Object getParent(Req req) {
        String id = req.need("rootId", "缺少 rootId");
        Category root = needCategory(id);
        if (root.parent != null) {
            throw new ApiError(BAD_PARAM, "rootId 不是根分类：" + id);
        }
        return classification(root);
    }

    /**
     * category/getChild {typeId} -> SecondLevelClassificationBean of the type: its children, each
     * with theirs as thirdLevel ([] when none); secondLevel is null for a type with no children.
     */
    private Object getChild(Req req) {
        return classification(needCategory(req));
    }

    private Map<String, Object> classification(Category c) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("rootId", c.id);
        bean.put("rootName", c.name);
        if (c.children.isEmpty()) {
            bean.put("secondLevel", null);
            return bean;
        }
        List<Map<String, Object>> second = new ArrayList<>();
        for (Category s : c.children) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("parentId", s.id);
            m.put("parentName", s.name);
            List<Map<String, Object>> third = new ArrayList<>();
            for (Category t : s.children) {
                third.add(typeBean(t));
            }
            m.put("thirdLevel", third);
            second.add(m);
        }
        bean.put("secondLevel", second);
        return bean;
    }

    /**
     * category/listGuideBar: with {type} (1 law, 2 policy) -> the caller's followed tips as
     * [TypeBean]; with an empty body -> the regulation tabs as [RegulationTabBean] (the defaults
     * for anonymous users and for users who never edited theirs).
     */
    private Object listGuideBar(Req req) {
        if (!req.has("type")) {
            return regulationTabs(req);
        }
        AccountHandlers.User me = server.accounts.caller(req);
        int type = library(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : follows(me.id).getOrDefault(type, Collections.emptyList())) {
            out.add(typeBean(categories.get(id)));
        }
        return out;
    }

    private Object regulationTabs(Req req) {
        AccountHandlers.User me = server.accounts.viewer(req);
        List<String> ids = me != null && tabs.containsKey(me.id) ? tabs.get(me.id) : DEFAULT_TABS;
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            Category tab = categories.get(id);
            List<Map<String, Object>> kids = null;
            if (!tab.children.isEmpty()) {
                kids = new ArrayList<>();
                for (Category c : tab.children) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("hasChildren", c.children.isEmpty() ? 0 : 1);
                    m.put("topCategory", c.topCategory);
                    m.put("typeId", c.id);
                    m.put("typeName", c.name);
                    kids.add(m);
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("children", kids);
            bean.put("topCategory", tab.topCategory);
            bean.put("name", tab.name);
            bean.put("typeId", tab.id);
            out.add(bean);
        }
        return out;
    }

    /**
     * category/modifyGuideBar: with {type, typeIds} replaces the caller's followed tips of that
     * library (types below its roots, at most 4, may be empty); with {typeIds} alone replaces the
     * regulation tabs (second-level types of the law and policy roots, at least one). Order kept,
     * repeats dropped. Answers the new list of ids.
     */
    private Object modifyGuideBar(Req req) {
        AccountHandlers.User me = server.accounts.caller(req);
        List<String> ids = req.strings("typeIds");
        if (ids == null) {
            throw new ApiError(BAD_PARAM, "缺少 typeIds");
        }
        List<String> clean = new ArrayList<>(new LinkedHashSet<>(ids));
        if (req.has("type")) {
            int type = library(req);
            for (String id : clean) {
                Category c = categories.get(id);
                if (c == null || c.parent == null || c.library != type) {
                    throw new ApiError(BAD_PARAM, "不可关注的分类：" + id);
                }
            }
            if (clean.size() > MAX_FOLLOWED) {
                throw new ApiError(BAD_PARAM, "最多关注" + MAX_FOLLOWED + "个分类");
            }
            follows(me.id).put(type, clean);
            return new Reply("关注已更新", clean);
        }
        if (clean.isEmpty()) {
            throw new ApiError(BAD_PARAM, "至少保留一个栏目");
        }
        for (String id : clean) {
            Category c = categories.get(id);
            if (c == null || c.level() != 2 || c.library == NO_LIBRARY) {
                throw new ApiError(BAD_PARAM, "不可添加的栏目：" + id);
            }
        }
        tabs.put(me.id, clean);
        return new Reply("栏目已更新", clean);
    }

    /**
     * category/getHotspotFiles {type: 2 law, 3 policy} -> [DocumentBean]: that library's hot
     * documents, newest issueTime first, at most 5; not paged.
     */
    private Object hotspotFiles(Req req) {
        int type = req.integer("type", 0);
        int library;
        if (type == HOT_LAW) {
            library = LAW;
        } else if (type == HOT_POLICY) {
            library = POLICY;
        } else {
            throw new ApiError(BAD_PARAM, "type 应为 2（法规）或 3（政策）");
        }
        List<Doc> hot = new ArrayList<>();
        for (Doc d : sorted(docs.values(), BY_ISSUE)) {
            if (d.hot && d.library() == library && hot.size() < HOT_LIMIT) {
                hot.add(d);
            }
        }
        return beans(hot, req.userId());
    }

    /**
     * category/regulations (no body) -> [RegulationTypeBean]: each law and policy root with its
     * second-level types as {parentId, parentName}, the fields a regulation tab can show.
     */
    private Object regulations(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category root : roots) {
            if (root.library == NO_LIBRARY) {
                continue;
            }
            List<Map<String, Object>> second = new ArrayList<>();
            for (Category s : root.children) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("parentId", s.id);
                m.put("parentName", s.name);
                second.add(m);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("rootId", root.id);
            bean.put("rootName", root.name);
            bean.put("secondLevel", second);
            out.add(bean);
        }
        return out;
    }

    /**
     * category/recommend {pageNum, pageSize} -> [RecommendTypeBean {typeId, typeName}]: types with
     * no children that hold documents, the caller's followed tips first, then the types of what
     * they read last, then the rest by number of documents (most first) and tree order.
     */
    private Object recommendTypes(Req req) {
        AccountHandlers.User me = server.accounts.viewer(req);
        Set<Category> ranked = new LinkedHashSet<>();
        if (me != null) {
            ranked.addAll(followedTypes(me.id));
            ranked.addAll(readTypes(me.id));
        }
        List<Category> rest = new ArrayList<>();
        for (Category c : categories.values()) {
            if (c.children.isEmpty() && c.library != NO_LIBRARY) {
                rest.add(c);
            }
        }
        rest.sort(Comparator.comparingInt((Category c) -> -docsUnder(c).size()).thenComparingInt(c -> c.order));
        ranked.addAll(rest);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category c : ranked) {
            if (c.children.isEmpty() && !docsUnder(c).isEmpty()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("typeId", c.id);
                m.put("typeName", c.name);
                out.add(m);
            }
        }
        return req.page(out);
    }

    /**
     * file/getFileDetails {pageNum, pageSize, typeId, fixType: 1 law | 2 policy, sortType?} ->
     * [DocumentBean]: the documents of the type and the types below it that belong to library
     * fixType, in the sortType order (see {@link #SORT_ISSUE}), paged.
     */
    private Object fileList(Req req) {
        Category c = needCategory(req);
        int fixType = req.integer("fixType", LAW);
        if (fixType != LAW && fixType != POLICY) {
            throw new ApiError(BAD_PARAM, "fixType 应为 1（法规）或 2（政策）");
        }
        Comparator<Doc> order;
        switch (req.integer("sortType", 0)) {
            case 0:
                order = BY_TREE;
                break;
            case SORT_ISSUE:
                order = BY_ISSUE;
                break;
            case SORT_REVISION:
                order = BY_DATE;
                break;
            case SORT_NAME:
                order = BY_LETTER;
                break;
            default:
                throw new ApiError(BAD_PARAM, "不支持的排序方式");
        }
        List<Doc> list = new ArrayList<>();
        for (Doc d : docsUnder(c)) {
            if (d.library() == fixType) {
                list.add(d);
            }
        }
        list.sort(order);
        return beans(req.page(list), req.userId());
    }

    /**
     * file/recommend {pageNum, pageSize, firstEntry: 1 | 2} -> [DocumentBean], paged. firstEntry 1,
     * an anonymous caller or personalisation off (isCustom 2) give every document by date, newest
     * first. Otherwise the same documents ranked for the caller: +3 under a followed tip, +2 of a
     * type they have read but not this document, +1 hot; ties by date.
     */
    private Object recommendDocs(Req req) {
        int entry = req.integer("firstEntry", 0);
        if (entry != FIRST_ENTRY && entry != LATER_ENTRY) {
            throw new ApiError(BAD_PARAM, "firstEntry 应为 1 或 2");
        }
        AccountHandlers.User me = server.accounts.viewer(req);
        List<Doc> list = sorted(docs.values(), BY_DATE);
        if (entry == LATER_ENTRY && me != null && me.isCustom == 1) {
            List<Category> followed = followedTypes(me.id);
            Set<String> read = new HashSet<>(server.library.historyFileIds(me.id));
            Set<Category> readTypes = readTypes(me.id);
            Map<Doc, Integer> score = new HashMap<>();
            for (Doc d : list) {
                int s = d.hot ? 1 : 0;
                for (Category f : followed) {
                    if (d.type.within(f)) {
                        s += 3;
                        break;
                    }
                }
                if (readTypes.contains(d.type) && !read.contains(d.fileId)) {
                    s += 2;
                }
                score.put(d, s);
            }
            list.sort(Comparator.comparingInt((Doc d) -> -score.get(d)).thenComparing(BY_DATE));
        }
        return beans(req.page(list), req.userId());
    }

    /**
     * document/findNotifications {typeId, searchOrder, pageNum, pageSize} ->
     * [RegulationTypeListBean]: one section per notification type that has documents under the
     * type, in notification-type order, each with that page of its documents in searchOrder.
     */
    private Object findNotifications(Req req) {
        Category c = needCategory(req);
        Comparator<Doc> order = searchOrder(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Integer, String> n : NOTIFICATION_TYPES.entrySet()) {
            List<Doc> list = docsOf(c, n.getKey());
            if (list.isEmpty()) {
                continue;
            }
            list.sort(order);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("typeIds", c.id);
            bean.put("typeName", c.name);
            bean.put("notificationType", n.getKey());
            bean.put("notificationTypeName", n.getValue());
            bean.put("documents", beans(req.page(list), req.userId()));
            out.add(bean);
        }
        return out;
    }

    /**
     * document/searchByCategoryNotification {typeId, searchOrder, pageNum, pageSize,
     * notificationType} -> [DocumentBean]: one section's documents, in searchOrder, paged.
     */
    private Object byNotification(Req req) {
        Category c = needCategory(req);
        int type = req.integer("notificationType", 0);
        if (!NOTIFICATION_TYPES.containsKey(type)) {
            throw new ApiError(BAD_PARAM, "缺少或无效的 notificationType");
        }
        List<Doc> list = docsOf(c, type);
        list.sort(searchOrder(req));
        return beans(req.page(list), req.userId());
    }

    /**
     * document/searchByCategory {typeId, searchOrder, pageNum, pageSize} -> [DocumentBean]: all
     * documents of the type and the types below it, in searchOrder, paged.
     */
    private Object byCategory(Req req) {
        Category c = needCategory(req);
        List<Doc> list = docsUnder(c);
        list.sort(searchOrder(req));
        return beans(req.page(list), req.userId());
    }

    /** document/newRegulations {pageNum, pageSize} -> the law library's documents, newest issueTime first, paged. */
    private Object newRegulations(Req req) {
        return beans(req.page(ofLibrary(LAW, BY_ISSUE)), req.userId());
    }

    /** document/policyPlanning {pageNum, pageSize} -> the policy library's documents, newest issueTime first, paged. */
    private Object policyPlanning(Req req) {
        return beans(req.page(ofLibrary(POLICY, BY_ISSUE)), req.userId());
    }

    // ---- group C: documents ----

    /** document/getDetails {fileId} -> DocumentBean with the whole HTML body as content. */
    private Object details(Req req) {
        Doc d = needDoc(req);
        return bean(d, req.userId(), d.html());
    }

    /** common/shareFile {fileId} -> the share URL (the reader page of the document). */
    private Object share(Req req) {
        Doc d = needDoc(req);
        return readerUrl(d);
    }

    /** GET /docs/{fileId}.html -> the document as a page (its htmlAddress). */
    private Blob page(String name) {
        if (!name.endsWith(".html")) {
            return null;
        }
        Doc d = doc(name.substring(0, name.length() - 5));
        if (d == null) {
            return null;
        }
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + d.fileName + "</title></head>\n"
                + "<body>\n<h1>" + d.fileName + "</h1>\n<p class=\"sign\">" + d.issueSign + "</p>\n" + d.html()
                + "</body></html>\n";
        return new Blob("text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- group D: search ----

    /**
     * document/search {text, pageNum, pageSize} -> SearchResultBean {view, data}.
     * <ul>
     * <li>view 3 when the text is exactly the name of a type with no children (law or policy):
     * data is that type's documents as [SpecialSearchResultBean], newest first;</li>
     * <li>view 2 when it is exactly the name of a type with children: data is every document
     * below it as [SpecialSearchResultBean], by initial then pinyin;</li>
     * <li>otherwise view 1, a full-text search: every word of the text (split on spaces) must
     * appear in the title, the document number or the body; data is [DocumentBean] with a
     * snippet around the first match as content, title matches first, then newest; paged.</li>
     * </ul>
     * Views 2 and 3 are not paged: the whole list comes on page 1, later pages are empty.
     */
    private Object search(Req req) {
        String text = req.need("text", "请输入搜索内容");
        Category named = null;
        for (Category c : categories.values()) {
            if (c.library != NO_LIBRARY && c.name.equalsIgnoreCase(text)) {
                named = c;
                break;
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (named != null) {
            List<Doc> list = docsUnder(named);
            list.sort(named.children.isEmpty() ? BY_DATE : BY_LETTER);
            List<Map<String, Object>> data = new ArrayList<>();
            if (req.integer("pageNum", 1) <= 1) {
                for (Doc d : list) {
                    data.add(special(d));
                }
            }
            result.put("view", named.children.isEmpty() ? 3 : 2);
            result.put("data", data);
            return result;
        }
        String[] words = text.toLowerCase(Locale.ROOT).split("\\s+");
        List<Doc> titled = new ArrayList<>();
        List<Doc> other = new ArrayList<>();
        for (Doc d : sorted(docs.values(), BY_DATE)) {
            String title = d.fileName.toLowerCase(Locale.ROOT);
            String all = title + "\n" + d.issueSign.toLowerCase(Locale.ROOT) + "\n" + d.text().toLowerCase(Locale.ROOT);
            boolean inTitle = true;
            boolean found = true;
            for (String w : words) {
                inTitle &= title.contains(w);
                found &= all.contains(w);
            }
            if (inTitle) {
                titled.add(d);
            } else if (found) {
                other.add(d);
            }
        }
        titled.addAll(other);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Doc d : req.page(titled)) {
            data.add(bean(d, req.userId(), snippet(d, words)));
        }
        result.put("view", 1);
        result.put("data", data);
        return result;
    }

    private Map<String, Object> special(Doc d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("departmentName", d.departmentName);
        m.put("effectTime", d.effectTime);
        m.put("fileId", d.fileId);
        m.put("fileName", d.fileName);
        m.put("fileNameInitials", d.initials());
        m.put("fileNameSpell", d.spell);
        m.put("fileType", d.fileType);
        m.put("htmlAddress", htmlAddress(d));
        m.put("id", Integer.parseInt(d.id));
        m.put("issueSign", d.issueSign);
        m.put("issueTime", d.issueTime);
        m.put("legalEffect", d.legalEffect);
        m.put("revisionTime", d.revisionTime);
        m.put("typeId", d.typeId);
        return m;
    }

    /** Some 60 characters of the body around the first word found there; the summary otherwise. */
    private static String snippet(Doc d, String[] words) {
        String text = d.text().replace('\n', ' ');
        String lower = text.toLowerCase(Locale.ROOT);
        for (String w : words) {
            int at = lower.indexOf(w);
            if (at >= 0) {
                int from = Math.max(0, at - 20);
                int to = Math.min(text.length(), at + w.length() + 40);
                return (from > 0 ? "…" : "") + text.substring(from, to).trim() + (to < text.length() ? "…" : "");
            }
        }
        return summary(d);
    }

    // ---- helpers ----

    private Map<String, Object> bean(Doc d, String viewerId, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("fileId", d.fileId);
        m.put("fileName", d.fileName);
        m.put("content", content);
        m.put("typeId", d.typeId);
        m.put("fileAddress", htmlAddress(d));
        m.put("htmlAddress", htmlAddress(d));
        m.put("revisionTime", d.revisionTime);
        m.put("issueTime", d.issueTime);
        m.put("issueSign", d.issueSign);
        m.put("effectTime", d.effectTime);
        m.put("departmentName", d.departmentName);
        m.put("fileType", d.fileType);
        m.put("secondaryType", NOTIFICATION_TYPES.get(d.notificationType));
        m.put("notificationType", String.valueOf(d.notificationType));
        m.put("isCollect", server.library.isCollected(viewerId, d.fileId) ? 1 : 2);
        return m;
    }

    private List<Map<String, Object>> beans(List<Doc> list, String viewerId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Doc d : list) {
            out.add(bean(d, viewerId));
        }
        return out;
    }

    private String htmlAddress(Doc d) {
        return server.rootUrl() + "/docs/" + d.fileId + ".html";
    }

    private static String summary(Doc d) {
        String first = d.chapters.get(0).articles[0];
        return first.length() > 60 ? first.substring(0, 60) + "…" : first;
    }

    private static Map<String, Object> typeBean(Category c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("typeId", c.id);
        m.put("name", c.name);
        return m;
    }

    private Category needCategory(Req req) {
        return needCategory(req.need("typeId", "缺少 typeId"));
    }

    private Category needCategory(String id) {
        Category c = categories.get(id);
        if (c == null) {
            throw new ApiError(NOT_FOUND, "分类不存在：" + id);
        }
        return c;
    }

    private static int library(Req req) {
        int type = req.integer("type", 0);
        if (type != LAW && type != POLICY) {
            throw new ApiError(BAD_PARAM, "type 应为 1（法规库）或 2（政策库）");
        }
        return type;
    }

    private Map<Integer, List<String>> follows(String userId) {
        return follows.computeIfAbsent(userId, k -> new HashMap<>());
    }

    /** The documents of a type and of every type below it, in seed order. */
    private List<Doc> docsUnder(Category c) {
        List<Doc> out = new ArrayList<>();
        for (Doc d : docs.values()) {
            if (d.type.within(c)) {
                out.add(d);
            }
        }
        return out;
    }

    /** The documents under c of one notification type. */
    private List<Doc> docsOf(Category c, int notificationType) {
        List<Doc> out = docsUnder(c);
        out.removeIf(d -> d.notificationType != notificationType);
        return out;
    }

    /** The tips a user follows, in both libraries. */
    private List<Category> followedTypes(String userId) {
        List<Category> out = new ArrayList<>();
        for (List<String> ids : follows(userId).values()) {
            for (String id : ids) {
                out.add(categories.get(id));
            }
        }
        return out;
    }

    /** The types of the documents a user has read, the latest read first. */
    private Set<Category> readTypes(String userId) {
        Set<Category> out = new LinkedHashSet<>();
        for (String fileId : server.library.historyFileIds(userId)) {
            Doc d = docs.get(fileId);
            if (d != null) {
                out.add(d.type);
            }
        }
        return out;
    }

    private List<Doc> ofLibrary(int library, Comparator<Doc> order) {
        List<Doc> out = new ArrayList<>();
        for (Doc d : docs.values()) {
            if (d.library() == library) {
                out.add(d);
            }
        }
        out.sort(order);
        return out;
    }

    private static List<Doc> sorted(Iterable<Doc> docs, Comparator<Doc> order) {
        List<Doc> out = new ArrayList<>();
        docs.forEach(out::add);
        out.sort(order);
        return out;
    }

    private static Comparator<Doc> searchOrder(Req req) {
        switch (req.integer("searchOrder", 0)) {
            case 0:
            case ORDER_TIME:
                return BY_ISSUE;
            case ORDER_NUMBER:
                return BY_NUMBER;
            case ORDER_LETTER:
                return BY_LETTER;
            default:
                throw new ApiError(BAD_PARAM, "不支持的排序方式");
        }
    }

    private static final Comparator<Doc> BY_ID = Comparator.comparing(d -> d.id);
    /** Newest issueTime first. */
    static final Comparator<Doc> BY_ISSUE = Comparator.comparing((Doc d) -> d.issueTime).reversed().thenComparing(BY_ID);
    /** Newest date (revisionTime, else issueTime) first. */
    static final Comparator<Doc> BY_DATE = Comparator.comparing(Doc::date).reversed().thenComparing(BY_ID);
    /** issueSign in natural order. */
    static final Comparator<Doc> BY_NUMBER = ((Comparator<Doc>) (a, b) -> natural(a.issueSign, b.issueSign)).thenComparing(BY_ID);
    /** Pinyin of fileName, a to z. */
    static final Comparator<Doc> BY_LETTER = Comparator.comparing((Doc d) -> d.spell).thenComparing(BY_ID);
    /** The type's place in the tree, then newest issueTime first. */
    static final Comparator<Doc> BY_TREE = Comparator.comparingInt((Doc d) -> d.type.order).thenComparing(BY_ISSUE);

    /** Compares text as text and runs of digits as numbers. */
    static int natural(String a, String b) {
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            char x = a.charAt(i);
            char y = b.charAt(j);
            if (Character.isDigit(x) && Character.isDigit(y)) {
                int si = i;
                int sj = j;
                while (i < a.length() && Character.isDigit(a.charAt(i))) {
                    i++;
                }
                while (j < b.length() && Character.isDigit(b.charAt(j))) {
                    j++;
                }
                int c = Long.compare(Long.parseLong(a.substring(si, i)), Long.parseLong(b.substring(sj, j)));
                if (c != 0) {
                    return c;
                }
            } else {
                if (x != y) {
                    return Character.compare(x, y);
                }
                i++;
                j++;
            }
        }
        return Integer.compare(a.length() - i, b.length() - j);
    }

    /** 1..99 in Chinese numerals. */
    static String chinese(int n) {
        String[] d = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        if (n < 10) {
            return d[n];
        }
        return (n / 10 == 1 ? "" : d[n / 10]) + "十" + (n % 10 == 0 ? "" : d[n % 10]);
    }

    // ---- seed data ----

    private Category root(String id, String name, int library) {
        Category c = new Category(id, name, null, library, 1, categories.size());
        categories.put(id, c);
        roots.add(c);
        return c;
    }

    private Category child(Category parent, String id, String name, int topCategory) {
        Category c = new Category(id, name, parent, parent.library, topCategory, categories.size());
        categories.put(id, c);
        parent.children.add(c);
        return c;
    }

    private void seedCategories() {
        Category job = root(ROOT_JOB_OCCUPATION_REGULATIONS, "职业岗位法规", LAW);
        Category finance = child(job, "111", "财务岗位", 1);
        child(finance, "1111", "会计核算", 1);
        child(finance, "1112", "税务申报", 1);
        Category hr = child(job, "112", "人力资源岗位", 1);
        child(hr, "1121", "劳动合同", 2);
        child(hr, "1122", "社会保险", 1);

        Category entity = root(ROOT_BUSINESS_ENTITY_REGULATIONS, "经营主体法规", LAW);
        Category company = child(entity, "121", "公司", 1);
        child(company, "1211", "公司设立", 1);
        child(company, "1212", "公司治理", 2);
        child(entity, "122", "个体工商户", 2);

        Category industry = root(ROOT_INDUSTRY_REGULATIONS, "行业法规", LAW);
        Category food = child(industry, "131", "食品行业", 1);
        child(food, "1311", "食品生产", 1);
        child(food, "1312", "食品经营", 1);
        Category building = child(industry, "132", "建筑行业", 1);
        child(building, "1321", "工程施工", 1);

        Category strategy = root(ROOT_NATIONAL_STRATEGY_POLICY, "国家战略政策", POLICY);
        Category tech = child(strategy, "211", "科技创新", 2);
        child(tech, "2111", "研发费用", 2);
        Category rural = child(strategy, "212", "乡村振兴", 2);
        child(rural, "2121", "农业补贴", 2);

        Category field = root(ROOT_INDUSTRY_FIELD_POLICY, "行业领域政策", POLICY);
        Category digital = child(field, "221", "数字经济", 2);
        child(digital, "2211", "数据要素", 2);
        Category energy = child(field, "222", "新能源", 2);
        child(energy, "2221", "光伏发电", 2);

        Category entityPolicy = root(ROOT_BUSINESS_ENTITY_POLICY, "经营主体政策", POLICY);
        Category small = child(entityPolicy, "231", "小微企业", 2);
        child(small, "2311", "税收优惠", 2);
        child(small, "2312", "融资支持", 2);

        Category trades = root(ROOT_INDUSTRY, "主营行业", NO_LIBRARY);
        Category manufacturing = child(trades, "910", "制造业", 0);
        child(manufacturing, "9101", "食品制造", 0);
        child(manufacturing, "9102", "设备制造", 0);
        Category services = child(trades, "920", "服务业", 0);
        child(services, "9201", "餐饮服务", 0);
        child(services, "9202", "软件和信息技术服务", 0);
        Category construction = child(trades, "930", "建筑业", 0);
        child(construction, "9301", "房屋建筑", 0);
    }

    private void doc(String id, String typeId, int notificationType, String fileName, String spell, String issueSign,
            String department, String issueTime, String revisionTime, String effectTime, String fileType, boolean hot,
            Chapter... chapters) {
        Doc d = new Doc(id, typeId, notificationType, fileName, spell, issueSign, department, issueTime, revisionTime,
                effectTime, fileType, hot, Arrays.asList(chapters));
        d.type = categories.get(typeId);
        if (d.type == null) {
            throw new IllegalStateException("seed document " + id + " has an unknown type " + typeId);
        }
        docs.put(d.fileId, d);
    }

    private void seedDocuments() {
        doc("1001", "1111", 3, "会计基础工作规范", "kuaijijichugongzuoguifan", "财会〔2019〕33号", "财政部",
                "2019-03-14", "2023-06-01", "2019-05-01", "pdf", true,
                new Chapter("第一章 总则",
                        "为了加强会计基础工作，规范会计核算行为，提高会计工作质量，制定本规范。",
                        "各单位应当依法设置会计账簿，保证会计资料真实、完整。"),
                new Chapter("第二章 会计核算",
                        "各单位办理经济业务事项，必须取得或者填制原始凭证，并及时送交会计机构。",
                        "记账凭证应当根据审核无误的原始凭证填制，并附有原始凭证。"));
        doc("1002", "1111", 4, "企业会计准则应用指南", "qiyekuaijizhunzeyingyongzhinan", "财会〔2022〕31号", "财政部",
                "2022-11-30", null, "2023-01-01", "docx", false,
                new Chapter("第一章 总则",
                        "本指南适用于执行企业会计准则的企业，对收入、费用和资产的确认作出说明。"),
                new Chapter("第二章 收入的确认",
                        "企业应当在履行了合同中的履约义务，即客户取得相关商品控制权时确认收入。",
                        "合同中包含两项以上履约义务的，应当按照单独售价的相对比例分摊交易价格。"));
        doc("1003", "1112", 3, "增值税纳税申报办法", "zengzhishuinashuishenbaobanfa", "税总发〔2021〕20号", "国家税务总局",
                "2021-04-20", "2023-01-09", "2021-06-01", "pdf", false,
                new Chapter("第一章 总则",
                        "增值税纳税人应当按照规定的期限办理纳税申报，报送纳税申报表及其附列资料。"),
                new Chapter("第二章 申报资料",
                        "纳税人应当如实填报销项税额和进项税额，并留存增值税专用发票等抵扣凭证备查。",
                        "一般纳税人以一个月为一个纳税期的，应当自期满之日起十五日内申报纳税。"));
        doc("1004", "1112", 4, "个人所得税扣缴申报管理办法", "gerensuodeshuikoujiaoshenbaoguanlibanfa",
                "税务总局公告2018年第61号", "国家税务总局", "2018-12-21", null, "2019-01-01", "pdf", false,
                new Chapter("第一章 总则",
                        "扣缴义务人向个人支付所得时，应当依法办理全员全额扣缴申报。"),
                new Chapter("第二章 扣缴申报",
                        "扣缴义务人应当在次月十五日内将已扣税款缴入国库，并向税务机关报送扣缴申报表。"));
        doc("1005", "1121", 4, "劳动合同订立与解除指引", "laodonghetongdingliyujiechuzhiyin", "人社部发〔2022〕8号",
                "人力资源和社会保障部", "2022-02-25", null, "2022-02-25", "docx", false,
                new Chapter("第一章 劳动合同的订立",
                        "用人单位自用工之日起即与劳动者建立劳动关系，应当订立书面劳动合同。",
                        "劳动合同期限三个月以上不满一年的，试用期不得超过一个月。"),
                new Chapter("第二章 劳动合同的解除",
                        "用人单位与劳动者协商一致，可以解除劳动合同，并依法支付经济补偿。"));
        doc("1006", "1122", 2, "社会保险费征缴条例", "shehuibaoxianfeizhengjiaotiaoli", "国务院令第259号", "国务院",
                "1999-01-22", "2019-03-24", "1999-01-22", "pdf", true,
                new Chapter("第一章 总则",
                        "为了加强和规范社会保险费征缴工作，保障社会保险金的发放，制定本条例。"),
                new Chapter("第二章 征缴管理",
                        "缴费单位必须向社会保险经办机构办理社会保险登记，参加社会保险。",
                        "缴费单位和缴费个人应当以货币形式全额缴纳社会保险费。"));
        doc("1007", "1211", 2, "公司登记管理条例", "gongsidengjiguanlitiaoli", "国务院令第156号", "国务院",
                "1994-06-24", "2016-02-06", "1994-07-01", "pdf", false,
                new Chapter("第一章 总则",
                        "设立公司应当依法向公司登记机关申请设立登记，领取营业执照。"),
                new Chapter("第二章 登记事项",
                        "公司的登记事项包括名称、住所、法定代表人姓名、注册资本和经营范围。"));
        doc("1008", "1212", 3, "上市公司治理准则", "shangshigongsizhilizhunze", "证监会公告〔2018〕29号",
                "中国证券监督管理委员会", "2018-09-30", null, "2018-09-30", "docx", false,
                new Chapter("第一章 总则",
                        "上市公司应当建立健全公司治理结构，保护股东特别是中小股东的合法权益。"),
                new Chapter("第二章 董事与董事会",
                        "董事会应当设立审计委员会，审计委员会成员应当为不在上市公司担任高级管理人员的董事。"));
        doc("1009", "122", 3, "个体工商户登记管理办法", "getigongshanghudengjiguanlibanfa", "市场监管总局令第55号",
                "国家市场监督管理总局", "2022-10-01", null, "2022-11-01", "pdf", false,
                new Chapter("第一章 总则",
                        "有经营能力的公民从事工商业经营的，应当依法登记为个体工商户。"),
                new Chapter("第二章 登记事项",
                        "个体工商户的登记事项包括经营者姓名、组成形式、经营范围和经营场所。",
                        "个体工商户变更经营者的，可以直接申请办理变更登记。"));
        doc("1010", "1311", 3, "食品生产许可管理办法", "shipinshengchanxukeguanlibanfa", "市场监管总局令第24号",
                "国家市场监督管理总局", "2020-01-02", null, "2020-03-01", "pdf", true,
                new Chapter("第一章 总则",
                        "在中华人民共和国境内从事食品生产活动，应当依法取得食品生产许可证。"),
                new Chapter("第二章 申请与受理",
                        "申请食品生产许可，应当具有与生产的食品品种相适应的生产场所和设备设施。",
                        "食品生产许可证有效期为五年，有效期届满需要延续的，应当提前申请。"));
        doc("1011", "1312", 4, "食品经营许可审查通则", "shipinjingyingxukeshenchatongze", "市监食经〔2024〕3号",
                "国家市场监督管理总局", "2024-03-15", null, "2024-04-01", "docx", false,
                new Chapter("第一章 总则",
                        "本通则适用于市场监督管理部门对食品经营许可申请的审查。"),
                new Chapter("第二章 审查要求",
                        "经营场所应当保持清洁，并与有毒有害场所保持规定的距离。",
                        "从事食品经营的，应当配备食品安全管理人员，审查合格后发放许可证。"));
        doc("1012", "1321", 3, "建筑工程施工许可管理办法", "jianzhugongchengshigongxukeguanlibanfa", "住建部令第18号",
                "住房和城乡建设部", "2014-06-25", "2021-03-30", "2014-10-25", "pdf", false,
                new Chapter("第一章 总则",
                        "建设单位在开工前应当依照本办法向工程所在地的主管部门申请领取施工许可证。"),
                new Chapter("第二章 申请条件",
                        "申请施工许可证，应当已经办理用地批准手续，并已确定施工企业。"));

        doc("2001", "2111", 5, "关于加大研发费用税前加计扣除政策力度的通知",
                "guanyujiadayanfafeiyongshuiqianjiajikouchuzhengcelidudetongzhi", "财税〔2023〕7号", "财政部",
                "2023-03-26", null, "2023-01-01", "pdf", true,
                new Chapter("一、政策内容",
                        "企业开展研发活动中实际发生的研发费用，未形成无形资产计入当期损益的，在按规定据实扣除的基础上，再按照实际发生额的100%在税前加计扣除。"),
                new Chapter("二、执行时间",
                        "本通知自2023年1月1日起执行，企业享受优惠事项采取自行判别、申报享受、相关资料留存备查的办理方式。"));
        doc("2002", "2121", 5, "关于做好农业生产补贴发放工作的通知", "guanyuzuohaonongyeshengchanbutiefafanggongzuodetongzhi",
                "农计财发〔2023〕12号", "农业农村部", "2023-05-10", null, "2023-05-10", "docx", false,
                new Chapter("一、总体要求",
                        "各地要按照精准发放的原则，将补贴资金及时足额发放到实际种粮农民手中。"),
                new Chapter("二、工作措施",
                        "补贴发放情况应当在村内公示，公示期不少于七日。",
                        "严禁截留、挤占、挪用补贴资金。"));
        doc("2003", "2211", 6, "数据要素流通指导意见", "shujuyaosuliutongzhidaoyijian", "发改数据〔2024〕5号",
                "国家发展和改革委员会", "2024-01-18", null, "2024-01-18", "pdf", false,
                new Chapter("一、总体要求",
                        "以促进数据合规高效流通使用为主线，培育数据要素市场。"),
                new Chapter("二、重点任务",
                        "建立数据产权登记制度，探索公共数据授权运营。",
                        "支持企业依法开展数据交易，保护个人信息安全。"));
        doc("2004", "2221", 3, "分布式光伏发电项目管理办法", "fenbushiguangfufadianxiangmuguanlibanfa", "国能发新能规〔2023〕4号",
                "国家能源局", "2023-09-05", "2024-06-12", "2023-10-01", "pdf", false,
                new Chapter("一、项目备案",
                        "分布式光伏发电项目实行备案管理，由项目所在地能源主管部门办理。"),
                new Chapter("二、并网运行",
                        "电网企业应当为分布式光伏发电项目提供便捷的并网服务。"));
        doc("2005", "2311", 4, "小微企业普惠性税收减免政策", "xiaoweiqiyepuhuixingshuishoujianmianzhengce", "财税〔2023〕12号",
                "财政部", "2023-08-02", null, "2023-01-01", "pdf", true,
                new Chapter("一、减免内容",
                        "对小型微利企业年应纳税所得额不超过三百万元的部分，减按25%计入应纳税所得额。",
                        "对增值税小规模纳税人减半征收资源税、城市维护建设税等税费。"),
                new Chapter("二、执行期限",
                        "本政策执行至2027年12月31日。"));
        doc("2006", "2312", 6, "关于进一步加强小微企业融资服务的指导意见",
                "guanyujinyibujiaqiangxiaoweiqiyerongzifuwudezhidaoyijian", "工信部联企业〔2024〕2号",
                "工业和信息化部", "2024-02-20", null, "2024-02-20", "docx", false,
                new Chapter("一、总体要求",
                        "引导金融机构加大对小微企业的信贷投放，降低综合融资成本。"),
                new Chapter("二、主要措施",
                        "推广应收账款融资和知识产权质押融资。",
                        "完善政府性融资担保体系，扩大担保覆盖面。"));
        // Monthly notices, enough for lists to run past one page (20) and for sections to fold.
        for (int i = 1; i <= 20; i++) {
            String month = String.format("2024-%02d-%02d", (i + 1) / 2, 10 + i % 2 * 10);
            doc(String.valueOf(1100 + i), "1122", 4, "社会保险费缴费基数公告（第" + i + "期）",
                    "shehuibaoxianfeijiaofeijishugonggao" + i, "人社公告〔2024〕" + i + "号", "人力资源社会保障部",
                    month, null, month, "pdf", false,
                    new Chapter("一、缴费基数", "本期社会保险费缴费基数按上年度平均工资核定，第" + i + "期起执行。"));
            doc(String.valueOf(2100 + i), "2311", 4, "小微企业税费优惠政策解读（第" + i + "期）",
                    "xiaoweiqiyeshuifeiyouhuizhengcejiedu" + i, "税总公告〔2024〕" + i + "号", "国家税务总局",
                    month, null, month, "pdf", false,
                    new Chapter("一、政策要点", "本期解读小微企业增值税和所得税优惠的适用条件，第" + i + "期。"));
        }
    }
}
