// Part of the stand-in for the app's server: the cart's and checkout's paths: cart rows, specifications, addresses for an order, coupons, fares, orders and their payment.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class CartRoutes {
    static void register(StandInServer server, Store store) {
        // type 1 普通商品, 2 处方商品, 3 失效商品 (product or specification gone, or sold out)
        server.route("doctorApi/shopCar/carList.json", r -> {
            String user = r.user().getString("id");
            int type = r.getInt("type", 1);
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject row : store.where("cart", c -> user.equals(c.getString("userId")))) {
                JSONObject product = store.find("products", "id", row.get("productId"));
                JSONObject spec = store.find("specifications", "id", row.get("productDetailId"));
                int kind = product == null || spec == null || spec.getIntValue("stock") < 1 ? 3 : product.getIntValue("type") == 1 ? 1 : 2;
                if (kind == type) {
                    JSONObject line = new JSONObject(true);
                    line.put("id", row.get("id"));
                    line.put("productId", row.get("productId"));
                    line.put("productDetailId", row.get("productDetailId"));
                    line.put("productName", product == null ? "" : product.getString("name"));
                    line.put("productPic", product == null ? "" : product.getString("thumbnailPic"));
                    line.put("specification", spec == null ? "" : spec.getString("specificationName"));
                    line.put("price", spec == null ? 0 : spec.getDoubleValue("salesPrice"));
                    line.put("amount", row.getIntValue("amount"));
                    line.put("prescribeState", row.getIntValue("prescribeState"));
                    line.put("prescribeId", row.getLongValue("prescribeId"));
                    lines.add(line);
                }
            }
            Collections.reverse(lines);
            return r.page(lines);
        });
        server.route("doctorApi/shopCar/addShopCarNum.json", r -> {
            JSONObject row = cartRow(store, r.user(), r.need("id"));
            JSONObject spec = store.need("specifications", "id", row.get("productDetailId"), "规格不存在");
            if (row.getIntValue("amount") + 1 > spec.getIntValue("stock")) {
                throw new StandInServer.Fail("库存不足");
            }
            row.put("amount", row.getIntValue("amount") + 1);
            return null;
        });
        server.route("doctorApi/shopCar/subShopCarNum.json", r -> {
            JSONObject row = cartRow(store, r.user(), r.need("id"));
            row.put("amount", Math.max(1, row.getIntValue("amount") - 1));
            return null;
        });
        server.route("doctorApi/shopCar/deleteShopCar.json", r -> {
            JSONObject user = r.user();
            for (String id : r.need("ids").split(",")) {
                store.table("cart").remove(cartRow(store, user, id.trim()));
            }
            return null;
        });
        server.route("doctorApi/shopCar/cleanInvalidProduct.json", r -> {
            String user = r.user().getString("id");
            store.table("cart").removeIf(c -> {
                JSONObject row = (JSONObject) c;
                JSONObject spec = store.find("specifications", "id", row.get("productDetailId"));
                return user.equals(row.getString("userId")) && (spec == null || spec.getIntValue("stock") < 1
                        || store.find("products", "id", row.get("productId")) == null);
            });
            return null;
        });
        server.route("doctorApi/shopCar/updateShopCarSpec.json", r -> {
            JSONObject row = cartRow(store, r.user(), r.need("carId"));
            JSONObject spec = store.need("specifications", "id", r.need("productDetailId"), "规格不存在");
            if (!spec.getString("productId").equals(row.getString("productId"))) {
                throw new StandInServer.Fail("规格不存在");
            }
            row.put("productDetailId", spec.get("id"));
            return null;
        });
        server.route("doctorApi/shopCar/productSpecs.json", r -> {
            JSONObject spec = store.need("specifications", "id", r.need("productDetailId"), "规格不存在");
            JSONObject object = new JSONObject(true);
            object.put("id", spec.get("id"));
            object.put("specificationName", spec.get("specificationName"));
            object.put("salesPrice", spec.getDoubleValue("salesPrice"));
            return object;
        });
        server.route("doctorApi/myInfo/addressList.json", r -> {
            String user = r.user().getString("id");
            return r.page(store.where("addresses", a -> user.equals(a.getString("userId"))));
        });
        server.route("doctorApi/shop/getFare.json", r -> fare(store));
        // 可用于商城订单的优惠券: the user's unused, unexpired coupons of classify 1
        server.route("doctorApi/shop/discountList.json", r -> {
            String user = r.user().getString("id");
            String now = now();
            return r.page(store.where("discounts", d -> user.equals(d.getString("userId")) && d.getIntValue("classify") == 1
                    && d.getIntValue("state") != 2 && now.compareTo(d.getString("endTime")) <= 0));
        });
        server.route("doctorApi/shopCar/addOrder.json", r -> {
            JSONObject user = r.user();
            List<JSONObject> rows = new ArrayList<>();
            List<Object[]> lines = new ArrayList<>();
            for (Object o : JSON.parseArray(r.need("productDetailList"))) {
                JSONObject line = (JSONObject) o;
                JSONObject row = cartRow(store, user, line.getString("shopCarId"));
                rows.add(row);
                lines.add(new Object[]{row.get("productDetailId"), row.getIntValue("amount")});
            }
            JSONObject order = order(store, user, r, lines);
            store.table("cart").removeAll(rows);
            return order;
        });
        server.route("doctorApi/shop/addOrder.json", r -> {
            JSONObject user = r.user();
            JSONObject spec = store.need("specifications", "id", r.need("productDetailId"), "规格不存在");
            if (!spec.getString("productId").equals(r.need("productId"))) {
                throw new StandInServer.Fail("规格不存在");
            }
            return order(store, user, r, Collections.singletonList(new Object[]{spec.get("id"), Integer.parseInt(r.need("buyNum"))}));
        });
        server.route("api/paymeny/getOrderPayMoney.json", r -> money(unpaid(store, r.user(), r.need("orderId")).getDoubleValue("payMoney")));
        // payType 3 钱包 (pay password; codes 10013 未设置, 10012 错误), 2 微信, 1 支付宝: the
        // latter two answer what their SDKs need and leave the order unpaid.
        server.route("api/paymeny/doctorShopOrderPay.json", r -> {
            JSONObject user = r.user();
            JSONObject order = unpaid(store, user, r.need("orderId"));
            String payMoney = money(order.getDoubleValue("payMoney"));
            JSONObject checkout = store.table("checkout").getJSONObject(0);
            switch (r.getInt("payType", 0)) {
                case 3:
                    if (user.getString("payPwd").isEmpty()) {
                        throw new StandInServer.Fail(10013, "未设置支付密码");
                    }
                    if (!user.getString("payPwd").equals(r.get("payPwd"))) {
                        throw new StandInServer.Fail(10012, "支付密码错误");
                    }
                    if (user.getDoubleValue("balance") < order.getDoubleValue("payMoney")) {
                        throw new StandInServer.Fail("余额不足");
                    }
                    user.put("balance", Double.parseDouble(money(user.getDoubleValue("balance") - order.getDoubleValue("payMoney"))));
                    order.put("state", 2);
                    order.put("payType", 3);
                    order.put("payTime", now());
                    WalletRoutes.detail(store, user, "商城购物", 2, order.getDoubleValue("payMoney"), 2);
                    return null;
                case 2:
                    JSONObject wx = new JSONObject(true);
                    wx.put("appid", checkout.getString("wxAppId"));
                    wx.put("partnerid", checkout.getString("wxPartnerId"));
                    wx.put("prepayid", "wx" + order.getString("sn") + store.nextId());
                    wx.put("package", "Sign=WXPay");
                    wx.put("noncestr", Store.newToken());
                    wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    // The sign is an MD5 of this object's JSON text with the partner id appended,
                    // and the prepayid is built here from the order number. WeChat Pay differs on
                    // both: its prepayid comes from its own unified order, and its sign covers the
                    // parameters as sorted key=value pairs joined by & with the merchant's API key
                    // appended.
                    wx.put("sign", md5(wx.toJSONString() + checkout.getString("wxPartnerId")));
                    return wx;
                case 1:
                    // This order string puts out_trade_no, total_amount and subject as top-level
                    // parameters and carries no sign. Alipay's app payment instead expects those
                    // fields inside a biz_content JSON value and a string signed by the merchant.
                    return "app_id=" + checkout.getString("aliAppId") + "&method=alipay.trade.app.pay&out_trade_no="
                            + order.getString("sn") + "&total_amount=" + payMoney + "&subject=" + order.getString("sn");
                default:
                    throw new StandInServer.Fail("请选择支付方式");
            }
        });
    }

    private static JSONObject cartRow(Store store, JSONObject user, String id) {
        JSONObject row = store.need("cart", "id", id, "购物车商品不存在");
        if (!user.getString("id").equals(row.getString("userId"))) {
            throw new StandInServer.Fail("购物车商品不存在");
        }
        return row;
    }

    private static JSONObject unpaid(Store store, JSONObject user, String id) {
        JSONObject order = store.need("shopOrders", "id", id, "订单不存在");
        if (!user.getString("id").equals(order.getString("userId"))) {
            throw new StandInServer.Fail("订单不存在");
        }
        if (order.getIntValue("state") != 1) {
            throw new StandInServer.Fail("订单不是待付款状态");
        }
        return order;
    }

    private static double fare(Store store) {
        return store.table("checkout").getJSONObject(0).getDoubleValue("fare");
    }

    /**
     * Makes an unpaid order (state 1) of lines {productDetailId, buyNum} at today's prices, with the
     * address, the coupon (used up here) and the fare; answers its id and payMoney.
     */
    private static JSONObject order(Store store, JSONObject user, StandInServer.Request r, List<Object[]> lines) {
        JSONObject address = store.find("addresses", "id", r.get("addressId"));
        if (address == null || !user.getString("id").equals(address.getString("userId"))) {
            throw new StandInServer.Fail("请选择收货地址");
        }
        int id = store.nextId();
        JSONArray products = new JSONArray();
        double orderMoney = 0;
        int amounts = 0;
        String merchantPhone = null;
        for (Object[] line : lines) {
            JSONObject spec = store.need("specifications", "id", line[0], "规格不存在");
            JSONObject product = store.need("products", "id", spec.get("productId"), "商品不存在");
            int buyNum = (Integer) line[1];
            if (buyNum < 1 || buyNum > spec.getIntValue("stock")) {
                throw new StandInServer.Fail(product.getString("name") + "库存不足");
            }
            JSONObject item = new JSONObject(true);
            item.put("id", store.nextId());
            item.put("orderId", id);
            item.put("productId", product.get("id"));
            item.put("productDetailId", spec.get("id"));
            item.put("productName", product.get("name"));
            item.put("productImg", product.get("thumbnailPic"));
            item.put("specification", spec.get("specificationName"));
            item.put("price", spec.getDoubleValue("salesPrice"));
            item.put("buySum", buyNum);
            products.add(item);
            orderMoney += spec.getDoubleValue("salesPrice") * buyNum;
            amounts += buyNum;
            merchantPhone = product.getString("merchantPhone");
        }
        double discountsMoney = 0;
        JSONObject discount = null;
        if (r.get("discountId") != null) {
            discount = store.find("discounts", "id", r.get("discountId"));
            double money = orderMoney;
            if (discount == null || !user.getString("id").equals(discount.getString("userId")) || discount.getIntValue("state") == 2
                    || now().compareTo(discount.getString("endTime")) > 0 || discount.getDoubleValue("conditionPrice") > money) {
                throw new StandInServer.Fail("优惠券不可用");
            }
            discountsMoney = discount.getDoubleValue("discountPrice");
        }
        if (discount != null) {
            discount.put("state", 2);
        }
        double postage = fare(store);
        JSONObject order = new JSONObject(true);
        order.put("id", id);
        order.put("sn", "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        order.put("userId", user.getString("id"));
        order.put("state", 1);
        order.put("amounts", amounts);
        order.put("orderMoney", Double.parseDouble(money(orderMoney)));
        order.put("discountsMoney", discountsMoney);
        order.put("discountId", discount == null ? null : discount.get("id"));
        order.put("postage", postage);
        order.put("payMoney", Double.parseDouble(money(Math.max(0, orderMoney - discountsMoney + postage))));
        order.put("merchantPhone", merchantPhone);
        order.put("nickName", address.get("userName"));
        order.put("receiverPhone", address.get("phone"));
        order.put("receiverAddress", address.getString("area") + address.getString("address"));
        order.put("buyerRemark", r.get("buyerRemark"));
        order.put("buyTime", now());
        order.put("productList", products);
        store.table("shopOrders").add(order);
        JSONObject answer = new JSONObject(true);
        answer.put("id", id);
        answer.put("payMoney", money(order.getDoubleValue("payMoney")));
        return answer;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }
}
