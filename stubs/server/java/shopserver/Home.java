package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import shopserver.ShopServer.Fail;

/**
 * Part of the stub shop server (stand-in for the shop's REST API): time, splash, home page blocks, app version,
 * system messages.
 */
class Home {

    static void routes(ShopServer s) {
        // the popup ad shows once per token (or anonymous client) and server run
        Set<String> popoShown = new HashSet<>();

        s.on("time.html", r -> s.o("time", System.currentTimeMillis()));
        s.on("v1/statics/welcome", r -> {
            JsonObject w = s.db.getAsJsonObject("welcome");
            return s.o("title", ShopServer.str(w, "title"), "img_url", s.file(ShopServer.str(w, "image")),
                    "url", ShopServer.str(w, "url"));
        });
        s.on("v1/statics/popo", r -> {
            JsonObject p = s.db.getAsJsonObject("popo");
            boolean show = "1".equals(ShopServer.str(p, "is_show")) && popoShown.add(r.get("access_token"));
            return s.o("is_show", show ? "1" : "0", "image", s.file(ShopServer.str(p, "image")),
                    "url", ShopServer.str(p, "url"));
        });
        s.on("v1/statics/version", r -> {
            JsonObject v = s.db.getAsJsonObject("version");
            return s.o("version", ShopServer.str(v, "version"), "version_name", ShopServer.str(v, "name"),
                    "url", s.file(ShopServer.str(v, "file")), "force_updata", ShopServer.str(v, "force_updata"));
        });
        s.on("v1/recommended/get-list", r -> {
            List<JsonObject> goods = Catalog.allGoods(s);
            String type = r.get("rec_type");
            if ("2".equals(type)) {
                // today's special price: cheapest first
                goods.sort((a, b) -> Double.compare(Catalog.price(a), Catalog.price(b)));
            } else if ("1".equals(type)) {
                goods.sort((a, b) -> b.get("goods_id").getAsInt() - a.get("goods_id").getAsInt());
            } else {
                goods.sort((a, b) -> b.get("sale_num").getAsInt() - a.get("sale_num").getAsInt());
            }
            JsonArray rows = new JsonArray();
            for (JsonObject g : goods) {
                rows.add(Catalog.card(s, g));
            }
            return s.page(rows, r, 6);
        });
        s.on("v1/recommended/adv-recommend", r -> withPicture(s, "banners", "adv_image"));
        s.on("v1/statics/cates", r -> withPicture(s, "cates", "images"));
        s.on("v1/statics/index-activety", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                JsonObject banner = a.getAsJsonObject("banner");
                banner.addProperty("images_banner", s.file(ShopServer.str(banner, "images_banner")));
                for (JsonElement i : a.getAsJsonArray("list")) {
                    i.getAsJsonObject().addProperty("images", s.file(ShopServer.str(i.getAsJsonObject(), "images")));
                }
                out.add(a);
            }
            return out;
        });

        // system messages; each user keeps which ones are read and deleted
        s.on("v1/message/num", r -> {
            // the home page asks before anyone logs in
            if (r.get("access_token").isEmpty()) {
                return s.o("tnum", "0");
            }
            JsonObject u = r.user();
            int unread = 0;
            for (JsonObject m : messages(s, u)) {
                if (!read(u, m)) {
                    unread++;
                }
            }
            return s.o("tnum", String.valueOf(unread));
        });
        s.on("v1/message/list", r -> {
            JsonObject u = r.user();
            JsonArray rows = new JsonArray();
            for (JsonObject m : messages(s, u)) {
                rows.add(s.o("message_id", ShopServer.str(m, "message_id"),
                        "message_title", ShopServer.str(m, "message_title"),
                        "message_time", ShopServer.str(m, "message_time"),
                        "message_open", read(u, m) ? "1" : "0"));
            }
            return s.page(rows, r, 10);
        });
        s.on("v1/message/read", r -> {
            JsonObject u = r.user();
            JsonObject m = message(s, u, r.need("message_id"));
            if (!read(u, m)) {
                ShopServer.arr(u, "read_messages").add(m.get("message_id"));
            }
            return s.o("message_id", ShopServer.str(m, "message_id"),
                    "message_title", ShopServer.str(m, "message_title"),
                    "message_time", ShopServer.str(m, "message_time"),
                    "message_body", ShopServer.str(m, "message_body"));
        });
        s.on("v1/message/dell", r -> {
            JsonObject u = r.user();
            ShopServer.arr(u, "deleted_messages").add(message(s, u, r.need("message_id")).get("message_id"));
            return null;
        });
    }

    /** The messages the user has not deleted, newest first. */
    /** The rows of the table, each with the picture its field names as a URL of this server. */
    static JsonArray withPicture(ShopServer s, String table, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.db.getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty(field, s.file(ShopServer.str(row, field)));
            out.add(row);
        }
        return out;
    }

    static List<JsonObject> messages(ShopServer s, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray deleted = ShopServer.arr(u, "deleted_messages");
        for (JsonElement e : s.db.getAsJsonArray("messages")) {
            if (!deleted.contains(e.getAsJsonObject().get("message_id"))) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject message(ShopServer s, JsonObject u, String id) {
        for (JsonObject m : messages(s, u)) {
            if (ShopServer.str(m, "message_id").equals(id)) {
                return m;
            }
        }
        throw new Fail("404", "消息不存在");
    }

    static boolean read(JsonObject u, JsonObject m) {
        return ShopServer.arr(u, "read_messages").contains(m.get("message_id"));
    }
}
