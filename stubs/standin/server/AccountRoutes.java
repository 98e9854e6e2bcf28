// Part of the stand-in for the app's server: accounts, log-in, registration, SMS codes, uploads,
// doctor authentication and the user's own data.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AccountRoutes {
    private static final Random RANDOM = new Random();
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"");

    static void register(StandInServer server, Store store) {
        server.route("doctorApi/auths/login.json", r -> {
            JSONObject user = store.need("users", "account", r.need("phone"), "该手机号未注册");
            if (!user.getString("password").equals(r.need("password"))) {
                throw new StandInServer.Fail("密码错误");
            }
            return login(user);
        });
        server.route("doctorApi/auths/isPhone.json", r -> {
            if (store.find("users", "account", r.need("phone")) != null) {
                throw new StandInServer.Fail("该手机号已注册");
            }
            return null;
        });
        // type 1 register, 3 forgotten password, 4 bind or change phone; the code is kept per phone
        server.route("api/common/msg.json", r -> {
            String phone = r.need("phone");
            if ("3".equals(r.get("type")) && store.find("users", "account", phone) == null) {
                throw new StandInServer.Fail("该手机号未注册");
            }
            JSONObject row = store.find("smsCodes", "phone", phone);
            if (row == null) {
                row = new JSONObject(true);
                row.put("phone", phone);
                store.table("smsCodes").add(row);
            }
            row.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            System.out.println("[短信] " + phone + " 验证码 " + row.getString("code"));
            return "验证码已发送";
        });
        server.route("api/common/checkCode.json", r -> {
            checkCode(store, r.need("phone"), r.need("registerCode"));
            return null;
        });
        server.route("doctorApi/auths/register.json", r -> {
            String phone = r.need("phone");
            checkCode(store, phone, r.need("registerCode"));
            if (store.find("users", "account", phone) != null) {
                throw new StandInServer.Fail("该手机号已注册");
            }
            newUser(store, phone, "医生" + phone.substring(phone.length() - 4), "", 0).put("password", r.need("password"));
            return null;
        });
        server.route("doctorApi/auths/socialLogin.json", r -> {
            String type = r.need("type");
            String openid = r.need("openid");
            List<JSONObject> binds = store.where("socialBinds", b -> type.equals(b.getString("type")) && openid.equals(b.getString("openid")));
            JSONObject object = binds.isEmpty() ? new JSONObject(true) : login(store.find("users", "id", binds.get(0).getString("userId")));
            object.put("isBindPhone", binds.isEmpty() ? "0" : "1");
            return object;
        });
        server.route("doctorApi/auths/socialBindPhone.json", r -> {
            String phone = r.need("phone");
            String type = r.need("type");
            String openid = r.need("openid");
            checkCode(store, phone, r.need("code"));
            JSONObject user = store.find("users", "account", phone);
            if (user == null) {
                user = newUser(store, phone, r.get("nickName"), r.get("avatar"), r.getInt("sex", 2));
            }
            String userId = user.getString("id");
            if (!store.where("socialBinds", b -> userId.equals(b.getString("userId")) && type.equals(b.getString("type"))).isEmpty()) {
                throw new StandInServer.Fail("该手机号已绑定其他账号");
            }
            JSONObject bind = new JSONObject(true);
            bind.put("userId", userId);
            bind.put("type", type);
            bind.put("openid", openid);
            bind.put("nickName", r.get("nickName"));
            store.table("socialBinds").add(bind);
            JSONObject object = login(user);
            object.put("setLoginPwd", user.getString("password").isEmpty() ? 1 : 0);
            return object;
        });
        server.route("doctorApi/auths/setPassword.json", r -> {
            JSONObject user = store.need("users", "id", r.need("id"), "用户不存在");
            if (!user.getString("password").isEmpty()) {
                throw new StandInServer.Fail("已设置过登录密码");
            }
            user.put("password", r.need("password"));
            return null;
        });
        server.route("doctorApi/auths/resetPassword.json", r -> {
            String phone = r.need("phone");
            checkCode(store, phone, r.need("code"));
            store.need("users", "account", phone, "该手机号未注册").put("password", r.need("password"));
            return null;
        });
        server.route("doctorApi/auths/logout.json", r -> {
            r.user().remove("authentication");
            return null;
        });
        server.route("api/common/upload.json", r -> {
            String boundary = "--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9);
            for (String part : new String(r.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = FILE_NAME.matcher(head < 0 ? "" : part.substring(0, head));
                if (name.find()) {
                    String key = "files/" + store.nextId() + (name.group(1) == null ? "" : name.group(1));
                    store.files.put(key, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                    return server.url() + key;
                }
            }
            throw new StandInServer.Fail("请选择要上传的文件");
        });
        server.route("doctorApi/auths/doctorAttestation.json", r -> {
            JSONObject user = r.user();
            user.put("doctorName", r.need("name"));
            user.put("idNum", r.need("idCrd"));
            user.put("idPositive", r.need("idPositive"));
            user.put("idBack", r.need("idBack"));
            user.put("certificateParams", JSON.parseArray(r.need("certificate")));
            user.put("checkState", 1);
            return null;
        });
        server.route("doctorApi/auths/replayDoctorAttestation.json", r -> {
            JSONObject user = r.user();
            JSONObject object = new JSONObject(true);
            for (String key : new String[]{"doctorName", "idNum", "idPositive", "idBack", "checkState"}) {
                object.put(key, user.get(key));
            }
            object.put("certificateParams", user.containsKey("certificateParams") ? user.get("certificateParams") : new JSONArray());
            return object;
        });
        server.route("doctorApi/myInfo/getUserData.json", r -> {
            JSONObject user = r.user();
            JSONObject object = new JSONObject(true);
            object.put("id", user.get("id"));
            object.put("nickName", user.getString("nickName"));
            object.put("avatar", user.getString("avatar"));
            object.put("phone", user.getString("account"));
            object.put("sex", user.getIntValue("sex"));
            object.put("birthDate", user.containsKey("birthDate") ? user.getString("birthDate") : "");
            return object;
        });
        server.route("doctorApi/myInfo/updateUserInfo.json", r -> {
            JSONObject user = r.user();
            for (String[] key : new String[][]{{"nickName", "nickName"}, {"avatar", "avatar"}, {"sex", "sex"}, {"birthDateStr", "birthDate"}}) {
                if (r.get(key[0]) != null) {
                    user.put(key[1], key[0].equals("sex") ? Integer.valueOf(r.get(key[0])) : r.get(key[0]));
                }
            }
            return null;
        });
        server.route("doctorApi/myInfo/getMerchantPhone.json", r -> {
            r.user();
            return store.table("merchant").getJSONObject(0).getString("phone");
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

    /** The code that api/common/msg.json last sent to the phone. */
    static void checkCode(Store store, String phone, String code) {
        JSONObject row = store.find("smsCodes", "phone", phone);
        if (row == null || !row.getString("code").equals(code)) {
            throw new StandInServer.Fail("验证码错误");
        }
    }

    /** A doctor who has no password yet and has not applied for authentication. */
    private static JSONObject newUser(Store store, String phone, String nickName, String avatar, int sex) {
        JSONObject user = new JSONObject(true);
        String id = String.valueOf(store.nextId());
        user.put("id", id);
        user.put("account", phone);
        user.put("password", "");
        user.put("nickName", nickName);
        user.put("avatar", avatar == null ? "" : avatar);
        user.put("im", "doctor" + id);
        user.put("token", Store.newToken());
        user.put("balance", 0.0);
        user.put("payPwd", "");
        user.put("sex", sex);
        user.put("checkState", 0);
        store.table("users").add(user);
        return user;
    }
}
