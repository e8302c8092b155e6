/*
 * Registers the favourite and cart handlers on the server, each working on the logged-in user from
 * r.user(), whose JSON object in db holds its favourites and cart arrays, created empty on first
 * use by arr. Favourites store type, item_id and time, and a repeated do-favorite returns the
 * existing entry. Cart lines store spec_id and num; adding a spec already in the cart sums the
 * counts and checks the total against that spec's stock. The goods, spec and store details shown
 * in lists are looked up through Catalog.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.Fail;

/**
 * Part of the stub shop server (stand-in for the shop's REST API): favourite goods (type 1) and stores
 * (type 2), and the cart.
 */
class Shopping {

    static void routes(ShopServer s) {
        s.on("v1/favorites/is-favorite", r -> {
            JsonObject f = favorite(r.user(), r.need("type"), r.need("item_id"));
            return s.o("favorite_id", f == null ? "0" : ShopServer.str(f, "favorite_id"));
        });
        s.on("v1/favorites/do-favorite", r -> {
            JsonObject u = r.user();
            String type = r.need("type");
            String item = r.need("item_id");
            if ("1".equals(type)) {
                Catalog.goods(s, item);
            } else if ("2".equals(type)) {
                Catalog.store(s, item);
            } else {
                throw new Fail("400", "收藏类型错误");
            }
            JsonObject f = favorite(u, type, item);
            if (f == null) {
                f = s.o("favorite_id", s.newId(), "type", type, "item_id", item, "time", s.now());
                ShopServer.arr(u, "favorites").add(f);
            }
            return s.o("favorite_id", ShopServer.str(f, "favorite_id"));
        });
        s.on("v1/favorites/cancel", r -> {
            // by favorite_id alone: the store screen sends type 1 for a store too
            JsonArray favorites = ShopServer.arr(r.user(), "favorites");
            favorites.remove(ShopServer.need(favorites, "favorite_id", r.need("favorite_id"), "收藏"));
            return null;
        });
        s.on("v1/favorites/list", r -> {
            String type = r.get("type").isEmpty() ? "1" : r.get("type");
            JsonArray rows = new JsonArray();
            for (JsonObject f : favorites(r.user(), type)) {
                String item = ShopServer.str(f, "item_id");
                String title;
                String image;
                if ("1".equals(type)) {
                    JsonObject g = Catalog.goods(s, item);
                    title = ShopServer.str(g, "goods_name");
                    image = Catalog.image(s, g);
                } else {
                    JsonObject st = Catalog.store(s, item);
                    title = ShopServer.str(st, "store_name");
                    image = s.file(ShopServer.str(st, "store_logo"));
                }
                // id: the favourite (to cancel it); fav_id: the goods or store (to open it)
                rows.add(s.o("id", ShopServer.str(f, "favorite_id"), "fav_id", item, "fav_type", type,
                        "fav_title", title, "fav_image", image, "fav_time", ShopServer.str(f, "time")));
            }
            return s.page(rows, r, 10);
        });
        s.on("v1/favorites/totals", r -> {
            JsonObject u = r.user();
            return s.o("goods_count", String.valueOf(favorites(u, "1").size()),
                    "store_count", String.valueOf(favorites(u, "2").size()));
        });

        s.on("v1/cart/create", r -> {
            JsonObject u = r.user();
            String specId = r.need("spec_id");
            JsonObject spec = Catalog.spec(s, specId)[1];
            int num = Math.max(1, r.num("num", 1));
            JsonObject line = ShopServer.find(ShopServer.arr(u, "cart"), "spec_id", specId);
            int total = num + (line == null ? 0 : line.get("num").getAsInt());
            if (total > spec.get("stock").getAsInt()) {
                throw new Fail("400", "库存不足");
            }
            if (line == null) {
                ShopServer.arr(u, "cart").add(s.o("cart_id", s.newId(), "spec_id", specId, "num", total));
            } else {
                line.addProperty("num", total);
            }
            return null;
        });
        s.on("v1/cart/sum", r -> {
            int sum = 0;
            for (JsonElement e : ShopServer.arr(r.user(), "cart")) {
                sum += e.getAsJsonObject().get("num").getAsInt();
            }
            return s.o("sum", String.valueOf(sum));
        });
        s.on("v1/cart/index", r -> {
            JsonObject u = r.user();
            Map<String, JsonObject> stores = new LinkedHashMap<>();
            for (JsonElement e : ShopServer.arr(u, "cart")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject[] gs = Catalog.spec(s, ShopServer.str(line, "spec_id"));
                String storeId = ShopServer.str(gs[0], "store_id");
                JsonObject store = stores.computeIfAbsent(storeId, k -> s.o("store_id", k,
                        "store_name", ShopServer.str(Catalog.store(s, k), "store_name"), "list", new JsonArray()));
                store.getAsJsonArray("list").add(s.o("cart_id", ShopServer.str(line, "cart_id"),
                        "goods_id", ShopServer.str(gs[0], "goods_id"), "goods_name", ShopServer.str(gs[0], "goods_name"),
                        "goods_image", Catalog.image(s, gs[0]), "goods_num", ShopServer.str(line, "num"),
                        "goods_price", ShopServer.str(gs[1], "price"), "spec_id", ShopServer.str(gs[1], "spec_id"),
                        "spec_name_str", Catalog.specName(gs[0], gs[1]), "spec_goods_stock", ShopServer.str(gs[1], "stock"),
                        "store_id", storeId,
                        "is_collect", favorite(u, "1", ShopServer.str(gs[0], "goods_id")) == null ? "0" : "1"));
            }
            // an empty cart has no list: the cart screens read a missing list as empty
            return stores.isEmpty() ? null : s.o("list", s.gson.toJsonTree(stores.values()));
        });
        s.on("v1/cart/update", r -> {
            JsonObject line = cartLines(r.user(), r.need("cart_id")).get(0);
            JsonObject spec = Catalog.spec(s, ShopServer.str(line, "spec_id"))[1];
            int num = r.num("num", 0);
            if (num < 1) {
                throw new Fail("400", "数量至少为 1");
            }
            if (num > spec.get("stock").getAsInt()) {
                throw new Fail("400", "库存不足");
            }
            line.addProperty("num", num);
            return s.o("cart_id", ShopServer.str(line, "cart_id"), "goods_num", String.valueOf(num),
                    "spec_goods_stock", ShopServer.str(spec, "stock"));
        });
        s.on("v1/cart/delete", r -> {
            JsonObject u = r.user();
            for (JsonObject line : cartLines(u, r.need("cart_id"))) {
                ShopServer.arr(u, "cart").remove(line);
            }
            return null;
        });
    }

    /** The user's cart lines of ids joined by "," or "_"; refuses unknown ids. */
    static List<JsonObject> cartLines(JsonObject u, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split("[,_]")) {
            if (!id.trim().isEmpty()) {
                out.add(ShopServer.need(ShopServer.arr(u, "cart"), "cart_id", id.trim(), "购物车商品"));
            }
        }
        if (out.isEmpty()) {
            throw new Fail("400", "请选择商品");
        }
        return out;
    }

    static JsonObject favorite(JsonObject u, String type, String item) {
        for (JsonObject f : favorites(u, type)) {
            if (ShopServer.str(f, "item_id").equals(item)) {
                return f;
            }
        }
        return null;
    }

    /** The user's favourites of a type, newest first. */
    static List<JsonObject> favorites(JsonObject u, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ShopServer.arr(u, "favorites")) {
            if (ShopServer.str(e.getAsJsonObject(), "type").equals(type)) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    /** How many users follow a store. */
    static int followers(ShopServer s, String storeId) {
        int n = 0;
        for (JsonElement e : s.db.getAsJsonArray("users")) {
            n += favorite(e.getAsJsonObject(), "2", storeId) == null ? 0 : 1;
        }
        return n;
    }
}
