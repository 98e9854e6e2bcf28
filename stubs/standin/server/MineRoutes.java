// Part of the stand-in for the app's server: the mine tab's paths: user info, order counts, mall orders, evaluations and after-sale.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

class MineRoutes {
    private static final String P = "doctorApi/myInfo/";

    static void register(StandInServer server, Store store) {
        server.route(P + "getUserInfo.json", r -> {
            String user = r.user().getString("id");
            JSONObject counts = new JSONObject(true);
            for (int state = 1; state <= 4; state++) {
                int s = state;
                counts.put("count" + s, orders(store, user, o -> o.getIntValue("state") == s).size());
            }
            counts.put("count5", store.where("afterSales", a -> user.equals(a.getString("userId")) && open(a)).size());
            return counts;
        });

        // Mall orders: 1 待付款, 2 待发货, 3 待收货, 4 待评价, 5 交易完成, 6 交易关闭; state 0 asks for all.
        server.route(P + "myOrderList.json", r -> {
            int state = r.getInt("state", 0);
            JSONArray page = r.page(orders(store, r.user().getString("id"), o -> state == 0 || o.getIntValue("state") == state));
            for (int i = 0; i < page.size(); i++) {
                page.set(i, view(page.getJSONObject(i)));
            }
            return page;
        });
        server.route(P + "myOrderDetail.json", r -> {
            JSONObject order = view(order(store, r, null));
            JSONObject trace = store.find("logisticsTraces", "nu", order.getString("logisticsNumber"));
            if (trace != null) {
                JSONObject logistics = new JSONObject(true);
                JSONArray data = new JSONArray();
                for (Object step : trace.getJSONArray("data")) {
                    data.add(new JSONObject(true).fluentPut("context", ((JSONObject) step).getString("context"))
                            .fluentPut("ftime", ((JSONObject) step).getString("time")));
                }
                order.put("logistics", logistics.fluentPut("message", "ok").fluentPut("data", data));
            }
            return order;
        });
        server.route(P + "cancleShopOrder.json", r -> {
            JSONObject order = order(store, r, "该订单不能取消", 1);
            order.put("state", 6);
            order.put("completeTime", now(0));
            return null;
        });
        server.route(P + "deleteShopOrder.json", r -> {
            JSONObject order = order(store, r, "该订单不能删除", 5, 6);
            store.table("shopOrders").remove(order);
            return null;
        });
        server.route(P + "remindGood.json", r -> {
            order(store, r, "该订单不能提醒发货", 2).put("remindTime", now(0));
            return null;
        });
        server.route(P + "receiveGood.json", r -> {
            JSONObject order = order(store, r, "该订单不能确认收货", 3);
            order.put("state", 4);
            order.put("receiveTime", now(0));
            return null;
        });
        server.route(P + "logistics.json", r -> {
            JSONObject order = order(store, r, null);
            if (order.getString("logisticsNumber") == null) {
                throw new StandInServer.Fail("该订单还未发货");
            }
            JSONObject trace = store.find("logisticsTraces", "nu", order.getString("logisticsNumber"));
            return new JSONObject(true)
                    .fluentPut("com", store.need("logisticsCompanies", "id", order.get("logisticsCompanyId"), "物流公司不存在").getString("name"))
                    .fluentPut("nu", order.getString("logisticsNumber"))
                    .fluentPut("message", trace == null ? "暂无物流信息" : "ok")
                    .fluentPut("data", trace == null ? new JSONArray() : trace.getJSONArray("data"));
        });

        // Evaluations: one per product row of an order waiting for it (state 4).
        server.route(P + "publishEvaluate.json", r -> {
            evaluate(store, r.user(), r.need("id"), r.getInt("rate", 0), r.get("content"));
            return null;
        });
        server.route(P + "orderEvaluate.json", r -> {
            JSONObject user = r.user();
            JSONArray items = JSON.parseArray(r.need("sonOrderDetails"));
            // Every product is checked before any rating is stored: a refused request stores none.
            for (Object item : items) {
                rateable(store, user, ((JSONObject) item).getString("id"), ((JSONObject) item).getIntValue("rate"));
            }
            for (Object item : items) {
                JSONObject one = (JSONObject) item;
                evaluate(store, user, one.getString("id"), one.getIntValue("rate"), one.getString("content"));
            }
            return null;
        });
        server.route(P + "viewEvaluate.json", r -> {
            JSONObject product = product(store, r.user().getString("id"), r.need("id"));
            if (product.get("rate") == null) {
                throw new StandInServer.Fail("该商品还未评价");
            }
            return new JSONObject(true).fluentPut("rate", product.get("rate")).fluentPut("content", product.get("content"));
        });
        server.route(P + "myEvaluate.json", r -> {
            JSONArray waiting = new JSONArray(), done = new JSONArray();
            for (JSONObject order : orders(store, r.user().getString("id"), o -> true)) {
                for (Object item : order.getJSONArray("productList")) {
                    JSONObject product = (JSONObject) item;
                    if (product.get("rate") != null) {
                        done.add(product);
                    } else if (order.getIntValue("state") == 4) {
                        waiting.add(product);
                    }
                }
            }
            return new JSONObject(true).fluentPut("commentCount", done.size()).fluentPut("noCommentCount", waiting.size())
                    .fluentPut("commentList", r.page(r.getInt("state", 1) == 1 ? waiting : done));
        });

        // After-sale: type 1 仅退款 (refundState 1 待商家处理, 2 待买家处理, 3 退款关闭, 4 退款成功), type 2 退货退款
        // (returnRefundState 1 待商家处理, 2 待买家退货, 3 待买家处理, 4 待商家退款, 5 退款关闭, 6 退款成功).
        server.route(P + "orderProductList.json", r -> {
            JSONObject order = view(order(store, r, null));
            return new JSONObject(true).fluentPut("state", order.get("state")).fluentPut("productList", order.get("productList"));
        });
        server.route(P + "selectAfterType.json", r -> {
            String user = r.user().getString("id");
            JSONObject product = product(store, user, r.need("id"));
            if (inAfterSale(store, user, product.getIntValue("id"))) {
                throw new StandInServer.Fail("该商品已申请售后");
            }
            return product;
        });
        server.route(P + "applyAfter.json", r -> {
            JSONObject user = r.user();
            JSONObject order = store.find("shopOrders", "id", r.need("orderId"));
            if (order == null || !user.getString("id").equals(order.getString("userId"))) {
                throw new StandInServer.Fail("订单不存在");
            }
            int state = order.getIntValue("state");
            if (state < 2 || state > 5) {
                throw new StandInServer.Fail("该订单不能申请售后");
            }
            int type = r.getInt("type", 0);
            if (type != 1 && type != 2) {
                throw new StandInServer.Fail("请选择售后类型");
            }
            JSONArray ids = new JSONArray();
            double max = 0;
            for (String id : r.need("ids").split(",")) {
                JSONObject product = rowOf(order, id);
                if (product == null) {
                    throw new StandInServer.Fail("请选择售后商品");
                }
                if (inAfterSale(store, user.getString("id"), product.getIntValue("id"))) {
                    throw new StandInServer.Fail("该商品已申请售后");
                }
                ids.add(product.getIntValue("id"));
                max += product.getDoubleValue("price") * product.getIntValue("buySum");
            }
            int id = store.nextId();
            JSONObject after = new JSONObject(true).fluentPut("id", id).fluentPut("sn", "AS" + id)
                    .fluentPut("userId", user.getString("id")).fluentPut("orderId", order.getIntValue("id")).fluentPut("ids", ids)
                    .fluentPut("type", type).fluentPut("refundState", type == 1 ? 1 : 0).fluentPut("returnRefundState", type == 2 ? 1 : 0)
                    .fluentPut("refundPayWay", 0).fluentPut("applyTime", now(0)).fluentPut("refundCloseTime", now(7))
                    .fluentPut("history", new JSONArray());
            fill(after, r, max);
            store.table("afterSales").add(after);
            history(after, user, "买家发起了" + (type == 1 ? "仅退款" : "退货退款") + "申请，原因：" + after.getString("cause")
                    + "，金额：¥" + String.format("%.2f", after.getDoubleValue("refundPrice")));
            return null;
        });
        server.route(P + "afterList.json", r -> {
            String user = r.user().getString("id");
            List<JSONObject> mine = store.where("afterSales", a -> user.equals(a.getString("userId")));
            mine.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
            JSONArray page = r.page(mine);
            for (int i = 0; i < page.size(); i++) {
                JSONObject after = page.getJSONObject(i);
                JSONObject product = first(store, after);
                page.set(i, new JSONObject(true).fluentPut("id", after.get("id")).fluentPut("sn", after.get("sn"))
                        .fluentPut("type", after.get("type")).fluentPut("refundState", after.get("refundState"))
                        .fluentPut("returnRefundState", after.get("returnRefundState"))
                        .fluentPut("productName", product.get("productName")).fluentPut("productImg", product.get("productImg"))
                        .fluentPut("specification", product.get("specification")));
            }
            return page;
        });
        server.route(P + "afterDetail.json", r -> {
            JSONObject after = after(store, r, null, null, null);
            JSONObject detail = summary(store, after);
            for (String key : new String[]{"type", "refundState", "returnRefundState", "refundPayWay", "refundCloseTime", "applyTime", "sn"}) {
                detail.put(key, after.get(key));
            }
            return detail.fluentPut("afterContentTip", open(after) ? "<p>请在" + after.getString("refundCloseTime") + "前处理，逾期售后将自动关闭</p>" : "<p>售后已结束</p>");
        });
        server.route(P + "findAfterById.json", r -> {
            JSONObject after = after(store, r, null, null, null);
            JSONArray pictures = new JSONArray();
            for (Object url : after.getJSONArray("imgs")) {
                pictures.add(new JSONObject(true).fluentPut("url", url));
            }
            return summary(store, after).fluentPut("refundDesc", after.get("refundDesc")).fluentPut("afterPicList", pictures);
        });
        server.route(P + "editAfter.json", r -> {
            JSONObject after = after(store, r, "当前状态不能修改申请", Arrays.asList(1, 2), Arrays.asList(1, 2, 3, 4));
            double max = 0;
            for (Object id : after.getJSONArray("ids")) {
                JSONObject product = product(store, after.getString("userId"), String.valueOf(id));
                max += product.getDoubleValue("price") * product.getIntValue("buySum");
            }
            fill(after, r, max);
            after.put(after.getIntValue("type") == 1 ? "refundState" : "returnRefundState", 1);
            history(after, r.user(), "买家修改了申请，原因：" + after.getString("cause") + "，金额：¥" + String.format("%.2f", after.getDoubleValue("refundPrice")));
            return null;
        });
        server.route(P + "cancelAfter.json", r -> {
            close(after(store, r, "当前状态不能撤销申请", Arrays.asList(1), Arrays.asList(1, 4)), r.user(), "买家撤销了售后申请");
            return null;
        });
        server.route(P + "agreeCancelAfter.json", r -> {
            close(after(store, r, "当前状态不能取消售后", Arrays.asList(2), Arrays.asList(3)), r.user(), "买家同意取消售后申请");
            return null;
        });
        server.route(P + "writeLogistics.json", r -> {
            JSONObject after = after(store, r, "当前状态不能填写物流", Arrays.asList(), Arrays.asList(2));
            JSONObject company = store.need("logisticsCompanies", "id", r.get("logisticsCompanyId"), "请选择物流公司");
            after.fluentPut("logisticsCompanyId", company.get("id")).fluentPut("logisticsNumber", r.need("logisticsNumber"))
                    .fluentPut("refundRemark", r.get("refundRemark")).put("returnRefundState", 4);
            history(after, r.user(), "买家已退货，" + company.getString("name") + "：" + after.getString("logisticsNumber"));
            return null;
        });
        server.route(P + "logisticsCompanyList.json", r -> store.table("logisticsCompanies"));
        server.route(P + "consultHistoryDetail.json", r -> new JSONObject(true).fluentPut("afterHistoryList", after(store, r, null, null, null).get("history")));
    }

