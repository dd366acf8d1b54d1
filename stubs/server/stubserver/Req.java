// Stands in for the request side of the app's REST server (apis/AdminAPI): reads the form,
// multipart and query fields that the app's Retrofit calls send.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request: its path below the base URL and its fields, by the names the app sends. */
final class Req {

    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart file parts: part name to file name. The file name is also put in params. */
    final Map<String, String> files = new LinkedHashMap<>();

    Req(String path) {
        this.path = path;
    }

    /** The trimmed value of a field, or "" when it was not sent. */
    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    boolean has(String name) {
        return !p(name).isEmpty();
    }

    static Req read(HttpExchange ex, String path) throws IOException {
        Req req = new Req(path);
        req.urlEncoded(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            req.multipart(body, boundary(type));
        } else if (body.length > 0) {
            req.urlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    private void urlEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String type) {
        for (String part : type.split(";")) {
            String t = part.trim();
            if (t.startsWith("boundary=")) {
                return t.substring(9).replace("\"", "");
            }
        }
        throw new IllegalArgumentException("multipart body without boundary");
    }

    /**
     * Splits the body on the boundary. Bytes are handled as ISO-8859-1 text so that offsets stay
     * byte offsets; text values are then decoded as UTF-8.
     */
    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String[] parts = all.split("--" + java.util.regex.Pattern.quote(boundary));
        for (String part : parts) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                files.put(name, fileName);
                params.put(name, fileName);
            } else {
                String text = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                params.put(name, unquote(text));
            }
        }
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[; ]" + key + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE)
                .matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** Retrofit's Gson converter sends a String part as a JSON string: "\"12\"" becomes "12". */
    private static String unquote(String text) {
        String t = text.trim();
        if (t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"")) {
            try {
                return new Gson().fromJson(t, String.class);
            } catch (RuntimeException e) {
                return t.substring(1, t.length() - 1);
            }
        }
        return text;
    }
}
