// Stands in for the database behind the app's REST server (apis/AdminAPI): tables of records,
// seeded from stub-seed.json, written from the app's calls and the shapes of its model classes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named tables of records. A record maps field names to text and always has an "id". Tables
 * that the seed does not name start empty the first time they are used.
 */
final class Store {

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();

    /** The highest id each table has given out, so that a deleted row's id is never given again. */
    private final Map<String, Long> lastIds = new java.util.HashMap<>();

    /** Reads the seed from the class path resource name, e.g. "/stub-seed.json". */
    void seed(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("seed not found on the class path: " + resource);
            }
            JsonObject root = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    load(e.getKey(), e.getValue());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A table is either a list of objects, or {"cols": "a,b,c", "rows": [["1","x","y"], ...]}.
     * Lists of rows may leave trailing columns out. A value "today", "today+N" or "today-N" (then
     * perhaps a time) is a date counted from the day the server starts, so that current and past rows stay so.
     */
    private void load(String name, JsonElement value) {
        List<Map<String, String>> rows = table(name);
        if (value.isJsonArray()) {
            for (JsonElement el : value.getAsJsonArray()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : el.getAsJsonObject().entrySet()) {
                    row.put(f.getKey(), f.getValue().isJsonNull() ? "" : cell(f.getValue().getAsString()));
                }
                rows.add(row);
            }
            return;
        }
        JsonObject obj = value.getAsJsonObject();
        String[] cols = obj.get("cols").getAsString().split(",");
        for (JsonElement el : obj.getAsJsonArray("rows")) {
            JsonArray cells = el.getAsJsonArray();
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < cols.length; i++) {
                row.put(cols[i].trim(), i < cells.size() ? cell(cells.get(i).getAsString()) : "");
            }
            rows.add(row);
        }
    }

    private static String cell(String v) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("today([+-]\\d+)?( .*)?").matcher(v);
        if (!m.matches()) {
            return v;
        }
        long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
        return java.time.LocalDate.now().plusDays(days) + (m.group(2) == null ? "" : m.group(2));
    }

    /** The live rows of a table; an unknown name gives a new empty table. */
    List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Map<String, String> find(String table, String id) {
        return findBy(table, "id", id);
    }

    Map<String, String> findBy(String table, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (Map<String, String> row : table(table)) {
            if (value.equals(row.get(field))) {
                return row;
            }
        }
        return null;
    }

    List<Map<String, String>> all(String table, String field, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            if (value != null && value.equals(row.get(field))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds a copy of the fields under the next numeric id never used in the table and returns the stored row. */
    Map<String, String> insert(String table, Map<String, String> fields) {
        List<Map<String, String>> rows = table(table);
        long max = lastIds.getOrDefault(table, 0L);
        for (Map<String, String> row : rows) {
            try {
                max = Math.max(max, Long.parseLong(row.getOrDefault("id", "0")));
            } catch (NumberFormatException ignored) {
                // a text id takes no part in numbering
            }
        }
        Map<String, String> row = new LinkedHashMap<>(fields);
        row.put("id", String.valueOf(max + 1));
        lastIds.put(table, max + 1);
        rows.add(row);
        return row;
    }

    boolean delete(String table, String id) {
        return table(table).removeIf(row -> id != null && id.equals(row.get("id")));
    }

    /**
     * Dates arrive as dd-MM-yyyy or yyyy-MM-dd, sometimes with a time. This gives yyyy-MM-dd (and
     * the time, if any) so that dates compare as text; anything else is returned as it is.
     */
    static String day(String s) {
        if (s == null) {
            return "";
        }
        String t = s.trim().replace('/', '-');
        String rest = "";
        int sp = t.indexOf(' ');
        if (sp > 0) {
            rest = t.substring(sp);
            t = t.substring(0, sp);
        }
        String[] p = t.split("-");
        if (p.length == 3 && p[2].length() == 4) {
            return p[2] + "-" + pad(p[1]) + "-" + pad(p[0]) + rest;
        }
        if (p.length == 3 && p[0].length() == 4) {
            return p[0] + "-" + pad(p[1]) + "-" + pad(p[2]) + rest;
        }
        return s.trim();
    }

    private static String pad(String s) {
        return s.length() == 1 ? "0" + s : s;
    }

    static double num(String s) {
        try {
            return s == null || s.isBlank() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as the app shows it: no ".0" on whole numbers. */
    static String fmt(double d) {
        if (d == Math.rint(d)) {
            return String.valueOf((long) d);
        }
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }
}
