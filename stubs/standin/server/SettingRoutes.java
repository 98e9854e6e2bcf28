// Part of the stand-in for the app's server: the settings' paths: third-party binding, phone, passwords, pay password, addresses, feedback, help.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

class SettingRoutes {
    /** Platform codes the app sends as "type": 1 WeChat, 2 QQ, 3 Weibo, and the isBind fields for each. */
    private static final String[][] PLATFORMS = {{"1", "isBindWeChat", "wxName"}, {"2", "isBindQQ", "qqName"}, {"3", "isBindWeiBo", "weiboName"}};

    static void register(StandInServer server, Store store) {
        server.route("doctorApi/myInfo/isBind.json", r -> {
            JSONObject user = r.user();
            JSONObject object = new JSONObject(true);
            object.put("isBindPhone", user.getString("account").isEmpty() ? 0 : 1);
            for (String[] platform : PLATFORMS) {
                JSONObject bind = bind(store, user, platform[0]);
                object.put(platform[1], bind == null ? 0 : 1);
                object.put(platform[2], bind == null ? "" : bind.getString("nickName"));
            }
            object.put("isSetPwd", user.getString("payPwd").isEmpty() ? 0 : 1);
            return object;
        });
        server.route("doctorApi/myInfo/socialBind.json", r -> {
            JSONObject user = r.user();
            String type = r.need("type");
            String openid = r.need("openid");
            if (bind(store, user, type) != null) {
                throw new StandInServer.Fail("已绑定该平台账号,请先解绑");
            }
            if (!store.where("socialBinds", b -> type.equals(b.getString("type")) && openid.equals(b.getString("openid"))).isEmpty()) {
                throw new StandInServer.Fail("该账号已绑定其他用户");
            }
            JSONObject bind = new JSONObject(true);
            bind.put("userId", user.getString("id"));
            bind.put("type", type);
            bind.put("openid", openid);
            bind.put("nickName", r.get("nickName"));
            store.table("socialBinds").add(bind);
            return "绑定成功";
        });
        server.route("doctorApi/myInfo/unbindAuthslLogin.json", r -> {
            JSONObject bind = bind(store, r.user(), r.need("type"));
            if (bind == null) {
                throw new StandInServer.Fail("未绑定该平台账号");
            }
            store.table("socialBinds").remove(bind);
            return "解绑成功";
        });
        server.route("doctorApi/myInfo/updatePhone.json", r -> {
            JSONObject user = r.user();
            String newPhone = r.need("newPhone");
            if (!user.getString("account").equals(r.need("oldPhone"))) {
                throw new StandInServer.Fail("原手机号不正确");
            }
            AccountRoutes.checkCode(store, r.get("oldPhone"), r.need("oldCode"));
            AccountRoutes.checkCode(store, newPhone, r.need("newCode"));
            if (store.find("users", "account", newPhone) != null) {
                throw new StandInServer.Fail("该手机号已注册");
            }
            user.put("account", newPhone);
            return null;
        });
        server.route("doctorApi/myInfo/editLoginPwd.json", r -> {
            JSONObject user = r.user();
            if (!user.getString("password").equals(r.need("oldPwd"))) {
                throw new StandInServer.Fail("原密码错误");
            }
            user.put("password", r.need("newPwd"));
            return null;
        });
        server.route("doctorApi/myInfo/checkOldPayPwd.json", r -> {
            checkPayPwd(r.user(), r.need("oldPwd"));
            return null;
        });
        server.route("doctorApi/myInfo/editPayPwd.json", r -> {
            JSONObject user = r.user();
            checkPayPwd(user, r.need("oldPwd"));
            user.put("payPwd", r.need("newPwd"));
            return null;
        });
        server.route("doctorApi/myInfo/setPayPwd.json", r -> {
            JSONObject user = r.user();
            if (!user.getString("payPwd").isEmpty()) {
                throw new StandInServer.Fail("已设置支付密码,请使用修改支付密码");
            }
            user.put("payPwd", r.need("payPwd"));
            return null;
        });
        server.route("doctorApi/myInfo/forgetPayPwd.json", r -> {
            JSONObject user = r.user();
            if (!user.getString("account").equals(r.need("phone"))) {
                throw new StandInServer.Fail("请输入本账号绑定的手机号");
            }
            AccountRoutes.checkCode(store, r.get("phone"), r.need("code"));
            user.put("payPwd", r.need("newPwd"));
            return null;
        });
        server.route("doctorApi/myInfo/addAddress.json", r -> {
            JSONObject user = r.user();
            JSONObject address = new JSONObject(true);
            address.put("id", store.nextId());
            address.put("userId", user.getString("id"));
            fill(store, user, address, r);
            store.table("addresses").add(address);
            return address;
        });
        server.route("doctorApi/myInfo/editAddress.json", r -> {
            JSONObject user = r.user();
            fill(store, user, address(store, user, r.need("id")), r);
            return null;
        });
        server.route("doctorApi/myInfo/deleteAddress.json", r -> {
            store.table("addresses").remove(address(store, r.user(), r.need("id")));
            return null;
        });
        server.route("doctorApi/myInfo/defaultAddress.json", r -> {
            String userId = r.user().getString("id");
            List<JSONObject> rows = store.where("addresses", a -> userId.equals(a.getString("userId")) && a.getIntValue("isDefault") == 1);
            if (rows.isEmpty()) {
                throw new StandInServer.Fail("暂无默认地址");
            }
            return rows.get(0);
        });
        server.route("api/common/findRoots.json", r -> store.where("areas", a -> a.get("parentId") == null));
        server.route("api/common/findChildArea.json", r -> {
            String id = r.need("id");
            return store.where("areas", a -> id.equals(a.getString("parentId")));
        });
        server.route("doctorApi/myInfo/addFeedback.json", r -> {
            JSONObject feedback = new JSONObject(true);
            feedback.put("id", store.nextId());
            feedback.put("userId", r.user().getString("id"));
            feedback.put("content", r.need("content"));
            store.table("feedbacks").add(feedback);
            return null;
        });
        server.route("helpConter.json", r -> r.page(store.where("articles", a -> a.getBooleanValue("help"))));
        server.route("api/view/article.json", r -> store.need("articles", "id", r.need("id"), "文章不存在"));
        server.route("api/view/article.jhtml", r -> {
            JSONObject article = store.need("articles", "id", r.need("id"), "文章不存在");
            return "<html><body><h3>" + article.getString("title") + "</h3><p>" + article.getString("content") + "</p></body></html>";
        });
    }