    private static String now(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private static List<JSONObject> orders(Store store, String user, java.util.function.Predicate<JSONObject> test) {
        List<JSONObject> orders = store.where("shopOrders", o -> user.equals(o.getString("userId")) && test.test(o));
        orders.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        return orders;
    }

    /** The signed-in user's order that "id" names; with a message, it must be in one of the states. */
    private static JSONObject order(Store store, StandInServer.Request r, String message, Integer... states) {
        String user = r.user().getString("id");
        JSONObject order = store.find("shopOrders", "id", r.need("id"));
        if (order == null || !user.equals(order.getString("userId"))) {
            throw new StandInServer.Fail("订单不存在");
        }
        if (message != null && !Arrays.asList(states).contains(order.getIntValue("state"))) {
            throw new StandInServer.Fail(message);
        }
        return order;
    }

    /** A copy of the order whose product rows carry the order's state, as the order screens read it. */
    private static JSONObject view(JSONObject order) {
        JSONObject copy = JSON.parseObject(order.toJSONString());
        for (Object product : copy.getJSONArray("productList")) {
            ((JSONObject) product).put("orderStatus", order.get("state"));
        }
        return copy;
    }

    private static JSONObject rowOf(JSONObject order, String id) {
        for (Object product : order.getJSONArray("productList")) {
            if (((JSONObject) product).getString("id").equals(id.trim())) {
                return (JSONObject) product;
            }
        }
        return null;
    }

    /** A product row of one of the user's orders, by its id. */
    private static JSONObject product(Store store, String user, String id) {
        for (JSONObject order : orders(store, user, o -> true)) {
            JSONObject product = rowOf(order, id);
            if (product != null) {
                return product;
            }
        }
        throw new StandInServer.Fail("商品不存在");
    }

    /** The product row, if its order waits for ratings, it has none yet and the rating is 1 to 5. */
    private static JSONObject rateable(Store store, JSONObject user, String id, int rate) {
        JSONObject product = product(store, user.getString("id"), id);
        JSONObject order = store.find("shopOrders", "id", product.get("orderId"));
        if (order.getIntValue("state") != 4 || product.get("rate") != null) {
            throw new StandInServer.Fail("该商品不能评价");
        }
        if (rate < 1 || rate > 5) {
            throw new StandInServer.Fail("请点击星星打分");
        }
        return product;
    }

    /** Rates a product row; the rating joins the product's comments, and the order is done once all are rated. */
    private static void evaluate(Store store, JSONObject user, String id, int rate, String content) {
        JSONObject product = rateable(store, user, id, rate);
        JSONObject order = store.find("shopOrders", "id", product.get("orderId"));
        product.fluentPut("rate", rate).fluentPut("content", content == null ? "" : content).put("evaluateTime", now(0));
        store.table("comments").add(new JSONObject(true).fluentPut("id", store.nextId()).fluentPut("productId", product.get("productId"))
                .fluentPut("nickName", user.get("nickName")).fluentPut("avatar", user.get("avatar"))
                .fluentPut("content", product.get("content")).fluentPut("createTime", product.get("evaluateTime")).fluentPut("rate", rate));
        for (Object other : order.getJSONArray("productList")) {
            if (((JSONObject) other).get("rate") == null) {
                return;
            }
        }
        order.put("state", 5);
        order.put("completeTime", now(0));
    }

    private static boolean open(JSONObject after) {
        return after.getIntValue("type") == 1 ? after.getIntValue("refundState") <= 2 : after.getIntValue("returnRefundState") <= 4;
    }

    private static boolean inAfterSale(Store store, String user, int productId) {
        return !store.where("afterSales", a -> user.equals(a.getString("userId")) && open(a)
                && a.getJSONArray("ids").contains(productId)).isEmpty();
    }

    /** The user's after-sale that "id" names; with a message, in a refundState (type 1) or returnRefundState (type 2) given. */
    private static JSONObject after(Store store, StandInServer.Request r, String message, List<Integer> refund, List<Integer> returns) {
        JSONObject after = store.find("afterSales", "id", r.need("id"));
        if (after == null || !r.user().getString("id").equals(after.getString("userId"))) {
            throw new StandInServer.Fail("售后不存在");
        }
        boolean type1 = after.getIntValue("type") == 1;
        if (message != null && !(type1 ? refund : returns).contains(after.getIntValue(type1 ? "refundState" : "returnRefundState"))) {
            throw new StandInServer.Fail(message);
        }
        return after;
    }

    private static JSONObject first(Store store, JSONObject after) {
        return product(store, after.getString("userId"), after.getJSONArray("ids").getString(0));
    }

    /** Product, amount and refund fields shared by the after-sale detail and edit screens. */
    private static JSONObject summary(Store store, JSONObject after) {
        JSONObject product = first(store, after);
        int amount = 0;
        for (Object id : after.getJSONArray("ids")) {
            amount += product(store, after.getString("userId"), String.valueOf(id)).getIntValue("buySum");
        }
        return new JSONObject(true).fluentPut("productName", product.get("productName")).fluentPut("productImg", product.get("productImg"))
                .fluentPut("specification", product.get("specification")).fluentPut("amount", amount)
                .fluentPut("refundPrice", after.get("refundPrice")).fluentPut("cause", after.get("cause"));
    }

    /** Cause, refund price (above 0, at most what the products cost), description and pictures from the request. */
    private static void fill(JSONObject after, StandInServer.Request r, double max) {
        double price = Double.parseDouble(r.need("refundPrice"));
        if (price <= 0 || price > max + 0.001) {
            throw new StandInServer.Fail("退款金额不正确");
        }
        JSONArray imgs = new JSONArray();
        if (r.get("imgs") != null && !r.get("imgs").isEmpty()) {
            imgs.addAll(Arrays.asList(r.get("imgs").split(",")));
        }
        after.fluentPut("cause", r.need("cause")).fluentPut("refundPrice", price)
                .fluentPut("refundDesc", r.get("refundDesc") == null ? "" : r.get("refundDesc")).put("imgs", imgs);
    }

    private static void close(JSONObject after, JSONObject user, String what) {
        boolean refund = after.getIntValue("type") == 1;
        after.put(refund ? "refundState" : "returnRefundState", refund ? 3 : 5);
        after.put("refundCloseTime", now(0));
        history(after, user, what);
    }

    private static void history(JSONObject after, JSONObject user, String what) {
        after.getJSONArray("history").add(new JSONObject(true).fluentPut("name", user.get("nickName"))
                .fluentPut("avatar", user.get("avatar")).fluentPut("createTime", now(0)).fluentPut("clerk", what));
    }
}
