package backend;

import backend.Store.Row;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that answers
 * every endpoint of the app's net/biz services from its Store. It serves the API under /api/ (the
 * app's BASE_URL), the avatar upload /upload.php and the uploads under /upload/ (FILE_URL), the HTML
 * pages under /api/html/, the seed's placeholder files under /static/ and a portal page at /.
 * Answers are HTTP 200 with {"code":1,"msg":"","content":...}, or a failure code and a message.
 * It never marks an order paid, holds no redeem codes and grants VIP to no one: entitlement comes
 * from paid orders, and only a test marks one paid, in the store.
 * Start: java backend.Server PORT, or Server.start(port) in process (port 0 = any free port).
 */
public class Server implements HttpHandler {

    private static final int PAGE = 20;
    private static final long KEY_SECONDS = 48 * 3600, CODE_SECONDS = 600, YEAR = 365 * 86400;

    /** A failure answer: HTTP 200 with this code (0 generic, -1 key, -2 login, -3 no data) and message. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One kind of content; its type number is the one the app's favourites, comments, search and orders use. */
    private static class Kind {
        final String type, p, id, time, title;
        final List<Row> rows;
        final String[] keys;

        Kind(String type, String p, List<Row> rows, String time, String title, String... keys) {
            this.type = type;
            this.p = p;
            this.id = p + "id";
            this.rows = rows;
            this.time = time;
            this.title = title;
            this.keys = keys;
        }
    }

    private final HttpServer http;
    private final Path dir;
    private final String root;
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Kind news, vod, live, edu, famous;
    private final Kind[] kinds;
    private final Map<String, Kind> byFile = new HashMap<>();

    /** Starts the server on 127.0.0.1 at the port (0 = any free port) with the seed in stubs/server/data. */
    public static Server start(int port) throws IOException {
        return new Server(port, Paths.get("stubs", "server", "data"));
    }

    public static void main(String[] args) throws IOException {
        Server server = start(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in at " + server.url() + " (point the app at it with -Dselrario.backend=" + server.url() + ")");
    }

    private Server(int port, Path dir) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.dir = dir;
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = Store.load(dir.resolve("seed.json"), root);
        news = new Kind("1", "n", store.news, "ntime", "资讯", "nid", "nname", "nimg", "ndescription", "nhit", "ntime");
        vod = new Kind("2", "v", store.vods, "vtime", "视频", "vid", "vname", "vuid", "vcolumnid", "vimg", "vusername", "vhit", "vtime");
        live = new Kind("3", "l", store.lives, "lstarttime", "直播", "lid", "lname", "lusername", "luid", "limg", "lcolumnid",
                "lstarttime", "lhit", "lstatus");
        edu = new Kind("4", "e", store.courses, "etime", "课堂", "eid", "ename", "edescription", "ehit", "price");
        famous = new Kind("5", "a", store.artists, "aid", "名家", "aid", "aname", "apic", "sasyn");
        kinds = new Kind[]{null, news, vod, live, edu, famous};
        byFile.put("news", news);
        byFile.put("video", vod);
        byFile.put("live", live);
        byFile.put("education", edu);
        http.createContext("/", this);
        http.start();
    }

