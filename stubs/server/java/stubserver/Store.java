// Stand-in backend: the in-memory store that endpoints fill from what the app sends (and from
// the data file that a run names with -Dstub.data).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {
    private final Map<String, List<JSONObject>> collections = new LinkedHashMap<>();
    private long nextId = 1;

    public synchronized List<JSONObject> all(String collection) {
        return new ArrayList<>(collections.computeIfAbsent(collection, k -> new ArrayList<>()));
    }

    /** Adds a record, giving it an "id" if it has none; returns it. */
    public synchronized JSONObject add(String collection, JSONObject record) {
        if (record.get("id") == null) {
            record.put("id", nextId++);
        }
        collections.computeIfAbsent(collection, k -> new ArrayList<>()).add(record);
        return record;
    }

    public synchronized JSONObject find(String collection, Predicate<JSONObject> test) {
        for (JSONObject record : collections.getOrDefault(collection, new ArrayList<>())) {
            if (test.test(record)) {
                return record;
            }
        }
        return null;
    }

    public JSONObject byId(String collection, Object id) {
        return find(collection, r -> String.valueOf(r.get("id")).equals(String.valueOf(id)));
    }

    public synchronized List<JSONObject> where(String collection, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject record : collections.getOrDefault(collection, new ArrayList<>())) {
            if (test.test(record)) {
                out.add(record);
            }
        }
        return out;
    }

    public synchronized boolean remove(String collection, Predicate<JSONObject> test) {
        List<JSONObject> list = collections.get(collection);
        return list != null && list.removeIf(test);
    }

    /** Whether the record's field holds the value (a null value matches nothing). */
    static boolean same(JSONObject record, String field, String value) {
        return value != null && value.equals(record.getString(field));
    }

    /** One page (1-based) of the records; a page size below 1 gives them all. */
    public static List<JSONObject> page(List<JSONObject> records, int page, int size) {
        if (size < 1) {
            return records;
        }
        int from = Math.max(0, (page - 1) * size);
        return from >= records.size() ? new ArrayList<>() : records.subList(from, Math.min(records.size(), from + size));
    }

    /** Loads a data file: {"collection": [records...], ...}. */
    synchronized void load(JSONObject data) {
        for (String collection : data.keySet()) {
            JSONArray records = data.getJSONArray(collection);
            for (int i = 0; i < records.size(); i++) {
                add(collection, records.getJSONObject(i));
            }
        }
    }
}
