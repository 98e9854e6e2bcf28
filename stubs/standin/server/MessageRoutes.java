// Part of the stand-in for the app's server: the messages' paths: system messages and their details.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

class MessageRoutes {
    static void register(StandInServer server, Store store) {
        server.route("doctorApi/news/newSystem.json", r -> {
            List<JSONObject> list = messages(store, r.user());
            return list.isEmpty() ? null : list.get(0);
        });
        server.route("doctorApi/news/systemNewtList.json", r -> r.page(messages(store, r.user())));
        server.route("doctorApi/news/systemNewDetail.json", r -> {
            JSONObject message = store.need("systemMessages", "id", r.need("id"), "消息不存在");
            if (!r.user().getString("id").equals(message.getString("userId"))) {
                throw new StandInServer.Fail("消息不存在");
            }
            return message;
        });
    }

    /** The user's system messages, newest first. */
    private static List<JSONObject> messages(Store store, JSONObject user) {
        List<JSONObject> list = store.where("systemMessages", m -> user.getString("id").equals(m.getString("userId")));
        list.sort((a, b) -> b.getString("pushTimeStr").compareTo(a.getString("pushTimeStr")));
        return list;
    }
}
