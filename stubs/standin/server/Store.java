// Part of the stand-in for the app's server: its in-memory state. Each table is a JSON array of
// the data file server-data.json, changed in place as the app's requests arrive.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {
    private final String seed;
    JSONObject data;
    final Map<String, byte[]> files = new HashMap<>();
    private int nextId;

    Store(String seed) {
        this.seed = seed;
        reset();
    }

    /** Back to the state of the data file. */
    public synchronized void reset() {
        data = JSON.parseObject(seed);
        files.clear();
        nextId = 10000;
    }

    /** A table of the data file; an empty one is made on first use. */
    public JSONArray table(String name) {
        JSONArray table = data.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            data.put(name, table);
        }
        return table;
    }

    public int nextId() {
        return nextId++;
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        for (Object row : table(table)) {
            JSONObject object = (JSONObject) row;
            if (value != null && String.valueOf(value).equals(object.getString(field))) {
                return object;
            }
        }
        return null;
    }

    /** Like find, but a missing row answers the app with the message. */
    public JSONObject need(String table, String field, Object value, String message) {
        JSONObject row = find(table, field, value);
        if (row == null) {
            throw new StandInServer.Fail(message);
        }
        return row;
    }

    public List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : table(table)) {
            if (test.test((JSONObject) row)) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    JSONObject userByAuth(String auth) {
        return auth == null || auth.isEmpty() ? null : find("users", "authentication", auth);
    }
}
