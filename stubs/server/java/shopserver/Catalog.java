/*
 * Serves the catalogue endpoints of a stub shop server from the JSON data held in s.db: routes()
 * registers one handler per path, and each handler reads request parameters, filters and sorts
 * goods or stores, and builds JSON replies with s.o, with pages of ten rows from s.page.
 * specValueIds numbers spec values in the order they first appear across the goods and recomputes
 * them on each call. The filter, similarity and search handlers translate between those numbers
 * and "name/value" strings. avg mixes each seeded store score, weighted as ten reviews, with the
 * scores of that store's reviewed orders. Reviews are listed newest first, and commentType sorts
 * them into good, middle and bad by star score.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import shopserver.ShopServer.Fail;

/**
 * Part of the stub shop server (stand-in for the shop's REST API): categories, search, filter, similar goods,
 * goods detail, reviews, stores and their goods.
 */
class Catalog {

    static void routes(ShopServer s) {
        s.on("v1/goods-class/class-list", r -> {
            // parents without gc_id, else the children of gc_id
            String parent = r.get("gc_id").isEmpty() ? "0" : r.get("gc_id");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (ShopServer.str(c, "parent_id").equals(parent)) {
                    out.add(s.o("gc_id", ShopServer.str(c, "gc_id"), "gc_name", ShopServer.str(c, "gc_name"),
                            "cate_image", s.file(ShopServer.str(c, "image"))));
                }
            }
            return out;
        });
        s.on("v1/search/hot-keyword", r -> s.db.getAsJsonArray("store".equals(r.get("type")) ? "hot_stores" : "hot_words"));
        s.on("v1/search/correction-related", r -> {
            // names that hold what was typed
            String key = r.get("keyword").trim();
            Set<String> words = new TreeSet<>();
            if (!key.isEmpty()) {
                if ("store".equals(r.get("type"))) {
                    for (JsonElement e : s.db.getAsJsonArray("stores")) {
                        addIfHas(words, ShopServer.str(e.getAsJsonObject(), "store_name"), key);
                    }
                } else {
                    for (JsonElement e : s.db.getAsJsonArray("hot_words")) {
                        addIfHas(words, e.getAsString(), key);
                    }
                    for (JsonElement e : s.db.getAsJsonArray("categories")) {
                        addIfHas(words, ShopServer.str(e.getAsJsonObject(), "gc_name"), key);
                    }
                    for (JsonObject g : allGoods(s)) {
                        addIfHas(words, ShopServer.str(g, "goods_name"), key);
                    }
                }
            }
            JsonArray out = new JsonArray();
            for (String w : words) {
                if (out.size() < 10) {
                    out.add(w);
                }
            }
            return out;
        });
        s.on("v1/search/index", r -> {
            if ("store".equals(r.get("type"))) {
                return searchStores(s, r);
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : allGoods(s)) {
                if (matches(s, g, r, true)) {
                    found.add(g);
                }
            }
            sortGoods(found, r.get("sort_key"), "1".equals(r.get("sort_way")));
            return goodsPage(s, found, r);
        });
        s.on("v1/search/filter", r -> {
            // the classes of the goods with the keyword; the spec values of those also in gc_id
            Map<String, JsonObject> classes = new LinkedHashMap<>();
            Map<String, JsonArray> specs = new LinkedHashMap<>();
            Map<String, Integer> ids = specValueIds(s);
            for (JsonObject g : allGoods(s)) {
                if (!matches(s, g, r, false)) {
                    continue;
                }
                JsonObject c = ShopServer.find(s.db.getAsJsonArray("categories"), "gc_id", ShopServer.str(g, "gc_id"));
                classes.put(ShopServer.str(c, "gc_id"), s.o("gc_id", ShopServer.str(c, "gc_id"), "gc_name", ShopServer.str(c, "gc_name")));
                if (!r.get("gc_id").isEmpty() && !inClass(s, g, r.get("gc_id"))) {
                    continue;
                }
                for (JsonElement n : g.getAsJsonArray("spec_names")) {
                    String name = ShopServer.str(n.getAsJsonObject(), "name");
                    JsonArray values = specs.computeIfAbsent(name, k -> new JsonArray());
                    for (JsonElement v : n.getAsJsonObject().getAsJsonArray("value")) {
                        JsonObject value = s.o("spec_value_id", String.valueOf(ids.get(name + "/" + v.getAsString())),
                                "sp_value_name", v.getAsString());
                        if (!values.contains(value)) {
                            values.add(value);
                        }
                    }
                }
            }
            JsonArray filterSpec = new JsonArray();
            for (Map.Entry<String, JsonArray> e : specs.entrySet()) {
                filterSpec.add(s.o("name", e.getKey(), "values", e.getValue()));
            }
            return s.o("filter_spec", filterSpec, "goods_class", s.gson.toJsonTree(classes.values()));
        });
        s.on("v1/search/goods-similarity", r -> {
            String value = valueOfId(s, r.need("spec_value_id"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : allGoods(s)) {
                if (specValues(g).contains(value)) {
                    found.add(g);
                }
            }
            return goodsPage(s, found, r);
        });
        s.on("v1/goods/detail", r -> detail(s, goods(s, r.need("goods_id")), r));
        s.on("v1/evaluate/index", r -> {
            String goodsId = r.need("eg_goods_id");
            String type = r.get("comment_type");
            JsonArray rows = new JsonArray();
            for (JsonObject e : evaluations(s, goodsId)) {
                if (type.isEmpty() || type.equals(commentType(e)) || "4".equals(type) && hasImages(e)) {
                    rows.add(evaluate(s, e));
                }
            }
            JsonObject page = s.page(rows, r, 10);
            return s.o("total_num", String.valueOf(rows.size()), "total_page", page.get("total_page"),
                    "now_page", String.valueOf(Math.max(1, r.num("page", 1))), "goods_statistical", statistics(s, goodsId),
                    "list", page.get("list"));
        });
        s.on("v1/store/info", r -> {
            JsonObject st = store(s, r.need("store_id"));
            if ("0".equals(ShopServer.str(st, "store_state"))) {
                // an application to open a shop (Mine: v1/store/openshop) that waits for review
                throw new Fail("400", "店铺正在审核中，请耐心等待");
            }
            return s.o("store_id", ShopServer.str(st, "store_id"), "store_name", ShopServer.str(st, "store_name"),
                    "store_auth", "1", "name_auth", "1", "grade_id", "1", "user_id", ShopServer.str(st, "user_id"),
                    "sc_id", ShopServer.str(st, "sc_id"), "area_id", ShopServer.str(st, "area_id"),
                    "store_state", "1", "store_sort", "0", "store_reg_time", ShopServer.str(st, "store_reg_time"),
                    "store_banner", s.file(ShopServer.str(st, "store_banner")),
                    "store_logo", s.file(ShopServer.str(st, "store_logo")), "store_recommend", "1",
                    "area_info", ShopServer.str(st, "area_info"),
                    "description_avg", avg(s, st, "description"),
                    "service_avg", avg(s, st, "service"),
                    "delivery_avg", avg(s, st, "delivery"),
                    "store_avg", avg(s, st, "store"),
                    "favorable_rate", ShopServer.str(st, "favorable_rate"),
                    "favorites_num", String.valueOf(Shopping.followers(s, ShopServer.str(st, "store_id"))));
        });
        s.on("v1/store/store-goods", r -> {
            String storeId = ShopServer.str(store(s, r.need("store_id")), "store_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : allGoods(s)) {
                if (ShopServer.str(g, "store_id").equals(storeId)) {
                    found.add(g);
                }
            }
            String key = r.get("sort_key");
            sortGoods(found, "price".equals(key) ? "1" : "sales".equals(key) ? "2" : "new".equals(key) ? "3" : "",
                    "asc".equals(r.get("sort_way")));
            JsonArray rows = new JsonArray();
            for (JsonObject g : found) {
                rows.add(card(s, g));
            }
            return s.page(rows, r, 10);
        });
        s.on("v1/store/storecate", r -> s.db.getAsJsonArray("store_cates"));
    }

