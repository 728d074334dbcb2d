// Stand-in backend: the file host that the update check's package path names (the shared part's
// update download); a run's data gives the files as {"files": [{"name": ..., "content": ...}]}. And the
// image host that uploaded files are handed back on: "uploads" holds each one's "url" and "bytes";
// and the parts of the multipart forms that uploads send.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SharedEndpoints {
    private static final String UPLOADS = "https://image.example/uploads/";

    private SharedEndpoints() {
    }

    static void register(Router router, Store store) {
        // GET files/<name>: the stored file's bytes; an unknown name is a 404.
        router.on(ApiUrls.SERVER + "files/", request -> {
            String name = request.tail.length == 0 ? null : request.tail[request.tail.length - 1];
            JSONObject file = store.find("files", f -> f.getString("name").equals(name));
            return file == null ? null : file.getString("content").getBytes(StandardCharsets.UTF_8);
        });
        // GET an uploaded file at the address its upload answered: its bytes; an unknown one is a 404.
        router.on(UPLOADS, request -> {
            JSONObject file = store.find("uploads", f -> f.getString("url").equals(UPLOADS + String.join("/", request.tail)));
            return file == null ? null : file.get("bytes");
        });
    }

    /**
     * A multipart body's file parts whose headers start with {@code part} (empty for any), in order:
     * each one's file name and bytes, from the blank line after its headers to the next boundary.
     */
    static List<Map.Entry<String, byte[]>> fileParts(Request r, String part) {
        String raw = new String(r.raw, StandardCharsets.ISO_8859_1);
        List<Map.Entry<String, byte[]>> files = new ArrayList<>();
        Matcher name = Pattern.compile(Pattern.quote(part) + "filename=\"([^\"]+)\"").matcher(raw);
        while (name.find()) {
            int from = raw.indexOf("\r\n\r\n", name.end()) + 4;
            files.add(new AbstractMap.SimpleEntry<>(name.group(1), raw.substring(from, raw.indexOf("\r\n--", from)).getBytes(StandardCharsets.ISO_8859_1)));
        }
        return files;
    }

    /** The first of a multipart body's file parts whose headers start with {@code part}; null without one. */
    static Map.Entry<String, byte[]> filePart(Request r, String part) {
        List<Map.Entry<String, byte[]>> files = fileParts(r, part);
        return files.isEmpty() ? null : files.get(0);
    }

    /** The JSON of a multipart form's BitAutoFormDataPostParameter part, or null. */
    static JSONObject formParameter(Request r) {
        Matcher m = Pattern.compile("name=\"BitAutoFormDataPostParameter\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL)
                .matcher(new String(r.raw, StandardCharsets.UTF_8));
        return m.find() ? JSON.parseObject(m.group(1)) : null;
    }

    /** Keeps an uploaded file and gives the address it is served at: UPLOADS + folder/id/name. */
    static String keep(Store store, String folder, Object id, String name, byte[] bytes) {
        String url = UPLOADS + folder + "/" + id + "/" + name;
        store.add("uploads", new JSONObject().fluentPut("url", url).fluentPut("bytes", bytes));
        return url;
    }
}