    /** The root URL, e.g. http://127.0.0.1:8800/; the app's BASE_URL is this plus "api/". */
    public String url() {
        return root;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/api/html/")) {
                String html = page(path.substring(10).replace(".php", ""), query);
                byte[] data = html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8);
                send(exchange, html == null ? 404 : 200, "text/html; charset=utf-8", data);
            } else if (path.startsWith("/api/") || path.equals("/upload.php")) {
                Map<String, Object> answer = new LinkedHashMap<>();
                try {
                    Object content = path.equals("/upload.php") ? upload(exchange, query) : api(path, query, exchange);
                    answer.put("code", 1);
                    answer.put("msg", "");
                    answer.put("content", content);
                } catch (Fail fail) {
                    answer.put("code", fail.code);
                    answer.put("msg", fail.getMessage());
                }
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                file(exchange, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", new byte[0]);
        } finally {
            exchange.close();
        }
    }

    private Object api(String path, Map<String, String> query, HttpExchange exchange) throws IOException {
        String file = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        String action = query.get("a") == null ? "" : query.get("a");
        Map<String, String> f = form(new String(read(exchange), StandardCharsets.UTF_8));
        String key = f.remove("k");
        if (file.equals("pass") && action.equals("gp")) {
            // The app sends its built-in key in the query; the answer is a fresh key for the day.
            if (!store.config.get("appkey").equals(query.get("k"))) {
                throw new Fail(-1, "接口密钥无效");
            }
            Row minted = new Row().with("key", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()), "time", now());
            store.keys.add(minted);
            return new Row().with("key", minted.get("key"));
        }
        Row issued = Store.find(store.keys, "key", key);
        if (issued == null || seconds() - issued.num("time") > KEY_SECONDS) {
            throw new Fail(-1, "接口密钥无效");
        }
        Row me = user(f.get("uid"));
        int n = number(f.get("n"));
        Kind k = byFile.get(file);
        if (k != null) {
            switch (action) {
                case "gcar":
                    return banners(file);
                case "ghot":
                    Map<String, Object> hot = new LinkedHashMap<>();
                    hot.put("hotlist", views(k, top(k.rows, k.p + "hit", 5), me));
                    hot.put("newlist", views(k, top(k.rows, k.time, 6), me));
                    return hot;
                case "gnl":
                case "gvl":
                case "gel":
                    return views(k, page(newest(byColumn(k, f.get("c")), k), n), me);
                case "gll": // the app sends a page index here
                    return views(k, page(liveOrder(byColumn(k, f.get("c"))), n * PAGE), me);
                case "gll_ls":
                    return views(k, page(liveOrder(k.rows), n), me);
                case "gnbi":
                case "gvbi":
                case "glbi":
                case "gebi":
                    return detail(k, item(k, f.get(k.id)), me);
                case "zan":
                    item(k, f.get(k.id)).add(k.p + "zan", 1);
                    return null;
                case "czan":
                    Row comment = Store.find(store.comments, "cid", f.get("cid"));
                    if (comment == null) {
                        throw new Fail(0, "评论不存在");
                    }
                    comment.add("czan", 1);
                    return null;
                case "ac":
                    return comment(k, item(k, f.get(k.id)), f, me);
                case "gcbi":
                    if (k == edu) {
                        List<Row> chapters = new ArrayList<>();
                        for (Row chapter : Store.all(store.chapters, "eid", item(k, f.get("eid")).get("eid"))) {
                            chapters.add(chapter.pick("ecid", "ecname", "ecurl"));
                        }
                        return page(chapters, 0);
                    }
                    return comments(k, f.get(k.id), n);
                case "gcobi": // the app sends a page index here
                    return comments(k, f.get(k.id), n * PAGE);
            }
        }
        switch (file + "." + action) {
            case "app.gav":
                return store.config.pick("androidver");
            case "app.gad":
                return store.config.pick("androiddes");
            case "app.gau":
                return store.config.pick("androidurl");
            case "ad.ad":
                return store.ads;
            case "tongji.tj":
                store.stats.add(new Row(f).with("time", now()));
                return null;
            case "feedback.fb":
                String feedback = text(f.get("c"), "请输入反馈内容");
                store.feedback.add(new Row().with("uid", me == null ? "0" : me.get("uid"), "c", feedback, "time", now()));
                return null;
            case "report.rp":
                store.reports.add(new Row(f).with("time", now()));
                return null;
            case "choujiang.c":
                return draw(login(me));
            case "column.gnc":
                return columns("news");
            case "column.gec":
                return columns("edu");
            case "column.gvc":
                return columns("vod");
            case "column.glc":
                return columns("live");
            case "first.gcar":
                return banners("first");
            case "first.gti":
                return store.config.pick("topimg");
            case "first.glist":
                Map<String, Object> index = new LinkedHashMap<>();
                index.put("newslist", views(news, top(news.rows, news.time, 5), me));
                index.put("livelist", views(live, first(liveOrder(live.rows), 4), me));
                index.put("videolist", views(vod, top(vod.rows, vod.time, 5), me));
                index.put("edulist", views(edu, top(edu.rows, edu.time, 3), me));
                return index;
            case "recommend.gfrl":
                return recommends("first");
            case "recommend.gml":
                return recommends("mine");
            case "search.kw":
                List<Row> words = new ArrayList<>();
                for (Row word : top(store.keywords, "count", 10)) {
                    words.add(word.pick("word"));
                }
                return words;
            case "search.s":
                return search(kind(f.get("type")), f.get("kw") == null ? "" : f.get("kw"), n, me);
            case "danmu.in":
            case "danmu.out":
                Row room = item(live, f.get("lid"));
                room.put("rs", String.valueOf(Math.max(0, room.num("rs") + (action.equals("in") ? 1 : -1))));
                return null;
            case "danmu.gd":
                return danmu(item(live, f.get("lid")), number(f.get("dn")));
            case "danmu.sd":
                item(live, f.get("lid"));
                store.danmu.add(new Row().with("seq", Store.nextId(store.danmu, "seq"), "lid", f.get("lid"), "uid", me == null ? "0" : me.get("uid"),
                        "unickname", me == null ? "游客" : me.get("unickname"), "c", text(f.get("c"), "请输入弹幕内容"), "time", now()));
                return null;
            case "arter.gal":
                return views(famous, page(famous.rows, n), me);
            case "arter.gabi":
                return artist(item(famous, f.get("aid")), me);
            case "arter.gai":
                return item(famous, f.get("aid")).pick("aid", "asyn");
            case "arter.gol":
                return works(store.works, n);
            case "arter.gaol":
                return works(Store.all(store.works, "aid", f.get("aid")), n);
            case "arter.goi":
                Row work = Store.find(store.works, "oid", f.get("oid"));
                if (work == null) {
                    throw new Fail(0, "内容不存在");
                }
                return new Row(work);
            case "arter.ganl":
                return views(news, page(newest(Store.all(news.rows, "aid", f.get("aid")), news), n), me);
            case "arter.gavl":
                return views(vod, page(newest(Store.all(vod.rows, "aid", f.get("aid")), vod), n), me);
            case "arter.gall":
                return views(live, page(liveOrder(Store.all(live.rows, "aid", f.get("aid"))), n), me);
            case "sms.ssms":
                return sendCode(f.get("p"));
            case "sms.csms":
                checkCode(f.get("p"), f.get("c"));
                return null;
            case "member.login":
                Row code = checkCode(f.get("p"), f.get("c"));
                store.sms.remove(code);
                Row phoneUser = Store.find(store.users, "uphone", f.get("p"));
                return view(phoneUser != null ? phoneUser : newUser(f.get("p"), "用户" + f.get("p").substring(7), ""));
            case "member.lbo":
                return view(otherLogin(f));
            case "member.bp":
                return bindPhone(login(me), f);
            case "member.bo":
                return bindOther(login(me), f);
            case "member.gbo":
                login(me);
                return new Row().with("qq", binding(me, "1") == null ? "0" : "1", "wechat", binding(me, "2") == null ? "0" : "1");
            case "member.dbo":
                return unbind(login(me), f.get("type"));
            case "member.emi":
                login(me);
                for (String field : new String[]{"unickname", "uheadimg", "usign"}) {
                    if (f.containsKey(field)) {
                        me.put(field, f.get(field));
                    }
                }
                return null;
            case "member.gmbi":
                return view(login(me));
            case "collection.c":
                return collect(login(me), kind(f.get("type")), f.get("pid"));
            case "ucenter.gmc":
                return collected(login(me), kind(f.get("type")), n);
            case "ucenter.gmr":
                return replies(login(me), n);
            case "ucenter.gme":
                List<Row> bought = new ArrayList<>();
                for (Row order : newest(Store.all(store.orders, "uid", login(me).get("uid"), "otype", edu.type, "ostatus", "1"), "otime", "oid")) {
                    Row course = Store.find(edu.rows, "eid", order.get("pid"));
                    if (course != null && !bought.contains(course)) {
                        bought.add(course);
                    }
                }
                return views(edu, page(bought, 0), me);
            case "ucenter.gms":
                return mineWeb("score.php?uid=" + login(me).get("uid"), "0");
            case "ucenter.gmm":
                return mineWeb("vip.php?uid=" + login(me).get("uid"), "0");
            case "ucenter.gma":
                return mineWeb("active.php", "1");
            case "ucenter.gmabout":
                return mineWeb("about.php", "1");
            case "ucenter.gmk":
                return mineWeb("contact.php", "1");
            case "ucenter.gmh":
                return mineWeb("help.php", "1");
            case "ucenter.gmsi":
                return mineWeb("system.php", "0");
            case "coupon.gcl":
                List<Row> coupons = new ArrayList<>();
                for (Row coupon : page(store.coupons, n)) {
                    coupons.add(coupon.pick("cpid", "cpname", "cpmoney", "type", "typeid"));
                }
                return coupons;
            case "order.ao":
                return newOrder(login(me), f.get("type"), f.get("pid"));
            case "order.gobi":
                return orderDetail(order(f.get("oid")));
            case "order.galipaystr":
            case "order.gwxstr":
                return pay(order(f.get("oid")), f.get("score"), action.equals("gwxstr"));
            case "order.uredeem":
                Row toRedeem = order(f.get("oid"));
                if (!toRedeem.get("uid").equals(login(me).get("uid")) || "1".equals(toRedeem.get("ostatus"))) {
                    throw new Fail(0, "订单无效");
                }
                throw new Fail(0, "兑换码无效");
            case "order.gol":
                List<Row> orders = new ArrayList<>();
                for (Row order : newest(Store.all(store.orders, "uid", login(me).get("uid")), "otime", "oid")) {
                    orders.add(order.pick("oid", "onum", "gname", "omoney", "otime", "ostatus", "otype", "pid"));
                }
                return page(orders, 0);
            default:
                throw new Fail(0, "未知接口");
        }
    }

    // ---- content

    private Kind kind(String type) {
        int index = number(type);
        if (index < 1 || index >= kinds.length) {
            throw new Fail(0, "类型错误");
        }
        return kinds[index];
    }

    private Row item(Kind k, String id) {
        Row row = Store.find(k.rows, k.id, id);
        if (row == null) {
            throw new Fail(0, "内容不存在");
        }
        return row;
    }

    /** The list bean of the kind: NewsInfo, VodInfo, LiveInfo, EduInfo or FamousInfo. */
    private List<Row> views(Kind k, List<Row> rows, Row me) {
        List<Row> views = new ArrayList<>();
        for (Row row : rows) {
            Row view = row.pick(k.keys);
            Row column = Store.find(store.columns, "cid", row.get(k.p + "columnid"));
            if (column != null) {
                view.put(k.p + "columnname", column.get("cname"));
            }
            if (k == edu) {
                view.put("eclassnum", String.valueOf(Store.all(store.chapters, "eid", row.get("eid")).size()));
                Row teacher = Store.find(store.artists, "aid", row.get("aid"));
                view.putAll((teacher == null ? new Row() : teacher).pick("aname", "apic", "sasyn"));
            }
            if (k == famous) {
                view.put("acollection", isCollected(me, k, row) ? "1" : "0");
            }
            views.add(view);
        }
        return views;
    }

    /** NewsDetailInfo, VodDetailInfo, LiveDetailInfo or EduDetailInfo: the record, its hit counted, with the user's flags. */
    private Row detail(Kind k, Row row, Row me) {
        row.add(k.p + "hit", 1);
        Row view = new Row(row);
        view.put(k.p + "collection", isCollected(me, k, row) ? "1" : "0");
        if (row.containsKey("price")) {
            view.put("play", entitled(me, k, row) ? "1" : "0");
        }
        if (k == live) {
            view.put("lcolmnid", row.get("lcolumnid"));
        }
        return view;
    }

    /** Free, bought by a paid order, or covered by a paid VIP membership. */
    private boolean entitled(Row me, Kind k, Row row) {
        return row.num("price") <= 0 || me != null && (vipEnd(me) > seconds()
                || Store.find(store.orders, "uid", me.get("uid"), "otype", k.type, "pid", row.get(k.id), "ostatus", "1") != null);
    }

    private List<Row> byColumn(Kind k, String column) {
        return column == null || column.isEmpty() || column.equals("0") ? k.rows : Store.all(k.rows, k.p + "columnid", column);
    }

    /** Items [from, from + 20), or the "no data" failure the app's lists wait for. */
    private static List<Row> page(List<Row> rows, int from) {
        if (from < 0 || from >= rows.size()) {
            throw new Fail(-3, "暂无数据");
        }
        return rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    private static List<Row> first(List<Row> rows, int count) {
        return rows.subList(0, Math.min(count, rows.size()));
    }

    /** The rows by the numeric field, highest first (ties: the highest id first), at most count. */
    private static List<Row> top(List<Row> rows, String field, int count) {
        return first(newest(rows, field, null), count);
    }

    private static List<Row> newest(List<Row> rows, Kind k) {
        return newest(rows, k.time, k.id);
    }

    private static List<Row> newest(List<Row> rows, final String field, final String id) {
        List<Row> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                int c = Long.compare(b.num(field), a.num(field));
                return c != 0 || id == null ? c : Long.compare(b.num(id), a.num(id));
            }
        });
        return sorted;
    }

    /** Live now, then scheduled by start time, then replays newest first. */
    private static List<Row> liveOrder(List<Row> rows) {
        List<Row> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                int c = Integer.compare(rank(a), rank(b)), start = Long.compare(a.num("lstarttime"), b.num("lstarttime"));
                return c != 0 ? c : rank(a) == 1 ? start : -start;
            }

            int rank(Row row) {
                return row.get("lstatus").equals("5") ? 0 : row.get("lstatus").equals("4") ? 1 : 2;
            }
        });
        return sorted;
    }

    private List<Row> banners(String module) {
        List<Row> banners = new ArrayList<>();
        for (Row banner : Store.all(store.banners, "module", module)) {
            banners.add(banner.pick("bname", "bimg", "btype", "bvalue", "isshare"));
        }
        return banners;
    }

    private List<Row> columns(String module) {
        List<Row> columns = new ArrayList<>();
        for (Row column : Store.all(store.columns, "module", module)) {
            columns.add(column.pick("cid", "cname", "cimg"));
        }
        return columns;
    }

    private List<Row> recommends(String module) {
        List<Row> recommends = new ArrayList<>();
        for (Row recommend : Store.all(store.recommends, "module", module)) {
            recommends.add(recommend.pick("rid", "rname", "rtype", "rvalue", "rimg"));
        }
        return recommends;
    }

    private List<Row> works(List<Row> rows, int n) {
        List<Row> works = new ArrayList<>();
        for (Row work : page(newest(rows, "oaddtime", "oid"), n)) {
            works.add(work.pick("oid", "oname", "oyears", "oauthor", "osize", "oimg"));
        }
        return works;
    }

    private Map<String, Object> artist(Row artist, Row me) {
        String aid = artist.get("aid");
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("info", views(famous, Collections.singletonList(artist), me).get(0));
        detail.put("newslist", views(news, first(newest(Store.all(news.rows, "aid", aid), news), 3), me));
        detail.put("videolist", views(vod, first(newest(Store.all(vod.rows, "aid", aid), vod), 4), me));
        detail.put("livelist", views(live, first(liveOrder(Store.all(live.rows, "aid", aid)), 4), me));
        List<Row> works = Store.all(store.works, "aid", aid);
        detail.put("opuslist", works.isEmpty() ? works : first(works(works, 0), 4));
        return detail;
    }

    /** Title or description holding the words, case aside; the first page also counts the words. */
    private List<Row> search(Kind k, String words, int n, Row me) {
        if (n == 0 && !words.trim().isEmpty()) {
            Row counted = Store.find(store.keywords, "word", words.trim());
            if (counted == null) {
                store.keywords.add(counted = new Row().with("word", words.trim(), "count", "0"));
            }
            counted.add("count", 1);
        }
        String wanted = words.trim().toLowerCase();
        List<Row> found = new ArrayList<>();
        for (Row row : k.rows) {
            String description = row.get(k == famous ? "sasyn" : k.p + "description");
            if ((row.get(k.p + "name") + " " + description).toLowerCase().contains(wanted)) {
                found.add(row);
            }
        }
        return views(k, page(k == live ? liveOrder(found) : newest(found, k), n), me);
    }

    // ---- comments, favourites, live room

    private Object comment(Kind k, Row row, Map<String, String> f, Row me) {
        login(me);
        String ruid = f.get("ruid") == null || f.get("ruid").isEmpty() ? "0" : f.get("ruid");
        store.comments.add(new Row().with("cid", Store.nextId(store.comments, "cid"), "type", k.type, "pid", row.get(k.id), "uid", me.get("uid"),
                "ccontent", text(f.get("c"), "评论内容不能为空"), "ctime", now(), "czan", "0", "ruid", ruid));
        row.add(k.p + "re", 1);
        return null;
    }

    /** NewsComment, VodComment, LiveComment or EduComment: one shape, the item's id under its own key. */
    private List<Row> comments(Kind k, String id, int from) {
        List<Row> comments = new ArrayList<>();
        for (Row comment : page(newest(Store.all(store.comments, "type", k.type, "pid", id), "ctime", "cid"), from)) {
            Row author = user(comment.get("uid")), replied = user(comment.get("ruid"));
            comments.add(comment.pick("cid", "uid", "ccontent", "ctime", "czan", "ruid").with(k.id, id,
                    "unickname", author == null ? "" : author.get("unickname"), "uheadimg", author == null ? "" : author.get("uheadimg"),
                    "runickname", replied == null ? "" : replied.get("unickname")));
        }
        return comments;
    }

    /** MineReply rows: the comments the user wrote or was answered in, newest first. */
    private List<Row> replies(Row me, int n) {
        List<Row> mine = new ArrayList<>();
        for (Row comment : newest(store.comments, "ctime", "cid")) {
            if (me.get("uid").equals(comment.get("uid")) || me.get("uid").equals(comment.get("ruid"))) {
                mine.add(comment);
            }
        }
        List<Row> replies = new ArrayList<>();
        for (Row comment : page(mine, n)) {
            Kind k = kind(comment.get("type"));
            Row author = user(comment.get("uid")), row = Store.find(k.rows, k.id, comment.get("pid"));
            replies.add(comment.pick("ccontent", "ctime", "type").with("rid", comment.get("pid"), "tabid", comment.get("pid"),
                    "uheadimg", author == null ? "" : author.get("uheadimg"), "unickname", author == null ? "" : author.get("unickname"),
                    "typename", k.title, "title", row == null ? "" : row.get(k.p + "name")));
        }
        return replies;
    }

    private boolean isCollected(Row me, Kind k, Row row) {
        return me != null && Store.find(store.collections, "uid", me.get("uid"), "type", k.type, "pid", row.get(k.id)) != null;
    }

    /** Adds the favourite, or removes it when it is there. */
    private Object collect(Row me, Kind k, String pid) {
        Row row = item(k, pid);
        Row found = Store.find(store.collections, "uid", me.get("uid"), "type", k.type, "pid", row.get(k.id));
        if (found != null) {
            store.collections.remove(found);
        } else {
            store.collections.add(new Row().with("uid", me.get("uid"), "type", k.type, "pid", row.get(k.id), "time", now()));
        }
        return null;
    }

    private List<Row> collected(Row me, Kind k, int n) {
        List<Row> favourites = new ArrayList<>(Store.all(store.collections, "uid", me.get("uid"), "type", k.type));
        Collections.reverse(favourites);
        List<Row> rows = new ArrayList<>();
        for (Row favourite : newest(favourites, "time", null)) {
            Row row = Store.find(k.rows, k.id, favourite.get("pid"));
            if (row != null) {
                rows.add(row);
            }
        }
        return views(k, page(rows, n), me);
    }

    /** DanmuResult: the room's likes, audience and last sequence, and the danmu after dn (the last 20 when dn is 0). */
    private Map<String, Object> danmu(Row live, int dn) {
        List<Row> list = new ArrayList<>();
        int last = 0;
        for (Row danmu : Store.all(store.danmu, "lid", live.get("lid"))) {
            last = Math.max(last, (int) danmu.num("seq"));
            if (danmu.num("seq") > dn) {
                list.add(danmu.pick("unickname", "c"));
            }
        }
        list = dn == 0 ? list.subList(Math.max(0, list.size() - 20), list.size()) : first(list, 100);
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("zan", live.get("lzan"));
        room.put("rs", live.get("rs") == null ? "0" : live.get("rs"));
        room.put("dn", last);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("room", room);
        result.put("dmlist", list);
        return result;
    }

    // ---- users

    /** The user of the uid, or null: absent, "", "0" or unknown uid means anonymous. */
    private Row user(String uid) {
        return uid == null || uid.isEmpty() || uid.equals("0") ? null : Store.find(store.users, "uid", uid);
    }

    private static Row login(Row me) {
        if (me == null) {
            throw new Fail(-2, "请先登录");
        }
        return me;
    }

    /** UserInfo, with the points left after paid orders and the VIP state of paid VIP orders. */
    private Row view(Row user) {
        Row view = user.pick("uid", "uphone", "unickname", "uheadimg", "usign", "uscore", "ustatus", "uvip", "uvipendtime");
        view.put("uscore", String.valueOf(score(user)));
        long end = vipEnd(user);
        if (end > 0) {
            view.with("uvip", end > seconds() ? "1" : "0", "uvipendtime", String.valueOf(end));
        }
        return view;
    }

    private long score(Row user) {
        long score = user.num("uscore");
        for (Row order : Store.all(store.orders, "uid", user.get("uid"), "ostatus", "1")) {
            score -= order.num("score");
        }
        return score;
    }

    /** The end of the VIP membership that the user's paid VIP orders give, a year each; 0 if none. */
    private long vipEnd(Row user) {
        long end = 0;
        for (Row order : newest(Store.all(store.orders, "uid", user.get("uid"), "otype", "1", "ostatus", "1"), "otime", "oid")) {
            end = Math.max(end, order.num("otime")) + YEAR;
        }
        return end;
    }

    private Row newUser(String phone, String nickname, String headImg) {
        Row user = new Row().with("uid", Store.nextId(store.users, "uid"), "uphone", phone, "unickname", nickname, "uheadimg", headImg,
                "usign", "", "uscore", "0", "ustatus", "1", "uvip", "0", "uvipendtime", "0", "utime", now());
        store.users.add(user);
        return user;
    }

    private Object sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(0, "手机号格式错误");
        }
        store.sms.removeAll(Store.all(store.sms, "p", phone));
        String code = String.format("%06d", random.nextInt(1000000));
        store.sms.add(new Row().with("p", phone, "c", code, "time", now()));
        // The verification code goes only to standard output; no SMS is sent.
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return null;
    }

    /** The stored SMS code of the phone if it matches and is fresh; the code stays for the login. */
    private Row checkCode(String phone, String code) {
        Row sent = Store.find(store.sms, "p", phone, "c", code);
        if (sent == null || seconds() - sent.num("time") > CODE_SECONDS) {
            throw new Fail(0, "验证码错误");
        }
        return sent;
    }

    private Row binding(Row user, String type) {
        return Store.find(store.bindings, "uid", user.get("uid"), "type", type);
    }

    private Row otherLogin(Map<String, String> f) {
        String type = f.get("type"), openId = f.get("openid");
        if (!"1".equals(type) && !"2".equals(type) || openId == null || openId.isEmpty()) {
            throw new Fail(0, "登录失败");
        }
        Row bound = Store.find(store.bindings, "type", type, "openid", openId);
        if (bound != null) {
            return user(bound.get("uid"));
        }
        Row user = newUser("", f.get("unickname") == null ? "" : f.get("unickname"), f.get("uheadimg") == null ? "" : f.get("uheadimg"));
        store.bindings.add(new Row().with("uid", user.get("uid"), "type", type, "openid", openId));
        return user;
    }

    private Row bindPhone(Row me, Map<String, String> f) {
        Row code = checkCode(f.get("p"), f.get("c"));
        Row owner = Store.find(store.users, "uphone", f.get("p"));
        if (owner != null && owner != me) {
            throw new Fail(0, "该手机号已被绑定");
        }
        store.sms.remove(code);
        me.put("uphone", f.get("p"));
        return view(me);
    }

    private Object bindOther(Row me, Map<String, String> f) {
        String type = f.get("type"), openId = f.get("openid");
        if (!"1".equals(type) && !"2".equals(type) || openId == null || openId.isEmpty()) {
            throw new Fail(0, "绑定失败");
        }
        if (binding(me, type) != null || Store.find(store.bindings, "type", type, "openid", openId) != null) {
            throw new Fail(0, "该账号已绑定");
        }
        store.bindings.add(new Row().with("uid", me.get("uid"), "type", type, "openid", openId));
        return null;
    }

    private Object unbind(Row me, String type) {
        Row bound = binding(me, type == null ? "" : type);
        if (bound == null) {
            throw new Fail(0, "未绑定该账号");
        }
        if (me.get("uphone").isEmpty() && Store.all(store.bindings, "uid", me.get("uid")).size() == 1) {
            throw new Fail(0, "请先绑定手机号");
        }
        store.bindings.remove(bound);
        return null;
    }

    /** The day's luck draw: points added to the user's score, once a day. */
    private Row draw(Row me) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (Store.find(store.draws, "uid", me.get("uid"), "date", today) != null) {
            throw new Fail(0, "今天已经抽过奖了");
        }
        int points = new int[]{5, 10, 20, 50}[random.nextInt(4)];
        me.add("uscore", points);
        store.draws.add(new Row().with("uid", me.get("uid"), "date", today, "points", String.valueOf(points), "time", now()));
        return new Row().with("jl", points + "积分");
    }

    private Row mineWeb(String page, String share) {
        return new Row().with("url", root + "api/html/" + page, "share", share);
    }

    // ---- orders

    private Row order(String oid) {
        Row order = Store.find(store.orders, "oid", oid);
        if (order == null) {
            throw new Fail(0, "订单不存在");
        }
        return order;
    }

    /** OrderInfo of the user's unpaid order for the product (VIP "1" with pid "0", or vod, live, course), made if new. */
    private Row newOrder(Row me, String type, String pid) {
        String name, money;
        if ("1".equals(type)) {
            if (vipEnd(me) > seconds()) {
                throw new Fail(0, "您已是会员");
            }
            pid = "0";
            name = "VIP会员";
            money = store.config.get("vipprice");
        } else {
            Kind k = kind(type);
            if (k == news || k == famous) {
                throw new Fail(0, "类型错误");
            }
            Row row = item(k, pid);
            if (row.num("price") <= 0) {
                throw new Fail(0, "该内容免费");
            }
            if (entitled(me, k, row)) {
                throw new Fail(0, "您已购买");
            }
            name = row.get(k.p + "name");
            money = row.get("price");
        }
        Row order = Store.find(store.orders, "uid", me.get("uid"), "otype", type, "pid", pid, "ostatus", "0");
        if (order == null) {
            order = new Row().with("oid", Store.nextId(store.orders, "oid"), "onum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + String.format("%04d", random.nextInt(10000)), "uid", me.get("uid"), "otype", type, "pid", pid, "gname", name,
                    "omoney", money, "score", "0", "ostatus", "0", "otime", now());
            store.orders.add(order);
        }
        return new Row().with("oid", order.get("oid"), "channel", store.config.get("channel"));
    }

    /** OrderDetailInfo: the points usable on it (1 point = 1 yuan) and the best coupon for the product. */
    private Row orderDetail(Row order) {
        Row owner = user(order.get("uid"));
        long score = owner == null ? 0 : score(owner), coupon = 0;
        for (Row c : Store.all(store.coupons, "type", order.get("otype"), "typeid", order.get("pid"))) {
            coupon = Math.max(coupon, c.num("cpmoney"));
        }
        return order.pick("oid", "gname").with("money", order.get("omoney"), "score", String.valueOf(Math.min(score, order.num("omoney"))),
                "coupon", String.valueOf(coupon), "uscore", String.valueOf(score));
    }

    /**
     * AlipayOrder or WechatOrder for the order less the points the user puts in (kept on the order and
     * taken from the score once it is paid). The app never says whether a coupon was ticked, so none
     * is taken off here. Nothing here marks the order paid.
     */
    private Row pay(Row order, String points, boolean wechat) throws UnsupportedEncodingException {
        if ("1".equals(order.get("ostatus"))) {
            throw new Fail(0, "订单已支付");
        }
        Row owner = user(order.get("uid"));
        long score = number(points);
        if (owner == null || score < 0 || score > Math.min(score(owner), order.num("omoney"))) {
            throw new Fail(0, "积分不足");
        }
        order.put("score", String.valueOf(score));
        String amount = String.valueOf(order.num("omoney") - score), time = now(), nonce = Long.toHexString(random.nextLong());
        if (wechat) {
            Row params = new Row().with("appid", store.config.get("wxappid"), "partnerid", store.config.get("wxpartnerid"),
                    "prepay_id", "wx" + order.get("onum"), "noncestr", nonce, "timestamp", time);
            // WeChat Pay signs app payments with MD5 or HMAC-SHA256 over the sorted parameters and
            // the merchant key, and its prepay_id comes from WeChat's unified order call. Here the
            // sign is the uppercase hex of String.hashCode, and the prepay_id is built from the
            // order number.
            return params.with("sign", Integer.toHexString((params.toString() + amount).hashCode()).toUpperCase());
        }
        String content = gson.toJson(new Row().with("out_trade_no", order.get("onum"), "total_amount", amount, "subject", order.get("gname")));
        // Alipay expects this timestamp as yyyy-MM-dd HH:mm:ss; this string carries epoch seconds.
        String string = "app_id=" + store.config.get("alipayappid") + "&biz_content=" + URLEncoder.encode(content, "UTF-8")
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + time + "&version=1.0";
        // For sign_type=RSA2, Alipay expects an RSA signature of the sorted parameters made with
        // the merchant's private key. Here the sign is only the hex of String.hashCode, which
        // Alipay's check would not accept.
        return new Row().with("orderstring", string + "&sign=" + Integer.toHexString(string.hashCode()));
    }

    // ---- pages, files, upload

    /** The HTML page of the name, or null: the user's points and VIP pages, share pages, or a seed page. */
    private String page(String name, Map<String, String> query) {
        String[] shares = {"sharenews", "sharevideo", "sharelive", "shareedu"};
        for (int i = 0; i < shares.length; i++) {
            if (name.equals(shares[i])) {
                Kind k = kinds[i + 1];
                Row row = Store.find(k.rows, k.id, query.get("id"));
                return row == null ? null : html(row.get(k.p + "name"), "<p><img src=\"" + row.get(k.p + "img") + "\"></p><p>"
                        + escape(row.get(k.p + "description")) + "</p>");
            }
        }
        Row user = user(query.get("uid"));
        if (name.equals("score") || name.equals("vip")) {
            if (user == null) {
                return html(name.equals("score") ? "我的积分" : "我的会员", "<p>请先登录</p>");
            }
            if (name.equals("vip")) {
                long end = vipEnd(user);
                String until = new SimpleDateFormat("yyyy-MM-dd").format(new Date(end * 1000));
                return html("我的会员", end > seconds() ? "<p>会员有效期至 " + until + "</p>"
                        : "<p>您还不是会员，会员价 " + store.config.get("vipprice") + " 元/年</p>");
            }
            StringBuilder body = new StringBuilder("<p>当前积分：" + score(user) + "</p><ul>");
            for (Row draw : Store.all(store.draws, "uid", user.get("uid"))) {
                body.append("<li>").append(draw.get("date")).append(" 抽奖 +").append(draw.get("points")).append("</li>");
            }
            for (Row order : Store.all(store.orders, "uid", user.get("uid"), "ostatus", "1")) {
                if (order.num("score") > 0) {
                    body.append("<li>").append(escape(order.get("gname"))).append(" 抵扣 -").append(order.get("score")).append("</li>");
                }
            }
            return html("我的积分", body + "</ul>");
        }
        return store.pages.get(name) == null ? null : html(name, store.pages.get(name));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + escape(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** GET of the portal page (/), an upload (/upload/...) or a seed file (/static/...), with its length. */
    private void file(HttpExchange exchange, String path) throws IOException {
        byte[] data = store.files.get(path.substring(1));
        Path file = dir.resolve(path.substring(1)).normalize();
        if (path.equals("/")) {
            data = html("美术影音", store.pages.get("portal")).getBytes(StandardCharsets.UTF_8);
        } else if (data == null && file.startsWith(dir.resolve("static")) && Files.isRegularFile(file)) {
            data = Files.readAllBytes(file);
        }
        String extension = path.substring(path.lastIndexOf('.') + 1);
        String type = path.equals("/") ? "text/html; charset=utf-8" : extension.equals("apk") ? "application/vnd.android.package-archive"
                : extension.equals("m3u8") ? "application/vnd.apple.mpegurl" : "image/" + extension.replace("jpg", "jpeg");
        send(exchange, data == null ? 404 : 200, type, data == null ? new byte[0] : data);
    }

    /** HeadImg for the multipart part "upfile", kept under upload/<f>/ when it is a PNG, JPEG, GIF or WebP image. */
    private Row upload(HttpExchange exchange, Map<String, String> query) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(read(exchange), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"upfile\"")) {
                continue;
            }
            String data = part.substring(head + 4, part.length() - 2);
            String extension = data.startsWith("\u0089PNG") ? "png" : data.startsWith("\u00ff\u00d8\u00ff") ? "jpg"
                    : data.startsWith("GIF8") ? "gif" : data.startsWith("RIFF") && data.startsWith("WEBP", 8) ? "webp" : null;
            if (extension == null) {
                break;
            }
            String path = "upload/" + String.valueOf(query.get("f")).replaceAll("\\W", "") + "/" + System.currentTimeMillis()
                    + random.nextInt(1000) + "." + extension;
            store.files.put(path, data.getBytes(StandardCharsets.ISO_8859_1));
            return new Row().with("url", root + path);
        }
        throw new Fail(0, "请上传图片");
    }

    // ---- plumbing

    private static String text(String value, String emptyMessage) {
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(0, emptyMessage);
        }
        return value.trim();
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long seconds() {
        return System.currentTimeMillis() / 1000;
    }

    private static String now() {
        return String.valueOf(seconds());
    }

    private static Map<String, String> form(String encoded) throws UnsupportedEncodingException {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return fields;
    }

    private static byte[] read(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int count; (count = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
