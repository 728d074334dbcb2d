// Stand-in backend: the file host that the update check's package path names (the shared part's
// update download); a run's data gives the files as {"files": [{"name": ..., "content": ...}]}.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.config.ApiUrls;

import java.nio.charset.StandardCharsets;

final class SharedEndpoints {
    private SharedEndpoints() {
    }

    static void register(Router router, Store store) {
        // GET files/<name>: the stored file's bytes; an unknown name is a 404.
        router.on(ApiUrls.SERVER + "files/", request -> {
            String name = request.tail.length == 0 ? null : request.tail[request.tail.length - 1];
            JSONObject file = store.find("files", f -> f.getString("name").equals(name));
            return file == null ? null : file.getString("content").getBytes(StandardCharsets.UTF_8);
        });
    }
}
