// Part of the stand-in for the app's server: accounts, log-in, registration, SMS codes, uploads,
// doctor authentication and the user's own data.
package standin.server;

import com.alibaba.fastjson.JSONObject;

class AccountRoutes {
    static void register(StandInServer server, Store store) {
        server.route("doctorApi/auths/login.json", r -> {
            JSONObject user = store.need("users", "account", r.need("phone"), "该手机号未注册");
            if (!user.getString("password").equals(r.need("password"))) {
                throw new StandInServer.Fail("密码错误");
            }
            return login(user);
        });
    }

    /** Gives the user a new authentication and answers as LoginInfoEntity reads it. */
    static JSONObject login(JSONObject user) {
        user.put("authentication", Store.newToken());
        JSONObject object = new JSONObject(true);
        for (String key : new String[]{"id", "account", "authentication", "nickName", "im", "token"}) {
            object.put(key, user.get(key));
        }
        return object;
    }
}
