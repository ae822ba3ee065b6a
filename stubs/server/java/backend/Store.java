package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data of the backend stand-in (see Server): tables of flat records, loaded from
 * stubs/server/data/seed.json and changed by the requests. Each record keeps its fields under the
 * JSON names that the app's beans read, every value a string. The tests reach it through
 * Server.store(); an order is paid when its "ostatus" is "1", which only a test sets.
 */
public class Store {

    /** One record: field name to value. */
    public static class Row extends LinkedHashMap<String, String> {

        public Row() {
        }

        public Row(Map<String, String> fields) {
            super(fields);
        }

        /** A new record with the given fields of this one, "" for those it lacks. */
        public Row pick(String... keys) {
            Row row = new Row();
            for (String key : keys) {
                row.put(key, get(key) == null ? "" : get(key));
            }
            return row;
        }

        /** Puts name, value, name, value... and returns this record. */
        public Row with(String... fields) {
            for (int i = 0; i < fields.length; i += 2) {
                put(fields[i], fields[i + 1]);
            }
            return this;
        }

        public long num(String key) {
            try {
                return Long.parseLong(get(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public void add(String key, long amount) {
            put(key, String.valueOf(num(key) + amount));
        }
    }

    /** Settings (app key, app version, prices, pay ids) and the HTML pages by name. */
    public Row config = new Row(), pages = new Row();
    public List<Row> users = new ArrayList<>(), bindings = new ArrayList<>(), sms = new ArrayList<>(), keys = new ArrayList<>();
    public List<Row> columns = new ArrayList<>(), banners = new ArrayList<>(), recommends = new ArrayList<>(), ads = new ArrayList<>();
    public List<Row> news = new ArrayList<>(), vods = new ArrayList<>(), lives = new ArrayList<>(), courses = new ArrayList<>();
    public List<Row> chapters = new ArrayList<>(), artists = new ArrayList<>(), works = new ArrayList<>(), keywords = new ArrayList<>();
    public List<Row> comments = new ArrayList<>(), collections = new ArrayList<>(), danmu = new ArrayList<>();
    public List<Row> orders = new ArrayList<>(), coupons = new ArrayList<>(), draws = new ArrayList<>();
    public List<Row> feedback = new ArrayList<>(), reports = new ArrayList<>(), stats = new ArrayList<>();
    /** Uploaded files by their path under the server's root, e.g. "upload/userheadimg/1.png". */
    public transient Map<String, byte[]> files = new HashMap<>();

    /** Reads the seed file; "{root}" in it becomes the server's root URL. */
    static Store load(Path seed, String root) throws IOException {
        String json = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8).replace("{root}", root);
        return new Gson().fromJson(json, Store.class);
    }

    /** The first record holding all the given name, value pairs, or null. */
    public static Row find(List<Row> table, String... fields) {
        List<Row> rows = all(table, fields);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Every record holding all the given name, value pairs, in table order. */
    public static List<Row> all(List<Row> table, String... fields) {
        List<Row> rows = new ArrayList<>();
        for (Row row : table) {
            boolean match = true;
            for (int i = 0; i < fields.length; i += 2) {
                match &= fields[i + 1] != null && fields[i + 1].equals(row.get(fields[i]));
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One more than the highest numeric id in the table. */
    static String nextId(List<Row> table, String key) {
        long max = 0;
        for (Row row : table) {
            max = Math.max(max, row.num(key));
        }
        return String.valueOf(max + 1);
    }
}
