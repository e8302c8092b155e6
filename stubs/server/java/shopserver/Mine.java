package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import shopserver.ShopServer.Fail;

/**
 * Part of the stub shop server (stand-in for the shop's REST API): shipping addresses, real-name verification,
 * balance, opening a shop.
 */
class Mine {

    static void routes(ShopServer s) {
        s.on("v1/address/index", r -> {
            // the default address first
            JsonArray out = new JsonArray();
            for (JsonElement e : ShopServer.arr(r.user(), "addresses")) {
                if ("1".equals(ShopServer.str(e.getAsJsonObject(), "is_default"))) {
                    out.add(e);
                }
            }
            for (JsonElement e : ShopServer.arr(r.user(), "addresses")) {
                if (!out.contains(e)) {
                    out.add(e);
                }
            }
            return out;
        });
        s.on("v1/address/create", r -> {
            JsonObject u = r.user();
            JsonObject a = s.o("address_id", s.newId());
            fill(a, r);
            ShopServer.arr(u, "addresses").add(a);
            setDefault(u, "1".equals(r.get("is_default")) || ShopServer.arr(u, "addresses").size() == 1 ? a : null);
            return null;
        });
        s.on("v1/address/edit", r -> {
            JsonObject u = r.user();
            JsonObject a = address(r);
            fill(a, r);
            if ("1".equals(r.get("is_default"))) {
                setDefault(u, a);
            }
            return null;
        });
        s.on("v1/address/del", r -> {
            JsonObject u = r.user();
            JsonObject a = address(r);
            JsonArray all = ShopServer.arr(u, "addresses");
            all.remove(a);
            if ("1".equals(ShopServer.str(a, "is_default")) && all.size() > 0) {
                setDefault(u, all.get(0).getAsJsonObject());
            }
            return null;
        });
        s.on("v1/address/default-address", r -> {
            setDefault(r.user(), address(r));
            return null;
        });

        s.on("v1/authen/index", r -> {
            JsonObject a = r.user().getAsJsonObject("authen");
            return a == null ? new JsonObject() : a;
        });
        s.on("v1/authen/do-authen", r -> {
            JsonObject u = r.user();
            JsonObject a = u.getAsJsonObject("authen");
            if (a != null && !"3".equals(ShopServer.str(a, "verify_status"))) {
                throw new Fail("400", "实名认证已提交，请勿重复提交");
            }
            String idCard = r.need("id_card");
            if (!idCard.matches("\\d{17}[\\dXx]")) {
                throw new Fail("400", "请输入正确的身份证号");
            }
            // verify_status: "1" approved, "2" under review, "3" rejected
            u.add("authen", s.o("real_name", r.need("real_name"), "id_card", idCard,
                    "card_front", r.need("card_front"), "card_after", r.need("card_after"), "verify_status", "2"));
            return null;
        });
        s.on("v1/user-centers/amount", r -> {
            JsonObject u = r.user();
            return s.o("amount", ShopServer.str(u, "amount"), "score", ShopServer.str(u, "score"));
        });

        s.on("v1/store/is-open", r -> {
            // "0": may apply in the app; otherwise the seller pages take over
            boolean applied = !"0".equals(ShopServer.str(r.user(), "store_id"));
            return s.o("is_open", applied ? "1" : "0", "url", ShopServer.str(s.db, "open_shop_url"));
        });
        s.on("v1/store/openshop", r -> {
            JsonObject u = r.user();
            if (!"0".equals(ShopServer.str(u, "store_id"))) {
                throw new Fail("400", "您已提交过开店申请");
            }
            String name = r.need("store_name");
            if (ShopServer.find(s.db.getAsJsonArray("stores"), "store_name", name) != null) {
                throw new Fail("400", "店铺名称已被使用");
            }
            ShopServer.need(s.db.getAsJsonArray("store_cates"), "cate_id", r.need("cate_id"), "店铺分类");
            int id = s.newId();
            // the application: a store that waits for review (store_state 0)
            s.db.getAsJsonArray("stores").add(s.o("store_id", id, "store_name", name, "user_id", u.get("user_id"),
                    "sc_id", r.get("cate_id"), "im_id", ShopServer.str(u, "im_id"), "store_state", "0",
                    "store_logo", r.need("logo"), "store_banner", r.get("banner"), "area_id", r.get("area_id"),
                    "area_info", r.need("area_info"), "address", r.get("address"), "tel", r.need("tel"),
                    "description", r.get("description"), "store_reg_time", s.now().substring(0, 10),
                    "store_avg", "5.0", "description_avg", "5.0", "service_avg", "5.0", "delivery_avg", "5.0",
                    "favorable_rate", "100", "store_sales", 0));
            u.addProperty("store_id", String.valueOf(id));
            return new ShopServer.Said("开店申请已提交，请等待审核", s.o("store_id", String.valueOf(id)));
        });
    }

    static JsonObject address(ShopServer.Req r) {
        return ShopServer.need(ShopServer.arr(r.user(), "addresses"), "address_id", r.need("address_id"), "收货地址");
    }

    static void fill(JsonObject a, ShopServer.Req r) {
        if (!r.need("mob_phone").matches("1\\d{10}")) {
            throw new Fail("400", "请输入正确的手机号");
        }
        a.addProperty("consignee_name", r.need("consignee_name"));
        a.addProperty("mob_phone", r.need("mob_phone"));
        a.addProperty("area_id", r.get("area_id"));
        a.addProperty("city_id", r.get("city_id"));
        a.addProperty("area_info", r.need("area_info"));
        a.addProperty("address", r.need("address"));
        if (!a.has("is_default")) {
            a.addProperty("is_default", "0");
        }
    }

    /** Makes a the one default address (none when a is null). */
    static void setDefault(JsonObject u, JsonObject a) {
        if (a == null) {
            return;
        }
        for (JsonElement e : ShopServer.arr(u, "addresses")) {
            e.getAsJsonObject().addProperty("is_default", e == a ? "1" : "0");
        }
    }
}