    private static JSONObject bind(Store store, JSONObject user, String type) {
        List<JSONObject> rows = store.where("socialBinds", b -> user.getString("id").equals(b.getString("userId")) && type.equals(b.getString("type")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static void checkPayPwd(JSONObject user, String payPwd) {
        if (user.getString("payPwd").isEmpty()) {
            throw new StandInServer.Fail("您还未设置支付密码");
        }
        if (!user.getString("payPwd").equals(payPwd)) {
            throw new StandInServer.Fail("支付密码错误");
        }
    }

    private static JSONObject address(Store store, JSONObject user, String id) {
        JSONObject address = store.need("addresses", "id", id, "地址不存在");
        if (!user.getString("id").equals(address.getString("userId"))) {
            throw new StandInServer.Fail("地址不存在");
        }
        return address;
    }

    /** Sets an address from the form; a new default address takes the mark from the user's others. */
    private static void fill(Store store, JSONObject user, JSONObject address, StandInServer.Request r) {
        for (String key : new String[]{"userName", "phone", "area", "areaId", "address"}) {
            address.put(key, r.need(key));
        }
        int isDefault = r.getInt("isDefault", 0);
        if (isDefault == 1) {
            for (JSONObject other : store.where("addresses", a -> user.getString("id").equals(a.getString("userId")))) {
                other.put("isDefault", 0);
            }
        }
        address.put("isDefault", isDefault);
    }
}
