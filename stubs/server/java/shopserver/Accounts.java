package shopserver;

import com.google.gson.JsonObject;

import shopserver.ShopServer.Fail;

/**
 * Part of the stub shop server (stand-in for the shop's REST API): accounts: SMS codes, register, log in and out,
 * passwords, phone number, profile (LoginBean).
 */
class Accounts {

    static void routes(ShopServer s) {
        s.on("v1/default/sms-code", r -> {
            String phone = phone(r.need("phone_number"));
            String mod = r.need("mod");
            JsonObject owner = byPhone(s, phone);
            if (owner != null && ("app_register".equals(mod) || "app_edit_mobile".equals(mod))) {
                throw new Fail("400", "该手机号已注册");
            }
            if (owner == null && "app_edit_pwd".equals(mod)) {
                throw new Fail("400", "该手机号未注册");
            }
            // The code is only kept in memory, and no text message is sent to the phone, unlike an
            // SMS-code service, which texts the code to the number.
            s.smsCodes.put(phone + "/" + mod, String.format("%06d", s.random.nextInt(1000000)));
            return null;
        });
        s.on("v1/default/register", r -> {
            String phone = phone(r.need("mobile"));
            if (byPhone(s, phone) != null) {
                throw new Fail("400", "该手机号已注册");
            }
            useCode(s, phone, "app_register", r.need("mobile_code"));
            String password = r.need("password");
            if (!password.equals(r.get("re_password"))) {
                throw new Fail("400", "两次输入的密码不一致");
            }
            JsonObject u = newUser(s, phone, "用户" + phone.substring(phone.length() - 4), "");
            u.addProperty("password", password);
            return userData(s, u, login(s, u));
        });
        s.on("v1/default/login", r -> {
            String name = r.need("username");
            JsonObject u = byPhone(s, name);
            if (u == null) {
                u = ShopServer.find(s.db.getAsJsonArray("users"), "user_name", name);
            }
            if (u == null || !ShopServer.str(u, "password").equals(r.get("password"))) {
                throw new Fail("400", "用户名或密码错误");
            }
            return userData(s, u, login(s, u));
        });
        s.on("v1/default/sns-login", r -> {
            String sns = r.need("client_name") + ":" + r.need("sns_id");
            JsonObject u = ShopServer.find(s.db.getAsJsonArray("users"), "sns", sns);
            if (u == null) {
                u = newUser(s, "", r.get("nickname"), r.get("avatar"));
                u.addProperty("sns", sns);
                u.addProperty("gender", "男".equals(r.get("gender")) ? "2" : "女".equals(r.get("gender")) ? "1" : "0");
            }
            return userData(s, u, login(s, u));
        });
        s.on("v1/default/set-password", r -> {
            String phone = phone(r.need("phone_number"));
            JsonObject u = byPhone(s, phone);
            if (u == null) {
                throw new Fail("400", "该手机号未注册");
            }
            useCode(s, phone, "app_edit_pwd", r.need("mobile_code"));
            u.addProperty("password", r.need("password"));
            return null;
        });
        s.on("v1/user-centers/edit-password", r -> {
            JsonObject u = r.user();
            String phone = phone(r.need("phone_number"));
            if (!phone.equals(ShopServer.str(u, "mobile"))) {
                throw new Fail("400", "手机号与账号绑定的手机号不一致");
            }
            useCode(s, phone, "app_edit_pwd", r.need("mobile_code"));
            u.addProperty("password", r.need("password"));
            return null;
        });
        s.on("v1/user-centers/edit-mobile", r -> {
            JsonObject u = r.user();
            String phone = phone(r.need("phone_number"));
            if (byPhone(s, phone) != null) {
                throw new Fail("400", "该手机号已注册");
            }
            useCode(s, phone, "app_edit_mobile", r.need("mobile_code"));
            if (ShopServer.str(u, "user_name").equals(ShopServer.str(u, "mobile"))) {
                u.addProperty("user_name", phone);
            }
            u.addProperty("mobile", phone);
            return null;
        });
        s.on("v1/user-centers/my-info", r -> userData(s, r.user(), r.get("access_token")));
        s.on("v1/default/logout", r -> {
            s.tokens.remove(r.get("access_token"));
            return null;
        });
        s.on("v1/user-centers/edit-info", r -> {
            JsonObject u = r.user();
            String key = r.need("key_name");
            String value = r.get("values");
            if ("gender".equals(key)) {
                if (!value.matches("[012]")) {
                    throw new Fail("400", "性别取值错误");
                }
                u.addProperty("gender", value);
            } else if ("nick_name".equals(key) || "nickname".equals(key)) {
                if (value.trim().isEmpty()) {
                    throw new Fail("400", "昵称不能为空");
                }
                u.addProperty("nickname", value.trim());
            } else if ("user_face".equals(key) || "avatar".equals(key)) {
                u.addProperty("user_face", value);
            } else {
                throw new Fail("400", "不能修改 " + key);
            }
            return null;
        });
    }

    /** The LoginBean data of a user. */
    static JsonObject userData(ShopServer s, JsonObject u, String token) {
        return s.o("user_id", ShopServer.str(u, "user_id"),
                "user_name", ShopServer.str(u, "user_name"),
                "nickname", ShopServer.str(u, "nickname"),
                "mobile", ShopServer.str(u, "mobile"),
                "gender", ShopServer.str(u, "gender"),
                "user_face", s.file(ShopServer.str(u, "user_face")),
                "im_id", ShopServer.str(u, "im_id"),
                "store_id", u.has("store_id") ? ShopServer.str(u, "store_id") : "0",
                "access_token", token);
    }

    static String phone(String p) {
        if (!p.matches("1\\d{10}")) {
            throw new Fail("400", "请输入正确的手机号");
        }
        return p;
    }

    static JsonObject byPhone(ShopServer s, String phone) {
        return ShopServer.find(s.db.getAsJsonArray("users"), "mobile", phone);
    }

    /** Checks and spends the SMS code issued for this phone and purpose. */
    static void useCode(ShopServer s, String phone, String mod, String code) {
        if (!code.equals(s.smsCodes.get(phone + "/" + mod))) {
            throw new Fail("400", "验证码错误");
        }
        s.smsCodes.remove(phone + "/" + mod);
    }

    /** Issues a new access token for the user. */
    static String login(ShopServer s, JsonObject u) {
        String token = Long.toHexString(s.random.nextLong()) + Long.toHexString(s.random.nextLong());
        s.tokens.put(token, u.get("user_id").getAsInt());
        return token;
    }

    static JsonObject newUser(ShopServer s, String phone, String nickname, String face) {
        int id = s.newId();
        JsonObject u = s.o("user_id", id, "user_name", phone.isEmpty() ? "u" + id : phone, "mobile", phone,
                "password", "", "nickname", nickname, "gender", "0", "user_face", face,
                "im_id", "dr" + id, "store_id", "0", "amount", "0.00", "score", "0");
        s.db.getAsJsonArray("users").add(u);
        return u;
    }
}
