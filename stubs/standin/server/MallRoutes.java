// Part of the stand-in for the app's server: the mall's paths: banners, products, categories, brands, search, details,
// comments, collecting and adding to the cart (tables banners, products, specifications, classifies,
// brands, comments, collects, searchWords, cart).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MallRoutes {
    static void register(StandInServer server, Store store) {
        server.route("api/view/adList.json", r -> {
            String position = r.need("postion");
            return store.where("banners", b -> position.equals(b.getString("postion")));
        });
        server.route("adDetail.json", r -> store.need("banners", "id", r.need("id"), "广告不存在"));
        server.route("doctorApi/shop/classifyList.json", r -> store.table("classifies"));
        server.route("doctorApi/shop/brandList.json", r -> {
            String classifyId = r.need("classifyId");
            return store.where("brands", b -> classifyId.equals(b.getString("classifyId")));
        });
        server.route("doctorApi/shop/productList.json", r -> r.page(products(store, r, "")));
        server.route("doctorApi/shop/searchProduct.json", r -> {
            String keyWord = r.get("keyWord") == null ? "" : r.get("keyWord");
            JSONObject user = store.userByAuth(r.get("authentication"));
            if (user != null && !keyWord.isEmpty() && store.where("searchWords", w -> user.getString("id").equals(w.getString("userId"))
                    && keyWord.equals(w.getString("keyWord"))).isEmpty()) {
                JSONObject word = new JSONObject(true);
                word.put("id", store.nextId());
                word.put("userId", user.getString("id"));
                word.put("keyWord", keyWord);
                store.table("searchWords").add(word);
            }
            return r.page(products(store, r, keyWord));
        });
        server.route("doctorApi/shop/historySearchWords.json", r -> {
            String userId = r.user().getString("id");
            return store.where("searchWords", w -> userId.equals(w.getString("userId")));
        });
        server.route("doctorApi/shop/productDetail.json", r -> {
            JSONObject product = product(store, r.need("id"));
            JSONObject user = store.userByAuth(r.get("authentication"));
            List<JSONObject> specs = specs(store, product);
            List<JSONObject> comments = comments(store, product);
            JSONObject object = listItem(product, specs);
            object.put("priceSection", section(specs, "salesPrice"));
            object.put("linePriceSection", section(specs, "linePrice"));
            object.put("commentCount", comments.size());
            object.put("isCollect", user != null && collect(store, user, product) != null ? 1 : 0);
            object.put("merchantPhone", product.get("merchantPhone"));
            object.put("productAdPics", pics(product.getJSONArray("adPics")));
            object.put("productDetailPics", pics(product.getJSONArray("detailPics")));
            object.put("productComment", comments.isEmpty() ? null : comments.get(0));
            return object;
        });
        server.route("doctorApi/shop/specification.json", r -> {
            JSONObject object = new JSONObject(true);
            object.put("specificationList", specs(store, product(store, r.need("id"))));
            return object;
        });
        server.route("doctorApi/shop/commentList.json", r -> r.page(comments(store, product(store, r.need("id")))));
        server.route("doctorApi/shop/collect.json", r -> {
            JSONObject user = r.user();
            JSONObject product = product(store, r.need("id"));
            if (collect(store, user, product) != null) {
                throw new StandInServer.Fail("已收藏该商品");
            }
            JSONObject row = new JSONObject(true);
            row.put("id", store.nextId());
            row.put("userId", user.getString("id"));
            row.put("productId", product.get("id"));
            store.table("collects").add(row);
            return null;
        });
        server.route("doctorApi/shop/cancelCollet.json", r -> {
            JSONObject row = collect(store, r.user(), product(store, r.need("id")));
            if (row == null) {
                throw new StandInServer.Fail("未收藏该商品");
            }
            store.table("collects").remove(row);
            return null;
        });
        server.route("doctorApi/shop/share.json", r -> {
            JSONObject product = product(store, r.need("id"));
            JSONObject object = new JSONObject(true);
            object.put("title", product.get("name"));
            object.put("content", "暖心商城好物推荐: " + product.get("name"));
            object.put("url", server.url() + "share/product.html?id=" + product.get("id"));
            object.put("image", product.get("thumbnailPic"));
            return object;
        });
        server.route("doctorApi/shop/addShopCar.json", r -> {
            JSONObject user = r.user();
            JSONObject product = product(store, r.need("productId"));
            JSONObject spec = store.need("specifications", "id", r.need("productDetailId"), "规格不存在");
            if (!product.getString("id").equals(spec.getString("productId"))) {
                throw new StandInServer.Fail("规格不存在");
            }
            int amount = Integer.parseInt(r.need("amount"));
            List<JSONObject> rows = store.where("cart", c -> user.getString("id").equals(c.getString("userId"))
                    && spec.getString("id").equals(c.getString("productDetailId")));
            JSONObject row = rows.isEmpty() ? null : rows.get(0);
            int total = amount + (row == null ? 0 : row.getIntValue("amount"));
            if (total > spec.getIntValue("stock")) {
                throw new StandInServer.Fail("库存不足");
            }
            if (row == null) {
                row = new JSONObject(true);
                row.put("id", store.nextId());
                row.put("userId", user.getString("id"));
                row.put("productId", product.get("id"));
                row.put("productDetailId", spec.get("id"));
                store.table("cart").add(row);
            }
            row.put("amount", total);
            return null;
        });
    }

    private static JSONObject product(Store store, String id) {
        return store.need("products", "id", id, "商品不存在");
    }

    private static List<JSONObject> specs(Store store, JSONObject product) {
        return store.where("specifications", s -> product.getString("id").equals(s.getString("productId")));
    }

    /** Newest first. */
    private static List<JSONObject> comments(Store store, JSONObject product) {
        List<JSONObject> rows = store.where("comments", c -> product.getString("id").equals(c.getString("productId")));
        rows.sort(Comparator.comparing((JSONObject c) -> c.getString("createTime")).reversed());
        return rows;
    }

    private static JSONObject collect(Store store, JSONObject user, JSONObject product) {
        List<JSONObject> rows = store.where("collects", c -> user.getString("id").equals(c.getString("userId"))
                && product.getString("id").equals(c.getString("productId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A product as the grid shows it: its price and line price are its cheapest specification's. */
    private static JSONObject listItem(JSONObject product, List<JSONObject> specs) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"id", "name", "type", "thumbnailPic", "saleCount"}) {
            item.put(key, product.get(key));
        }
        JSONObject cheapest = specs.stream().min(Comparator.comparingDouble(s -> s.getDoubleValue("salesPrice"))).get();
        item.put("price", cheapest.getDoubleValue("salesPrice"));
        item.put("linePrice", cheapest.getDoubleValue("linePrice"));
        return item;
    }

    /**
     * The products that the filter (classifyId, brandId, minPrice, maxPrice) and the key word
     * leave, in the order asked for: sale=1 most sold first, price=1 dearest first, price=2
     * cheapest first, else (sort=1) the catalogue's order.
     */
    private static List<JSONObject> products(Store store, StandInServer.Request r, String keyWord) {
        List<JSONObject> items = new ArrayList<>();
        for (Object row : store.table("products")) {
            JSONObject product = (JSONObject) row;
            JSONObject item = listItem(product, specs(store, product));
            double price = item.getDoubleValue("price");
            if (product.getString("name").contains(keyWord)
                    && (r.get("classifyId") == null || r.get("classifyId").equals(product.getString("classifyId")))
                    && (r.get("brandId") == null || r.get("brandId").equals(product.getString("brandId")))
                    && (r.get("minPrice") == null || price >= Double.parseDouble(r.get("minPrice")))
                    && (r.get("maxPrice") == null || price <= Double.parseDouble(r.get("maxPrice")))) {
                items.add(item);
            }
        }
        if (r.get("sale") != null) {
            items.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("saleCount")).reversed());
        } else if ("1".equals(r.get("price"))) {
            items.sort(Comparator.comparingDouble((JSONObject p) -> p.getDoubleValue("price")).reversed());
        } else if ("2".equals(r.get("price"))) {
            items.sort(Comparator.comparingDouble(p -> p.getDoubleValue("price")));
        }
        return items;
    }

    private static String section(List<JSONObject> specs, String field) {
        double min = specs.stream().mapToDouble(s -> s.getDoubleValue(field)).min().getAsDouble();
        double max = specs.stream().mapToDouble(s -> s.getDoubleValue(field)).max().getAsDouble();
        return min == max ? String.valueOf(min) : min + "-" + max;
    }

    private static JSONArray pics(JSONArray urls) {
        JSONArray pics = new JSONArray();
        for (Object url : urls) {
            JSONObject pic = new JSONObject(true);
            pic.put("url", url);
            pics.add(pic);
        }
        return pics;
    }
}
