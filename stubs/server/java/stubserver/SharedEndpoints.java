// Stand-in backend: the file host that the update check's package path names (the shared part's
// update download); a run's data gives the files as {"files": [{"name": ..., "content": ...}]}. And the
// image host that uploaded files are handed back on: "uploads" holds each one's "url" and "bytes".
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

import java.nio.charset.StandardCharsets;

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

    /** Keeps an uploaded file and gives the address it is served at: UPLOADS + folder/id/name. */
    static String keep(Store store, String folder, Object id, String name, byte[] bytes) {
        String url = UPLOADS + folder + "/" + id + "/" + name;
        store.add("uploads", new JSONObject().fluentPut("url", url).fluentPut("bytes", bytes));
        return url;
    }
}
