// Part of the stand-in for the app's server: the home tab's paths: the doctor's consultation, listening and reward orders, prescriptions and patients.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

class HomeRoutes {
    /** Appointment orderState 1..5 and consultWay 1..5 as the app shows them. */
    private static final String[] STATES = {"", "待确认", "待服务", "咨询中", "已完成", "已取消"};
    private static final String[] WAYS = {"", "语音咨询", "面对面咨询", "视频咨询", "图文聊天", "虚拟电话"};

    static void register(StandInServer server, Store store) {
        server.route("doctorApi/home/homeData.json", r -> {
            JSONObject user = r.user();
            String me = user.getString("id");
            JSONObject object = new JSONObject(true);
            object.put("avatar", user.get("avatar"));
            object.put("doctorName", user.containsKey("doctorName") ? user.get("doctorName") : user.get("nickName"));
            object.put("certificateStr", user.get("certificateStr"));
            object.put("loginState", user.getIntValue("loginState"));
            object.put("rewardCount", store.where("rewardOrders", o -> me.equals(o.getString("doctorId")) && o.getIntValue("orderState") == 1).size());
            object.put("consultCount", store.where("appointments", o -> me.equals(o.getString("doctorId")) && o.getIntValue("type") == 2 && o.getIntValue("orderState") == 1).size());
            object.put("listenCount", store.where("appointments", o -> me.equals(o.getString("doctorId")) && o.getIntValue("type") == 1 && o.getIntValue("orderState") == 1).size());
            object.put("prescribeCount", store.where("prescribes", p -> me.equals(p.getString("doctorId")) && p.getIntValue("checkState") == 1).size());
            return object;
        });
        // 上下线: loginState 1 在线, 2 下线
        server.route("doctorApi/home/updateState.json", r -> {
            r.user().put("loginState", Integer.parseInt(r.need("loginState")));
            return null;
        });
        server.route("doctorApi/home/myAssess.json", r -> {
            r.user();
            return store.table("assess").getJSONObject(0);
        });

        // 悬赏大厅: open orders (orderState 0), by classifyId and answerWay (0 all)
        server.route("doctorApi/home/rewardOrderClassify.json", r -> {
            r.user();
            return store.table("rewardClassify");
        });
        server.route("doctorApi/home/homeRewardOrderList.json", r -> {
            certified(r.user());
            String classify = r.get("classifyId");
            int way = r.getInt("answerWay", 0);
            return r.page(rewards(store, o -> o.getIntValue("orderState") == 0
                    && (classify == null || classify.equals(o.getString("classifyId")))
                    && (way == 0 || o.getIntValue("answerWay") == way)));
        });
        server.route("doctorApi/home/robRewardOrderDetail.json", r -> {
            JSONObject order = store.need("rewardOrders", "id", r.need("orderId"), "订单不存在");
            if (order.getIntValue("orderState") != 0 && !r.user().getString("id").equals(order.getString("doctorId"))) {
                throw new StandInServer.Fail(2, "该订单已被其他医生抢走");
            }
            return reward(store, order);
        });
        server.route("doctorApi/home/robOrder.json", r -> {
            JSONObject user = r.user();
            certified(user);
            JSONObject order = store.need("rewardOrders", "id", r.need("orderId"), "订单不存在");
            if (order.getIntValue("orderState") != 0) {
                throw new StandInServer.Fail("该订单已被其他医生抢走");
            }
            order.put("doctorId", user.getString("id"));
            order.put("orderState", 1);
            order.put("receiptTime", now());
            return null;
        });

        // 我的悬赏订单, last grabbed first: orderState 1 待服务, 2 咨询中, 3 已完成 (0 all)
        server.route("doctorApi/home/rewardOrderList.json", r -> {
            String me = r.user().getString("id");
            int state = r.getInt("orderState", 0);
            List<JSONObject> rows = rewards(store, o -> me.equals(o.getString("doctorId")) && (state == 0 || o.getIntValue("orderState") == state));
            rows.sort((a, b) -> b.getString("receiptTime").compareTo(a.getString("receiptTime")));
            return r.page(rows);
        });
        server.route("doctorApi/home/rewardOrderDetail.json", r -> reward(store, mine(store, r, "rewardOrders")));
        server.route("doctorApi/home/changeRewrdOrder.json", r -> {
            contact(move(mine(store, r, "rewardOrders"), 2, 1, 2));
            return null;
        });
        server.route("doctorApi/home/completeReward.json", r -> {
            complete(move(mine(store, r, "rewardOrders"), 3, 2));
            return null;
        });

        // 预约 (type 2 咨询, 1 倾听): orderState 1 待确认, 2 待服务, 3 咨询中, 4 已完成, 5 已取消 (0 all)
        server.route("doctorApi/home/appointmentOrderList.json", r -> {
            String me = r.user().getString("id");
            int type = Integer.parseInt(r.need("type"));
            int state = r.getInt("orderState", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : store.where("appointments", o -> me.equals(o.getString("doctorId")) && o.getIntValue("type") == type
                    && (state == 0 || o.getIntValue("orderState") == state))) {
                rows.add(appointment(store, o));
            }
            return r.page(rows);
        });
        server.route("doctorApi/home/AppointmentOrderDetail.json", r -> appointment(store, mine(store, r, "appointments")));
        server.route("doctorApi/home/confirmOrder.json", r -> {
            move(mine(store, r, "appointments"), 2, 1).put("confirmTime", now());
            return null;
        });
        server.route("doctorApi/home/cancleOrder.json", r -> {
            move(mine(store, r, "appointments"), 5, 1);
            return null;
        });
        server.route("doctorApi/home/changeOrder.json", r -> {
            contact(move(mine(store, r, "appointments"), 3, 2, 3));
            return null;
        });
        server.route("doctorApi/home/completeInquiry.json", r -> {
            complete(move(mine(store, r, "appointments"), 4, 3));
            return null;
        });
        // 私信: orderType 1 悬赏, 2 咨询, 3 倾听; the order must be the doctor's
        server.route("doctorApi/home/letter.json", r -> {
            String type = r.need("orderType");
            JSONObject order = mine(store, r, type.equals("1") ? "rewardOrders" : "appointments");
            if (!type.equals("1") && order.getIntValue("type") != (type.equals("2") ? 2 : 1)) {
                throw new StandInServer.Fail("订单不存在");
            }
            return null;
        });
        server.route("doctorApi/home/doctorPatientList.json", r -> {
            String me = r.user().getString("id");
            List<Object> ids = new ArrayList<>();
            for (String table : new String[]{"appointments", "rewardOrders"}) {
                for (JSONObject o : store.where(table, o -> me.equals(o.getString("doctorId")))) {
                    if (!ids.contains(o.get("userId"))) {
                        ids.add(o.get("userId"));
                    }
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (Object id : ids) {
                JSONObject p = store.find("patients", "id", id);
                JSONObject row = new JSONObject(true);
                row.put("nickName", p.get("nickName"));
                row.put("avatar", p.get("avatar"));
                row.put("sex", p.get("sex"));
                row.put("age", p.get("age"));
                row.put("userIm", p.get("im"));
                rows.add(row);
            }
            return r.page(rows);
        });

        // 处方 sent to the doctor: checkState 1 待医生审核, 2 待平台审核, 3 医生不通过, 4 平台通过, 5 平台不通过;
        // the list's tab 3 (不通过) holds 3 and 5
        server.route("doctorApi/home/myPrescribeList.json", r -> {
            String me = r.user().getString("id");
            int state = r.getInt("checkState", 0);
            return r.page(store.where("prescribes", p -> me.equals(p.getString("doctorId"))
                    && (state == 0 || p.getIntValue("checkState") == state || state == 3 && p.getIntValue("checkState") == 5)));
        });
        server.route("doctorApi/home/prescribeDetail.json", r -> {
            String me = r.user().getString("id");
            JSONObject p = store.need("prescribes", "id", r.need("id"), "处方不存在");
            if (!me.equals(p.getString("doctorId")) && !me.equals(p.getString("userId"))) {
                throw new StandInServer.Fail("处方不存在");
            }
            return p;
        });
        server.route("doctorApi/home/prescribeCheck.json", r -> {
            JSONObject p = store.need("prescribes", "id", r.need("id"), "处方不存在");
            if (!r.user().getString("id").equals(p.getString("doctorId"))) {
                throw new StandInServer.Fail("处方不存在");
            }
            if (p.getIntValue("checkState") != 1) {
                throw new StandInServer.Fail("该处方已审核");
            }
            boolean pass = r.need("approvalState").equals("1");
            String content = r.get("content");
            if (!pass && (content == null || content.trim().isEmpty())) {
                throw new StandInServer.Fail("请输入审批内容");
            }
            p.put("checkState", pass ? 2 : 3);
            if (!pass) {
                cart(store, p, 3);
            }
            p.put("doctorApprovalContent", content);
            p.put("doctorApprovalTime", now());
            return null;
        });
        server.route("doctorApi/shopCar/prescribeDoctorList.json", r -> {
            r.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : store.where("users", u -> u.getIntValue("checkState") == 2)) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"id", "avatar", "certificateStr", "doctorName", "fieldStr", "helpNum", "loginState", "serviceNum", "userScore", "workAge"}) {
                    row.put(key, d.get(key));
                }
                rows.add(row);
            }
            return r.page(rows);
        });
        server.route("userApi/home/doctorDetail.json", r -> {
            r.user();
            JSONObject d = store.need("users", "id", r.need("id"), "医生不存在");
            JSONObject object = new JSONObject(true);
            object.put("im", d.get("im"));
            return object;
        });
        server.route("doctorApi/shopCar/addPrescribe.json", r -> {
            JSONObject user = r.user();
            JSONObject doctor = store.find("users", "id", r.need("doctorId"));
            if (doctor == null || doctor.getIntValue("checkState") != 2) {
                throw new StandInServer.Fail("请选择医生");
            }
            JSONObject product = store.need("products", "id", r.need("productId"), "商品不存在");
            JSONObject spec = store.need("specifications", "id", r.need("productDetailId"), "规格不存在");
            int allergy = Integer.parseInt(r.need("allergy"));
            if (allergy == 1) {
                r.need("allergyRecord");
            }
            JSONObject p = new JSONObject(true);
            p.put("id", store.nextId());
            p.put("userId", user.getString("id"));
            p.put("userIm", user.get("im"));
            p.put("doctorId", doctor.getString("id"));
            p.put("doctorName", doctor.get("doctorName"));
            p.put("doctorIm", doctor.get("im"));
            p.put("shopCarId", r.get("shopCarId"));
            p.put("productId", product.get("id"));
            p.put("productDetailId", spec.get("id"));
            p.put("productName", product.get("name"));
            p.put("productImg", product.get("thumbnailPic"));
            p.put("specification", spec.get("specificationName"));
            p.put("price", spec.get("salesPrice"));
            p.put("buySum", Integer.parseInt(r.need("buySum")));
            p.put("userName", r.need("userName"));
            p.put("conditionDesc", r.need("conditionDesc"));
            p.put("allergyRecord", r.get("allergyRecord"));
            p.put("age", Integer.parseInt(r.need("age")));
            p.put("sex", Integer.parseInt(r.need("sex")));
            p.put("allergy", allergy);
            JSONArray pics = new JSONArray();
            for (String url : Arrays.asList(r.need("caseImgs").split(","))) {
                JSONObject pic = new JSONObject(true);
                pic.put("url", url);
                pics.add(pic);
            }
            p.put("casePicList", pics);
            p.put("checkState", 1);
            p.put("approvalTime", now());
            store.table("prescribes").add(p);
            cart(store, p, 2);
            return null;
        });
    }

    /** A user who has not passed the doctor's authentication gets its state: 10005 none, 10006 pending, 10007 refused. */
    private static void certified(JSONObject user) {
        int state = user.getIntValue("checkState");
        if (state != 2) {
            throw new StandInServer.Fail(state == 1 ? 10006 : state == 3 ? 10007 : 10005, "请先完成入驻认证");
        }
    }

    /** The prescription's cart row shows its review: prescribeState 2 审核中, 3 不通过. */
    private static void cart(Store store, JSONObject prescribe, int state) {
        JSONObject row = store.find("cart", "id", prescribe.get("shopCarId"));
        if (row != null && row.getString("userId").equals(prescribe.getString("userId"))) {
            row.put("prescribeState", state);
            row.put("prescribeId", prescribe.get("id"));
        }
    }

    /** The doctor's order named by orderId in the table. */
    private static JSONObject mine(Store store, StandInServer.Request r, String table) {
        String me = r.user().getString("id");
        JSONObject order = store.need(table, "id", r.need("orderId"), "订单不存在");
        if (!me.equals(order.getString("doctorId"))) {
            throw new StandInServer.Fail("订单不存在");
        }
        return order;
    }

    /** Moves the order to the state if it is in one of the states from. */
    private static JSONObject move(JSONObject order, int to, Integer... from) {
        if (!Arrays.asList(from).contains(order.getIntValue("orderState"))) {
            throw new StandInServer.Fail("订单状态已变更,请刷新");
        }
        order.put("orderState", to);
        return order;
    }

    private static void contact(JSONObject order) {
        if (order.getString("firstContactTime") == null) {
            order.put("firstContactTime", now());
        }
    }

    private static void complete(JSONObject order) {
        order.put("completeTime", now());
        order.put("evaluateState", 1);
    }

    private static List<JSONObject> rewards(Store store, Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : store.where("rewardOrders", test)) {
            rows.add(reward(store, o));
        }
        return rows;
    }

    /** A reward order with its patient and category, as the reward entities read it. */
    private static JSONObject reward(Store store, JSONObject order) {
        JSONObject row = withPatient(store, order);
        row.put("avatar", row.remove("userAvatar"));
        JSONObject classify = store.find("rewardClassify", "id", order.get("classifyId"));
        row.put("classifyName", classify == null ? "" : classify.get("name"));
        return row;
    }

    /** An appointment with its patient and the texts of its way and state. */
    private static JSONObject appointment(Store store, JSONObject order) {
        JSONObject row = withPatient(store, order);
        row.put("consultWayStr", WAYS[order.getIntValue("consultWay")]);
        row.put("orderStateStr", STATES[order.getIntValue("orderState")]);
        return row;
    }

    private static JSONObject withPatient(Store store, JSONObject order) {
        JSONObject row = new JSONObject(true);
        row.putAll(order);
        JSONObject p = store.find("patients", "id", order.get("userId"));
        row.put("nickName", p.get("nickName"));
        row.put("userAvatar", p.get("avatar"));
        row.put("userAge", p.get("age"));
        row.put("userSex", p.get("sex"));
        row.put("userIm", p.get("im"));
        return row;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