    // ---- goods

    static List<JsonObject> allGoods(ShopServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("goods")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject goods(ShopServer s, String id) {
        return ShopServer.need(s.db.getAsJsonArray("goods"), "goods_id", id, "商品");
    }

    static JsonObject store(ShopServer s, String id) {
        return ShopServer.need(s.db.getAsJsonArray("stores"), "store_id", id, "店铺");
    }

    /**
     * A store score: "description", "service", "delivery", or "store" (the mean of the three). The seeded score
     * stands for ten reviews before; each order of the store reviewed since adds its own.
     */
    static String avg(ShopServer s, JsonObject st, String key) {
        double sum = 10 * st.get(key + "_avg").getAsDouble();
        int n = 10;
        for (JsonElement e : ShopServer.arr(s.db, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("service_score") && ShopServer.str(o, "store_id").equals(ShopServer.str(st, "store_id"))) {
                sum += "store".equals(key) ? (o.get("description_score").getAsDouble()
                        + o.get("service_score").getAsDouble() + o.get("delivery_score").getAsDouble()) / 3
                        : o.get(key + "_score").getAsDouble();
                n++;
            }
        }
        return String.format(java.util.Locale.US, "%.1f", sum / n);
    }

    /** The goods and its spec of a spec_id, as {goods, spec}. */
    static JsonObject[] spec(ShopServer s, String specId) {
        for (JsonObject g : allGoods(s)) {
            JsonObject sp = ShopServer.find(g.getAsJsonArray("specs"), "spec_id", specId);
            if (sp != null) {
                return new JsonObject[]{g, sp};
            }
        }
        throw new Fail("404", "商品规格不存在");
    }

    /** The lowest spec price. */
    static double price(JsonObject g) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : g.getAsJsonArray("specs")) {
            min = Math.min(min, e.getAsJsonObject().get("price").getAsDouble());
        }
        return min;
    }

    static String image(ShopServer s, JsonObject g) {
        return s.file(g.getAsJsonArray("images").get(0).getAsString());
    }

    /** "规格:单头" for a spec of g, "" when it has none. */
    static String specName(JsonObject g, JsonObject spec) {
        StringBuilder b = new StringBuilder();
        JsonArray names = g.getAsJsonArray("spec_names");
        JsonArray values = spec.getAsJsonArray("goods_spec");
        for (int i = 0; i < values.size(); i++) {
            b.append(b.length() > 0 ? " " : "").append(ShopServer.str(names.get(i).getAsJsonObject(), "name"))
                    .append(":").append(values.get(i).getAsString());
        }
        return b.toString();
    }

    /** The goods card of home, store and favourite lists. */
    static JsonObject card(ShopServer s, JsonObject g) {
        return s.o("goods_id", ShopServer.str(g, "goods_id"), "goods_name", ShopServer.str(g, "goods_name"),
                "goods_image", image(s, g), "goods_store_price", ShopServer.money(price(g)),
                "sale_num", ShopServer.str(g, "sale_num"), "buy_pipe", ShopServer.str(g, "buy_pipe"),
                "group_price", ShopServer.str(g, "group_price"));
    }

    static boolean inClass(ShopServer s, JsonObject g, String gcId) {
        String own = ShopServer.str(g, "gc_id");
        JsonObject c = ShopServer.find(s.db.getAsJsonArray("categories"), "gc_id", own);
        return own.equals(gcId) || c != null && ShopServer.str(c, "parent_id").equals(gcId);
    }

    /** Whether g passes the search params (with or without the class, price, spec filters). */
    static boolean matches(ShopServer s, JsonObject g, ShopServer.Req r, boolean all) {
        String key = r.get("keyword").trim();
        if (!key.isEmpty()) {
            JsonObject c = ShopServer.find(s.db.getAsJsonArray("categories"), "gc_id", ShopServer.str(g, "gc_id"));
            JsonObject st = ShopServer.find(s.db.getAsJsonArray("stores"), "store_id", ShopServer.str(g, "store_id"));
            if (!(ShopServer.str(g, "goods_name") + " " + ShopServer.str(c, "gc_name") + " " + ShopServer.str(st, "store_name")).contains(key)) {
                return false;
            }
        }
        if (!all) {
            return true;
        }
        if (!r.get("gc_id").isEmpty() && !inClass(s, g, r.get("gc_id"))) {
            return false;
        }
        double price = price(g);
        try {
            if (!r.get("price_from").trim().isEmpty() && price < Double.parseDouble(r.get("price_from").trim())) {
                return false;
            }
            if (!r.get("price_to").trim().isEmpty() && price > Double.parseDouble(r.get("price_to").trim())) {
                return false;
            }
        } catch (NumberFormatException e) {
            throw new Fail("400", "价格格式错误");
        }
        String pipe = r.get("buy_pipe");
        if (!pipe.isEmpty() && "0".equals(pipe) != "0".equals(ShopServer.str(g, "buy_pipe"))) {
            return false;
        }
        if (!r.get("spec_value_id").isEmpty()) {
            // one of the chosen values of each spec name
            Map<String, Boolean> byName = new HashMap<>();
            Set<String> own = specValues(g);
            for (String id : r.get("spec_value_id").split(",")) {
                String value = valueOfId(s, id.trim());
                String name = value.substring(0, value.indexOf('/'));
                byName.put(name, byName.getOrDefault(name, false) || own.contains(value));
            }
            return !byName.containsValue(false);
        }
        return true;
    }

    static void sortGoods(List<JsonObject> goods, String key, boolean ascending) {
        Comparator<JsonObject> c;
        if ("1".equals(key)) {
            c = Comparator.comparingDouble(Catalog::price);
        } else if ("2".equals(key)) {
            c = Comparator.comparingInt(g -> g.get("sale_num").getAsInt());
        } else if ("3".equals(key)) {
            c = Comparator.comparingInt(g -> g.get("goods_id").getAsInt());
        } else {
            return;
        }
        goods.sort(ascending ? c : c.reversed());
    }

    /** A page of goods as SearchResultBean rows, with page {total_page}. */
    static JsonObject goodsPage(ShopServer s, List<JsonObject> goods, ShopServer.Req r) {
        Map<String, Integer> ids = specValueIds(s);
        JsonArray rows = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject st = store(s, ShopServer.str(g, "store_id"));
            List<JsonObject> evals = evaluations(s, ShopServer.str(g, "goods_id"));
            int withImages = 0;
            for (JsonObject e : evals) {
                withImages += hasImages(e) ? 1 : 0;
            }
            String first = specValues(g).isEmpty() ? "" : String.valueOf(ids.get(specValues(g).iterator().next()));
            rows.add(s.o("goods_id", ShopServer.str(g, "goods_id"), "goods_name", ShopServer.str(g, "goods_name"),
                    "goods_image", image(s, g), "price", ShopServer.money(price(g)),
                    "sold_num", ShopServer.str(g, "sale_num"), "city_name", ShopServer.str(g, "location"),
                    "spec_value_id", first, "buy_pipe", ShopServer.str(g, "buy_pipe"),
                    "group_price", ShopServer.str(g, "group_price"),
                    "hide_data", s.o("store_id", ShopServer.str(st, "store_id"),
                            "store_name", ShopServer.str(st, "store_name"),
                            "store_avg", avg(s, st, "store"),
                            "description_avg", avg(s, st, "description"),
                            "delivery_avg", avg(s, st, "delivery"),
                            "service_avg", avg(s, st, "service"),
                            "has_img_evaluate", String.valueOf(withImages),
                            "total_evaluate", String.valueOf(evals.size()))));
        }
        JsonObject page = s.page(rows, r, 10);
        return s.o("list", page.get("list"), "page", s.o("total_page", page.get("total_page")));
    }

    static JsonObject searchStores(ShopServer s, ShopServer.Req r) {
        String key = r.get("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("stores")) {
            if (ShopServer.str(e.getAsJsonObject(), "store_name").contains(key)) {
                found.add(e.getAsJsonObject());
            }
        }
        String sortKey = r.get("sort_key");
        String field = "1".equals(sortKey) ? "store_avg" : "2".equals(sortKey) ? "store_sales" : "3".equals(sortKey) ? "favorable_rate" : null;
        if (field != null) {
            Comparator<JsonObject> c = Comparator.comparingDouble(st -> "store_avg".equals(field)
                    ? Double.parseDouble(avg(s, st, "store")) : st.get(field).getAsDouble());
            found.sort("1".equals(r.get("sort_way")) ? c : c.reversed());
        }
        JsonArray rows = new JsonArray();
        for (JsonObject st : found) {
            rows.add(s.o("store_id", ShopServer.str(st, "store_id"), "store_name", ShopServer.str(st, "store_name"),
                    "store_logo", s.file(ShopServer.str(st, "store_logo")), "store_area", ShopServer.str(st, "area_info"),
                    "store_sales", ShopServer.str(st, "store_sales"), "favorable_rate", ShopServer.str(st, "favorable_rate"),
                    "store_avg", avg(s, st, "store")));
        }
        JsonObject page = s.page(rows, r, 10);
        return s.o("list", page.get("list"), "page", s.o("total_page", page.get("total_page")));
    }

    static void addIfHas(Set<String> words, String word, String key) {
        if (word.contains(key)) {
            words.add(word);
        }
    }

    /** Ids of every spec value ("name/value") of the goods, in data order. */
    static Map<String, Integer> specValueIds(ShopServer s) {
        Map<String, Integer> ids = new LinkedHashMap<>();
        for (JsonObject g : allGoods(s)) {
            for (String v : specValues(g)) {
                ids.putIfAbsent(v, ids.size() + 1);
            }
        }
        return ids;
    }

    static String valueOfId(ShopServer s, String id) {
        for (Map.Entry<String, Integer> e : specValueIds(s).entrySet()) {
            if (String.valueOf(e.getValue()).equals(id)) {
                return e.getKey();
            }
        }
        throw new Fail("404", "规格值不存在");
    }

    /** "name/value" of each spec value of g. */
    static Set<String> specValues(JsonObject g) {
        Set<String> out = new java.util.LinkedHashSet<>();
        for (JsonElement n : g.getAsJsonArray("spec_names")) {
            for (JsonElement v : n.getAsJsonObject().getAsJsonArray("value")) {
                out.add(ShopServer.str(n.getAsJsonObject(), "name") + "/" + v.getAsString());
            }
        }
        return out;
    }

    // ---- goods detail

    static JsonObject detail(ShopServer s, JsonObject g, ShopServer.Req r) {
        String goodsId = ShopServer.str(g, "goods_id");
        JsonArray images = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("images")) {
            images.add(s.file(e.getAsString()));
        }
        JsonObject common = s.o("goods_id", goodsId, "name", ShopServer.str(g, "goods_name"),
                "price", ShopServer.money(price(g)), "images", images, "images_origin", images,
                "body", ShopServer.str(g, "body"), "freight_fee", ShopServer.str(g, "freight_fee"),
                "location", ShopServer.str(g, "location"), "sale_num", ShopServer.str(g, "sale_num"),
                "buy_pipe", ShopServer.str(g, "buy_pipe"), "group_price", ShopServer.str(g, "group_price"),
                "deliver_hour", ShopServer.str(g, "deliver_hour"), "nrt_return", ShopServer.str(g, "nrt_return"),
                "assure_lossless", ShopServer.str(g, "assure_lossless"));
        if (g.has("group_info")) {
            JsonObject group = g.getAsJsonObject("group_info").deepCopy();
            group.addProperty("user_avatar", s.file(ShopServer.str(group, "user_avatar")));
            common.add("group_info", group);
        }
        JsonArray specs = g.getAsJsonArray("specs");
        JsonArray values = new JsonArray();
        for (JsonElement e : specs) {
            JsonObject sp = e.getAsJsonObject();
            String img = s.file(ShopServer.str(sp, "image"));
            values.add(s.o("spec_id", ShopServer.str(sp, "spec_id"), "goods_spec", sp.get("goods_spec"),
                    "price", ShopServer.str(sp, "price"), "group_price", ShopServer.str(sp, "group_price"),
                    "repertory", ShopServer.str(sp, "stock"), "spec_img", img, "spec_img_origin", img));
        }
        JsonObject first = specs.get(0).getAsJsonObject();
        // has_spec "1": several specs to choose from; "2": a single one, described here
        JsonObject spec = s.o("has_spec", g.getAsJsonArray("spec_names").size() > 0 ? "1" : "2",
                "spec_names", g.get("spec_names"), "spec_values", values,
                "spec_image", image(s, g), "spec_image_origin", image(s, g),
                "spec_id", ShopServer.str(first, "spec_id"), "price", ShopServer.str(first, "price"),
                "repertory", ShopServer.str(first, "stock"));
        JsonObject st = store(s, ShopServer.str(g, "store_id"));
        JsonObject store = s.o("store_id", ShopServer.str(st, "store_id"), "store_name", ShopServer.str(st, "store_name"),
                "store_logo", s.file(ShopServer.str(st, "store_logo")), "store_avg", avg(s, st, "store"),
                "service_avg", avg(s, st, "service"), "delivery_avg", avg(s, st, "delivery"),
                "description_avg", avg(s, st, "description"), "store_im_id", ShopServer.str(st, "im_id"));
        JsonArray evaluateList = new JsonArray();
        for (JsonObject e : evaluations(s, goodsId)) {
            if (evaluateList.size() < 3) {
                evaluateList.add(evaluate(s, e));
            }
        }
        return s.o("common", common, "spec", spec, "store", store, "evaluate_list", evaluateList,
                "evaluate_statics", statistics(s, goodsId),
                "share_url", "http://mobile.shop.example/goods/detail.html?id=" + goodsId,
                "share_discription", ShopServer.str(g, "goods_name") + "，来多肉客看看吧");
    }

    // ---- reviews

    /** The reviews of a goods, newest first. */
    static List<JsonObject> evaluations(ShopServer s, String goodsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("evaluations")) {
            if (ShopServer.str(e.getAsJsonObject(), "goods_id").equals(goodsId)) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    /** "1" good (4-5 stars), "2" middle (3), "3" bad (1-2). */
    static String commentType(JsonObject e) {
        int score = e.get("score").getAsInt();
        return score >= 4 ? "1" : score == 3 ? "2" : "3";
    }

    static boolean hasImages(JsonObject e) {
        return e.getAsJsonArray("images").size() > 0;
    }

    static JsonObject statistics(ShopServer s, String goodsId) {
        int[] n = new int[5];
        List<JsonObject> all = evaluations(s, goodsId);
        for (JsonObject e : all) {
            n[Integer.parseInt(commentType(e))]++;
            n[4] += hasImages(e) ? 1 : 0;
        }
        return s.o("totalNum", String.valueOf(all.size()), "good", String.valueOf(n[1]),
                "middle", String.valueOf(n[2]), "difference", String.valueOf(n[3]), "has_img", String.valueOf(n[4]));
    }

    /** A review as the app lists it. */
    static JsonObject evaluate(ShopServer s, JsonObject e) {
        JsonArray images = new JsonArray();
        for (JsonElement i : e.getAsJsonArray("images")) {
            images.add(s.file(i.getAsString()));
        }
        JsonObject g = goods(s, ShopServer.str(e, "goods_id"));
        return s.o("eg_id", ShopServer.str(e, "eg_id"), "is_anonymous", ShopServer.str(e, "is_anonymous"),
                "buyer_face", s.file(ShopServer.str(e, "face")), "eg_buyer_name", ShopServer.str(e, "user_name"),
                "eg_create_time", ShopServer.str(e, "time"), "eg_goods_spec_str", ShopServer.str(e, "spec"),
                "comment_type", commentType(e), "eg_content", ShopServer.str(e, "content"),
                "eg_image", images, "eg_image_origin", images, "eg_explain", "",
                "eg_goods_name", ShopServer.str(g, "goods_name"), "eg_goods_image", image(s, g));
    }
}
