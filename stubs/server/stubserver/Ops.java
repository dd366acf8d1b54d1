// Stands in for the generic part of the app's REST server (apis/AdminAPI): list, add, edit,
// delete, get-by-id and status changes on the stub's tables, answered in the shapes of the app's
// model classes (status, message, data, total_page, ids).
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Generic operations, each parameterised by table, key field and answer field names, plus the
 * per-table views that give the derived fields a model reads (a name looked up in another table,
 * a label for a status code, child rows).
 *
 * <p>View expressions, evaluated on a row:
 * <ul>
 * <li>{@code field} the row's field (or that field's own view);</li>
 * <li>{@code 'text'} a literal; {@code ?name} a field of the request;</li>
 * <li>{@code a+b} the non-empty values joined by a space; {@code a|b} the first non-empty;</li>
 * <li>{@code field{1:Yes,0:No,*:Other}} a label for the value;</li>
 * <li>{@code @table.field.expr} the row of table whose id is this row's field, then expr on it;
 * {@code @@table.field.expr} the same for each id listed in field, joined by ", ";</li>
 * <li>{@code %table.field.date.expr} of the rows of table whose field is this row's id and whose
 * date is not after today, the latest, then expr on it;</li>
 * <li>{@code *table.field} the rows of table whose field is this row's id (a list);
 * {@code *table:field} the rows of table whose ids are listed, comma separated, in field;</li>
 * <li>{@code $now}, {@code $today}, {@code $age:field}, {@code $year:field} (of a date),
 * {@code $count:field} (ids listed), {@code $days:from,to}, {@code $serial:PREFIX} (a number from
 * the row id), {@code $link:page} (a report page for the row), {@code $sum:table.field.expr} (over
 * the rows of table whose field is this row's id), {@code $sub:a,b} (a minus b), {@code $add:a,b,...}, and the
 * functions that Rules registers.</li>
 * </ul>
 * A bare field reads the stored value when the row has one, else the view; a rendered row shows
 * the view's value over the stored one. A view name "table#variant" is a second view of the same
 * table, for a call that reads the rows in another shape.
 */
final class Ops {

    /** One route's work: the answer for a request. */
    interface Op {
        Object run(Req r);
    }

    static final int PAGE_SIZE = 10;

    final Store db;
    private final Map<String, Map<String, String>> views = new HashMap<>();

    Ops(Store db) {
        this.db = db;
    }

    // ---- answers ----

    static Map<String, Object> ok(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("message", message);
        return m;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", false);
        m.put("message", message);
        return m;
    }

    /** "leaves#edit" names the view; the rows live in table "leaves". */
    static String base(String view) {
        int i = view.indexOf('#');
        return i < 0 ? view : view.substring(0, i);
    }

    /** The ids in a list field as the app sends it: "4,7", "[4, 7]" or a JSON array. */
    static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) {
            for (String p : s.replaceAll("[\\[\\]\"]", "").split(",")) {
                if (!p.trim().isEmpty()) {
                    out.add(p.trim());
                }
            }
        }
        return out;
    }

    // ---- views ----

    void view(String table, String... defs) {
        Map<String, String> v = views.computeIfAbsent(table, k -> new LinkedHashMap<>());
        for (String d : defs) {
            int eq = d.indexOf('=');
            v.put(d.substring(0, eq).trim(), d.substring(eq + 1).trim());
        }
    }

    /** The row with its view fields added; list-valued views become lists of rows. */
    Map<String, Object> render(String table, Map<String, String> row) {
        return render(table, row, null);
    }

    Map<String, Object> render(String table, Map<String, String> row, Req r) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        Map<String, String> v = views.get(table);
        if (v != null) {
            for (Map.Entry<String, String> e : v.entrySet()) {
                String expr = e.getValue();
                out.put(e.getKey(), expr.startsWith("*") ? children(row, expr.substring(1)) : eval(table, row, expr, r));
            }
        }
        return out;
    }

    private List<Map<String, Object>> children(Map<String, String> row, String spec) {
        List<Map<String, Object>> out = new ArrayList<>();
        int colon = spec.indexOf(':');
        if (colon > 0) {
            String table = spec.substring(0, colon);
            for (String id : ids(row.get(spec.substring(colon + 1)))) {
                Map<String, String> child = db.find(table, id);
                if (child != null) {
                    out.add(render(table, child));
                }
            }
            return out;
        }
        int dot = spec.indexOf('.');
        String table = spec.substring(0, dot);
        for (Map<String, String> child : db.all(table, spec.substring(dot + 1), row.get("id"))) {
            out.add(render(table, child));
        }
        return out;
    }

    /** A field's value on a row: the stored text, else the table's view expression, else "". */
    String val(String table, Map<String, String> row, String field) {
        String s = row.get(field);
        if (s != null) {
            return s;
        }
        for (String name : new String[]{table, base(table)}) {
            Map<String, String> v = views.get(name);
            // a view "field=field", or one that looks up through the field itself ("ccd=@users.ccd.name"),
            // only names a stored field: a row without it gives ""
            if (v != null && v.containsKey(field) && !v.get(field).startsWith("*") && !v.get(field).equals(field)
                    && !v.get(field).contains("." + field + ".")) {
                return eval(name, row, v.get(field), null);
            }
        }
        return "";
    }

    /** A function for "$name:arg" expressions: gets the view name, the row, the arg and the request. */
    interface Fn {
        String apply(String table, Map<String, String> row, String arg, Req r);
    }

    private final Map<String, Fn> fns = new HashMap<>();

    void fn(String name, Fn f) {
        fns.put(name, f);
    }

    String eval(String table, Map<String, String> row, String expr, Req r) {
        expr = expr.trim();
        if (expr.startsWith("'") && expr.endsWith("'") && expr.indexOf('\'', 1) == expr.length() - 1) {
            return expr.substring(1, expr.length() - 1);
        }
        if (expr.contains("|")) {
            for (String part : expr.split("\\|")) {
                String s = eval(table, row, part, r);
                if (!s.isEmpty()) {
                    return s;
                }
            }
            return "";
        }
        if (expr.contains("+")) {
            StringBuilder sb = new StringBuilder();
            for (String part : expr.split("\\+")) {
                String s = eval(table, row, part, r);
                if (!s.isEmpty()) {
                    sb.append(sb.length() == 0 ? "" : " ").append(s);
                }
            }
            return sb.toString();
        }
        if (expr.startsWith("@@")) {
            String[] p = expr.substring(2).split("\\.", 3);
            StringBuilder sb = new StringBuilder();
            for (String id : ids(val(table, row, p[1]))) {
                Map<String, String> other = db.find(p[0], id);
                if (other != null) {
                    sb.append(sb.length() == 0 ? "" : ", ").append(eval(p[0], other, p[2], r));
                }
            }
            return sb.toString();
        }
        if (expr.startsWith("@")) {
            String[] p = expr.substring(1).split("\\.", 3);
            Map<String, String> other = db.find(p[0], val(table, row, p[1]));
            return other == null ? "" : eval(p[0], other, p[2], r);
        }
        if (expr.startsWith("%")) {
            String[] p = expr.substring(1).split("\\.", 4);
            Map<String, String> best = null;
            String today = LocalDate.now().toString();
            for (Map<String, String> other : db.all(p[0], p[1], row.get("id"))) {
                String d = Store.day(other.get(p[2]));
                if (d.compareTo(today) <= 0 && (best == null || d.compareTo(Store.day(best.get(p[2]))) >= 0)) {
                    best = other;
                }
            }
            return best == null ? "" : eval(p[0], best, p[3], r);
        }
        int brace = expr.indexOf('{');
        if (brace > 0 && expr.endsWith("}")) {
            String value = eval(table, row, expr.substring(0, brace), r);
            String dflt = value;
            for (String pair : expr.substring(brace + 1, expr.length() - 1).split(",")) {
                int c = pair.indexOf(':');
                String k = pair.substring(0, c).trim();
                if (k.equals(value)) {
                    return pair.substring(c + 1).trim();
                }
                if (k.equals("*")) {
                    dflt = pair.substring(c + 1).trim();
                }
            }
            return dflt;
        }
        if (expr.startsWith("?")) {
            return r == null ? "" : r.p(expr.substring(1));
        }
        if (expr.startsWith("$")) {
            int colon = expr.indexOf(':');
            String name = colon < 0 ? expr.substring(1) : expr.substring(1, colon);
            String arg = colon < 0 ? "" : expr.substring(colon + 1);
            return function(table, row, name, arg, r);
        }
        return val(table, row, expr);
    }

    private String function(String table, Map<String, String> row, String name, String arg, Req r) {
        String[] p = arg.split("[.,]", 3);
        switch (name) {
            case "now":
                return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            case "today":
                return LocalDate.now().toString();
            case "age":
                return age(val(table, row, arg));
            case "year":
                String d = Store.day(val(table, row, arg));
                return d.length() >= 4 ? d.substring(0, 4) : "";
            case "count":
                return String.valueOf(ids(val(table, row, arg)).size());
            case "days":
                return String.valueOf(days(val(table, row, p[0]), val(table, row, p[1])));
            case "serial":
                return arg + "/" + LocalDate.now().getYear() + "/" + row.get("id");
            case "link":
                return Rules.PAGES + arg + "?id=" + row.get("id");
            case "sum":
                double sum = 0;
                for (Map<String, String> other : db.all(p[0], p[1], row.get("id"))) {
                    sum += Store.num(eval(p[0], other, p[2], r));
                }
                return Store.fmt(sum);
            case "add":
                double total = 0;
                for (String part : arg.split(",")) {
                    total += Store.num(eval(table, row, part, r));
                }
                return Store.fmt(total);
            case "sub":
                return Store.fmt(Store.num(eval(table, row, p[0], r)) - Store.num(eval(table, row, p[1], r)));
            default:
                Fn f = fns.get(name);
                if (f == null) {
                    throw new IllegalArgumentException("unknown function $" + name);
                }
                return f.apply(table, row, arg, r);
        }
    }

    static String age(String birth) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(Store.day(birth)), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Days from one date to another, both counted; 0 when either is not a date. */
    static long days(String from, String to) {
        try {
            return java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(Store.day(from).substring(0, 10)),
                    LocalDate.parse(Store.day(to).substring(0, 10))) + 1;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- filters ----

    /**
     * Filter specs: {@code field=param} (equal, when the param was sent and is not a "0" or "00"
     * placeholder), {@code field==param} (the same, but "0" is a value),
     * {@code field~param} (contains, any case), {@code field@param} (the param is one of the ids
     * listed in the field), {@code field>=param} and {@code field<=param}
     * (dates or numbers; a row without the field passes), {@code field<param}, {@code field>param}
     * (strict; a row without the field fails), {@code field:=text} (always, a fixed value),
     * {@code field!=text}. A param starting with "$" is an expression instead, e.g. $today.
     */
    boolean matches(String table, Map<String, String> row, Req r, String... filters) {
        for (String f : filters) {
            String[] op = split(f);
            String have = val(table, row, op[0]);
            if (op[1].equals(":=")) {
                if (!have.equals(op[2])) {
                    return false;
                }
                continue;
            }
            if (op[1].equals("!=")) {
                if (have.equals(op[2])) {
                    return false;
                }
                continue;
            }
            String want = op[2].startsWith("$") ? eval(table, row, op[2], r) : r.p(op[2]);
            if (op[1].equals("<") || op[1].equals(">")) {
                int c = compare(have, want);
                if (have.isEmpty() || (op[1].equals("<") ? c >= 0 : c <= 0)) {
                    return false;
                }
                continue;
            }
            if (want.isEmpty() || want.equals("00") || (op[1].equals("=") && want.equals("0"))) {
                continue;
            }
            switch (op[1]) {
                case "=":
                case "==":
                    if (!have.equalsIgnoreCase(want)) {
                        return false;
                    }
                    break;
                case "~":
                    if (!have.toLowerCase().contains(want.toLowerCase())) {
                        return false;
                    }
                    break;
                case "@":
                    if (!ids(have).contains(want)) {
                        return false;
                    }
                    break;
                case ">=":
                    if (compare(have, want) < 0) {
                        return false;
                    }
                    break;
                default:
                    if (compare(have, want) > 0) {
                        return false;
                    }
            }
        }
        return true;
    }

    private static String[] split(String f) {
        for (String op : new String[]{":=", "!=", ">=", "<=", "==", "~", "=", "<", ">", "@"}) {
            int i = f.indexOf(op);
            if (i > 0) {
                return new String[]{f.substring(0, i), op, f.substring(i + op.length())};
            }
        }
        return new String[]{f, "=", f};
    }

    private static int compare(String a, String b) {
        if (a.isEmpty()) {
            return 0;
        }
        String da = Store.day(a);
        String dbv = Store.day(b);
        if (da.matches("\\d{4}-\\d\\d-\\d\\d.*") && dbv.matches("\\d{4}-\\d\\d-\\d\\d.*")) {
            return da.substring(0, 10).compareTo(dbv.substring(0, 10));
        }
        return Double.compare(Store.num(a), Store.num(b));
    }

    List<Map<String, String>> select(String table, Req r, String... filters) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : db.table(base(table))) {
            if (matches(table, row, r, filters)) {
                out.add(row);
            }
        }
        return out;
    }

    // ---- generic operations ----

    /** A paged list, newest first: data, total_page, total_records. Empty gives status false. */
    Op list(String table, String... filters) {
        return r -> page(table, select(table, r, filters), r);
    }

    Map<String, Object> page(String table, List<Map<String, String>> rows, Req r) {
        rows = new ArrayList<>(rows);
        Collections.reverse(rows);
        int total = rows.size();
        int page = (int) Store.num(r.p("page"));
        int pages = (total + PAGE_SIZE - 1) / PAGE_SIZE;
        List<Map<String, String>> shown = rows;
        if (page >= 1) {
            int from = Math.min(total, (page - 1) * PAGE_SIZE);
            shown = rows.subList(from, Math.min(total, from + PAGE_SIZE));
        }
        List<Map<String, Object>> data = new ArrayList<>();
        int sr = page >= 1 ? (page - 1) * PAGE_SIZE : 0;
        for (Map<String, String> row : shown) {
            Map<String, Object> out = render(table, row, r);
            out.putIfAbsent("sr_no", String.valueOf(++sr));
            data.add(out);
        }
        Map<String, Object> m = data.isEmpty() ? fail("No record found") : ok("Record found");
        m.put("total_page", pages);
        m.put("total_records", total);
        m.put("data", data);
        return m;
    }

    /**
     * A dropdown: every matching row in stored order as id and name (from nameExpr); a variant
     * view ("table#variant") adds its fields, for the models that read more than id and name.
     */
    Op spin(String table, String nameExpr, String... filters) {
        return r -> {
            List<Map<String, Object>> data = new ArrayList<>();
            Map<String, String> v = table.contains("#") ? views.get(table) : null;
            for (Map<String, String> row : select(table, r, filters)) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("id", row.get("id"));
                out.put("name", eval(table, row, nameExpr, r));
                if (v != null) {
                    for (Map.Entry<String, String> e : v.entrySet()) {
                        out.put(e.getKey(), eval(table, row, e.getValue(), r));
                    }
                }
                data.add(out);
            }
            Map<String, Object> m = data.isEmpty() ? fail("No record found") : ok("Record found");
            m.put("data", data);
            return m;
        };
    }

    /**
     * Stores the posted fields as a new row, then the defs ("field=expr", evaluated on the new
     * row and the request). "!field" in defs means the field must have been sent. Answers the new
     * id under each of the comma-separated idKeys.
     */
    Op add(String table, String idKeys, String... defs) {
        return r -> {
            for (String d : defs) {
                if (d.startsWith("!") && !r.has(d.substring(1))) {
                    return fail("Please enter " + d.substring(1).replace('_', ' '));
                }
            }
            Map<String, String> fields = new LinkedHashMap<>(r.params);
            fields.remove("id");
            fields.remove("page");
            Map<String, String> row = db.insert(base(table), fields);
            apply(table, row, r, defs);
            Map<String, Object> m = ok("Added successfully");
            for (String k : idKeys.split(",")) {
                m.put(k.trim(), row.get("id"));
            }
            return m;
        };
    }

    /** Updates the row whose id is the key param with every other posted field, then the defs. */
    Op edit(String table, String key, String... defs) {
        return r -> {
            Map<String, String> row = db.find(base(table), r.p(key));
            if (row == null) {
                return fail("Record not found");
            }
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getKey().equals(key) && !e.getKey().equals("id")) {
                    row.put(e.getKey(), e.getValue());
                }
            }
            apply(table, row, r, defs);
            Map<String, Object> m = ok("Updated successfully");
            m.put("update_id", row.get("id"));
            return m;
        };
    }

    /** Sets fields of the rows whose ids are in the key param (status changes), with a message. */
    Op set(String table, String key, String message, String... defs) {
        return r -> {
            Map<String, Object> m = fail("Record not found");
            for (String id : ids(r.p(key))) {
                Map<String, String> row = db.find(base(table), id);
                if (row != null) {
                    apply(table, row, r, defs);
                    m = ok(message);
                    m.put("update_id", row.get("id"));
                }
            }
            return m;
        };
    }

    /** Removes the rows whose ids are in the key param (one id, or several comma separated). */
    Op del(String table, String key) {
        return r -> {
            int n = 0;
            for (String id : ids(r.p(key))) {
                if (db.delete(base(table), id)) {
                    n++;
                }
            }
            return n == 0 ? fail("Record not found") : ok("Deleted successfully");
        };
    }

    /** One row by the key param, as data: [row] (asList) or data: {row}. */
    Op get(String table, String key, boolean asList) {
        return r -> {
            Map<String, String> row = db.find(base(table), r.p(key));
            if (row == null) {
                return fail("Record not found");
            }
            Map<String, Object> m = ok("Record found");
            m.put("data", asList ? List.of(render(table, row, r)) : render(table, row, r));
            return m;
        };
    }

    void apply(String table, Map<String, String> row, Req r, String... defs) {
        for (String d : defs) {
            if (d.startsWith("!")) {
                continue;
            }
            int eq = d.indexOf('=');
            row.put(d.substring(0, eq).trim(), eval(table, row, d.substring(eq + 1), r));
        }
    }
}
