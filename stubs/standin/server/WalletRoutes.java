// Part of the stand-in for the app's server: the wallet's and profile's paths: balance, withdrawals, bank cards, coupons, records, services, prescriptions, collections.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class WalletRoutes {
    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void register(StandInServer server, Store store) {
        server.route("doctorApi/myInfo/selectBalance.json", r -> r.user().getDoubleValue("balance"));

        // 余额明细: type 1 收入, 2 支出, newest first
        server.route("doctorApi/myInfo/balanceDetail.json", r -> {
            String user = r.user().getString("id");
            int type = r.getInt("type", 1);
            List<JSONObject> rows = store.where("balanceDetails",
                    d -> user.equals(d.getString("userId")) && d.getIntValue("doctorType") == type);
            Collections.reverse(rows);
            return r.page(rows);
        });

        server.route("doctorApi/myInfo/brokerage.json", r -> {
            r.user();
            return rate(store);
        });

        server.route("doctorApi/myInfo/tackMoney.json", r -> {
            JSONObject user = r.user();
            JSONObject card = store.need("bankCards", "id", r.need("bankCardId"), "银行卡不存在");
            if (!user.getString("id").equals(card.getString("userId"))) {
                throw new StandInServer.Fail("银行卡不存在");
            }
            double amount = Double.parseDouble(r.need("amount"));
            if (amount <= 0) {
                throw new StandInServer.Fail("提现金额必须大于0");
            }
            double fee = amount * rate(store) / 100;
            fee = cents(fee > 0 && fee < 0.1 ? 0.1 : fee);
            double balance = user.getDoubleValue("balance");
            if (amount + fee > balance + 1e-9) {
                throw new StandInServer.Fail("余额不足");
            }
            user.put("balance", cents(balance - amount - fee));
            JSONObject row = detail(store, user, "提现", 2, amount, 1);
            row.put("bankCardId", card.getString("id"));
            row.put("fee", fee);
            return null;
        });

        server.route("doctorApi/myInfo/selectBankCard.json", r -> mine(store, "bankCards", r.user()));

        server.route("doctorApi/myInfo/addBankCard.json", r -> {
            JSONObject user = r.user();
            String cardNum = r.need("cardNum");
            if (!cardNum.matches("\\d{12,19}")) {
                throw new StandInServer.Fail("银行卡号格式错误");
            }
            store.need("banks", "name", r.need("bankName"), "不支持该银行");
            JSONObject card = new JSONObject(true);
            card.put("id", String.valueOf(store.nextId()));
            card.put("userId", user.getString("id"));
            card.put("bankName", r.get("bankName"));
            card.put("cardNum", cardNum);
            card.put("userName", r.need("userName"));
            card.put("branch", r.need("branch"));
            store.table("bankCards").add(card);
            return null;
        });

        server.route("doctorApi/myInfo/bankList.json", r -> store.table("banks"));

        // 已领取优惠券: state 1 未使用, 2 已使用, 3 已过期 (unused and past its end time)
        server.route("doctorApi/myInfo/discountList.json", r -> {
            String user = r.user().getString("id");
            int state = r.getInt("state", 1);
            String now = now();
            return r.page(store.where("discounts", d -> {
                if (!user.equals(d.getString("userId"))) {
                    return false;
                }
                int s = d.getIntValue("state") == 2 ? 2 : now.compareTo(d.getString("endTime")) > 0 ? 3 : 1;
                return s == state;
            }));
        });

        server.route("doctorApi/myInfo/myFiles.json", r -> {
            JSONObject user = r.user();
            JSONObject record = record(store, user);
            JSONObject object = new JSONObject(true);
            for (String key : new String[]{"workAge", "fieldIds", "fieldStr", "introduce", "timeSet"}) {
                object.put(key, record.get(key));
            }
            object.put("certificateList", mine(store, "certificates", user));
            JSONArray pics = new JSONArray();
            for (String url : record.getString("pics").split(",")) {
                if (!url.isEmpty()) {
                    pics.add(new JSONObject().fluentPut("url", url));
                }
            }
            object.put("picList", pics);
            return object;
        });

        server.route("doctorApi/myInfo/editMyFiles.json", r -> {
            JSONObject record = record(store, r.user());
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (Object o : JSON.parseArray(r.need("field"))) {
                JSONObject field = store.need("fields", "id", ((JSONObject) o).getString("id"), "擅长领域不存在");
                ids.add(field.getString("id"));
                names.add(field.getString("fieldName"));
            }
            if (ids.isEmpty()) {
                throw new StandInServer.Fail("请选择擅长领域");
            }
            record.put("workAge", Integer.parseInt(r.need("workAge")));
            record.put("fieldIds", "," + String.join(",", ids) + ",");
            record.put("fieldStr", String.join(",", names));
            record.put("introduce", r.need("introduce"));
            record.put("pics", r.get("url") == null ? "" : r.get("url"));
            return null;
        });

        server.route("doctorApi/myInfo/selectField.json", r -> {
            r.user();
            return store.table("fields");
        });

        // 可预约时间, kept as the text the record screen shows and hands back: "周一到周五：09:00-18:00 周六：10:00-16:00"
        server.route("doctorApi/myInfo/editAppointmentTime.json", r -> {
            JSONObject record = record(store, r.user());
            String[] times = new String[7];
            for (Object o : JSON.parseArray(r.need("timeSetList"))) {
                JSONObject t = (JSONObject) o;
                int week = t.getIntValue("week");
                if (week < 1 || week > 7 || t.getString("startTime").compareTo(t.getString("endTime")) >= 0) {
                    throw new StandInServer.Fail("预约时间有误");
                }
                times[week - 1] = t.getString("startTime") + "-" + t.getString("endTime");
            }
            List<String> parts = new ArrayList<>();
            boolean workweek = times[0] != null && Collections.frequency(Arrays.asList(times).subList(0, 5), times[0]) == 5;
            if (workweek) {
                parts.add("周一到周五：" + times[0]);
            }
            for (int i = workweek ? 5 : 0; i < 7; i++) {
                if (times[i] != null) {
                    parts.add(DAYS[i] + "：" + times[i]);
                }
            }
            if (parts.isEmpty()) {
                throw new StandInServer.Fail("请选择可预约时间");
            }
            record.put("timeSet", String.join(" ", parts));
            return null;
        });

        server.route("doctorApi/myInfo/addCertificate.json", r -> {
            String user = r.user().getString("id");
            JSONArray list = JSON.parseArray(r.need("certificateList"));
            for (Object o : list) {
                JSONObject c = (JSONObject) o;
                for (String key : new String[]{"certificateName", "num", "positive", "back"}) {
                    if (c.getString(key) == null || c.getString(key).isEmpty()) {
                        throw new StandInServer.Fail("请补全证书信息");
                    }
                }
            }
            for (Object o : list) {
                JSONObject c = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                row.put("id", String.valueOf(store.nextId()));
                row.put("userId", user);
                for (String key : new String[]{"certificateName", "num", "positive", "back"}) {
                    row.put(key, c.getString(key));
                }
                row.put("checkState", 1);
                store.table("certificates").add(row);
            }
            return null;
        });

        // 我的服务: serviceState 1 上架中, 2 已下架
        server.route("doctorApi/myInfo/myService.json", r -> {
            String user = r.user().getString("id");
            int state = r.getInt("serviceState", 1);
            return r.page(store.where("services",
                    s -> user.equals(s.getString("userId")) && s.getIntValue("serviceState") == state));
        });

        server.route("doctorApi/myInfo/myServiceUp.json", r -> {
            service(store, r).put("serviceState", 1);
            return null;
        });

        server.route("doctorApi/myInfo/myServiceDown.json", r -> {
            service(store, r).put("serviceState", 2);
            return null;
        });

        server.route("doctorApi/myInfo/myServiceDelete.json", r -> {
            store.table("services").remove(service(store, r));
            return null;
        });

        server.route("doctorApi/myInfo/editService.json", r -> {
            JSONObject service = service(store, r);
            service.put("price", price(r));
            return null;
        });

        server.route("doctorApi/myInfo/addService.json", r -> {
            String user = r.user().getString("id");
            int type = r.getInt("type", 0);
            int classify = r.getInt("classify", 0);
            if (type < 1 || type > 5 || classify < 1 || classify > 2) {
                throw new StandInServer.Fail("服务类型有误");
            }
            double price = price(r);
            if (!store.where("services", s -> user.equals(s.getString("userId"))
                    && s.getIntValue("type") == type && s.getIntValue("classify") == classify).isEmpty()) {
                throw new StandInServer.Fail("该服务已存在");
            }
            JSONObject service = new JSONObject(true);
            service.put("id", String.valueOf(store.nextId()));
            service.put("userId", user);
            service.put("type", type);
            service.put("classify", classify);
            service.put("serviceState", 1);
            service.put("price", price);
            service.put("sales", 0);
            store.table("services").add(service);
            return null;
        });

        // 我的处方 (the ones the user asked another doctor for): state 0 全部, 1 待处理, 2 处理中, 3 已处理;
        // the review's checkState 1 待医生审核, 2 待平台审核, 3-5 done
        server.route("doctorApi/myInfo/prescribeList.json", r -> {
            String user = r.user().getString("id");
            int state = r.getInt("state", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : store.where("prescribes", p -> user.equals(p.getString("userId")))) {
                int shown = Math.min(p.getIntValue("checkState"), 3);
                if (state == 0 || shown == state) {
                    JSONObject row = new JSONObject(true);
                    for (String key : new String[]{"id", "productName", "productImg", "doctorName", "doctorIm", "approvalTime"}) {
                        row.put(key, p.get(key));
                    }
                    row.put("checkState", shown);
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            return r.page(rows);
        });

        server.route("doctorApi/myInfo/myCollet.json", r -> {
            String user = r.user().getString("id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : store.where("collects", c -> user.equals(c.getString("userId")))) {
                JSONObject product = store.find("products", "id", c.get("productId"));
                if (product != null) {
                    JSONObject row = new JSONObject(true);
                    row.put("id", c.get("id"));
                    row.put("productId", c.get("productId"));
                    row.put("name", product.get("name"));
                    row.put("thumbnailPic", product.get("thumbnailPic"));
                    row.put("price", store.where("specifications", spec -> product.getString("id").equals(spec.getString("productId")))
                            .stream().mapToDouble(spec -> spec.getDoubleValue("salesPrice")).min().orElse(0));
                    rows.add(row);
                }
            }
            return r.page(rows);
        });

        server.route("doctorApi/myInfo/cancelCollet.json", r -> {
            String user = r.user().getString("id");
            List<String> ids = Arrays.asList(r.need("ids").split(","));
            store.table("collects").removeIf(c -> user.equals(((JSONObject) c).getString("userId"))
                    && ids.contains(((JSONObject) c).getString("id")));
            return null;
        });
    }

    private static List<JSONObject> mine(Store store, String table, JSONObject user) {
        return store.where(table, row -> user.getString("id").equals(row.getString("userId")));
    }

    private static double rate(Store store) {
        return store.table("brokerage").getJSONObject(0).getDoubleValue("rate");
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Adds a line to the user's balance details: doctorType 1 收入, 2 支出; status 0 提现失败, 1 提现处理中, 2 done. */
    static JSONObject detail(Store store, JSONObject user, String cause, int type, double amount, int status) {
        JSONObject row = new JSONObject(true);
        row.put("id", String.valueOf(store.nextId()));
        row.put("userId", user.getString("id"));
        row.put("doctorCauseStr", cause);
        row.put("doctorType", type);
        row.put("amount", String.format("%.2f", amount));
        row.put("status", status);
        row.put("orderNum", "");
        row.put("createDate", now());
        store.table("balanceDetails").add(row);
        return row;
    }

    /** The user's record (我的档案), made empty on first use. */
    private static JSONObject record(Store store, JSONObject user) {
        JSONObject record = store.find("records", "id", user.getString("id"));
        if (record == null) {
            record = new JSONObject(true);
            record.put("id", user.getString("id"));
            record.put("workAge", 0);
            record.put("fieldIds", "");
            record.put("fieldStr", "");
            record.put("introduce", "");
            record.put("timeSet", "");
            record.put("pics", "");
            store.table("records").add(record);
        }
        return record;
    }

    private static JSONObject service(Store store, StandInServer.Request r) {
        JSONObject service = store.need("services", "id", r.need("id"), "服务不存在");
        if (!r.user().getString("id").equals(service.getString("userId"))) {
            throw new StandInServer.Fail("服务不存在");
        }
        return service;
    }

    private static double price(StandInServer.Request r) {
        double price;
        try {
            price = Double.parseDouble(r.get("price"));
        } catch (NullPointerException | NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) {
            throw new StandInServer.Fail("请输入正确的价格");
        }
        return price;
    }
}
