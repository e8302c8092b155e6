package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.Fail;

/**
 * Part of the stub shop server (stand-in for the shop's REST API).
 * Checkout, payment, orders and their states, logistics, uploads, reviews, refunds.
 * order_state: "1" unpaid, "2" cancelled, "3" paid (to ship), "4" shipped, "5" received.
 */
class Orders {

    static void routes(ShopServer s) {
        s.on("v1/order/confirm", r -> confirm(s, r));
        s.on("v1/order/buy-now", r -> confirm(s, r));
        s.on("v1/order/create", r -> {
            JsonObject u = r.user();
            JsonObject address = ShopServer.need(ShopServer.arr(u, "addresses"), "address_id", r.need("address_id"), "收货地址");
            Map<String, List<JsonObject>> lines = lines(s, r);
            Map<String, String> remarks = new LinkedHashMap<>();
            if (!r.get("remark").isEmpty()) {
                for (JsonElement e : new JsonParser().parse(r.get("remark")).getAsJsonArray()) {
                    remarks.put(ShopServer.str(e.getAsJsonObject(), "store_id"), ShopServer.str(e.getAsJsonObject(), "content"));
                }
            }
            String paySn = sn(s);
            double total = 0;
            JsonObject last = null;
            for (Map.Entry<String, List<JsonObject>> store : lines.entrySet()) {
                JsonArray goods = new JsonArray();
                for (JsonObject line : store.getValue()) {
                    JsonObject spec = line.getAsJsonObject("spec");
                    spec.addProperty("stock", spec.get("stock").getAsInt() - line.get("goods_num").getAsInt());
                    line.remove("spec");
                    line.addProperty("og_id", s.newId());
                    line.addProperty("refund_state", "0");
                    goods.add(line);
                }
                double[] sums = sums(s, store.getValue());
                total += sums[0] + sums[1];
                last = s.o("order_id", s.newId(), "order_sn", sn(s), "pay_sn", paySn,
                        "user_id", u.get("user_id"), "store_id", store.getKey(), "order_state", "1",
                        "evaluation_state", "0", "add_time", s.now(), "buy_pipe", r.get("buy_pipe"),
                        "consignee_name", ShopServer.str(address, "consignee_name"),
                        "mob_phone", ShopServer.str(address, "mob_phone"),
                        "address", ShopServer.str(address, "area_info") + " " + ShopServer.str(address, "address"),
                        "goods_amount", ShopServer.money(sums[0]), "shipping_fee", ShopServer.money(sums[1]),
                        "order_amount", ShopServer.money(sums[0] + sums[1]),
                        "remark", remarks.getOrDefault(store.getKey(), ""), "goods", goods);
                ShopServer.arr(s.db, "orders").add(last);
            }
            if (!r.get("cart_id").isEmpty()) {
                for (JsonObject line : Shopping.cartLines(u, r.get("cart_id"))) {
                    ShopServer.arr(u, "cart").remove(line);
                }
            }
            // one store: pay the order; several: pay them together under the shared number
            return s.o("order_sn", lines.size() == 1 ? ShopServer.str(last, "order_sn") : paySn,
                    "order_amount", ShopServer.money(total));
        });
        s.on("v1/payment/params", r -> {
            JsonObject u = r.user();
            String sn = r.need("order_sn");
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject o : orders(s, u)) {
                if (sn.equals(ShopServer.str(o, "order_sn")) || sn.equals(ShopServer.str(o, "pay_sn"))) {
                    orders.add(o);
                }
            }
            if (orders.isEmpty()) {
                throw new Fail("404", "订单不存在");
            }
            double amount = 0;
            for (JsonObject o : orders) {
                if (!"1".equals(ShopServer.str(o, "order_state"))) {
                    throw new Fail("400", "订单不是待付款状态");
                }
                amount += o.get("order_amount").getAsDouble();
            }
            String nonce = Long.toHexString(s.random.nextLong());
            String way = r.get("payment_way");
            if ("ali_app".equals(way)) {
                // an order string no payment service accepts: payment never succeeds here
                return s.o("ali_pay", "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8"
                        + "&out_trade_no=" + sn + "&total_amount=" + ShopServer.money(amount) + "&sign=" + nonce);
            }
            if ("wx_app".equals(way)) {
                return s.o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "0000000000", "prepayid", "wx" + nonce,
                        "package", "Sign=WXPay", "noncestr", nonce,
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce);
            }
            throw new Fail("400", "不支持的支付方式");
        });
        s.on("v1/order/index", r -> {
            String status = r.get("status").isEmpty() ? "0" : r.get("status");
            JsonArray rows = new JsonArray();
            for (JsonObject o : orders(s, r.user())) {
                if (inStatus(o, status)) {
                    rows.add(listRow(s, o));
                }
            }
            return s.page(rows, r, 10);
        });
        s.on("v1/order/count", r -> {
            JsonObject u = r.user();
            int[] n = new int[7];
            for (JsonObject o : orders(s, u)) {
                for (int st = 1; st <= 6; st++) {
                    n[st] += inStatus(o, String.valueOf(st)) ? 1 : 0;
                }
            }
            int refunding = 0;
            for (JsonObject f : refunds(s, u)) {
                refunding += "3".equals(ShopServer.str(f, "refund_state")) || "3".equals(ShopServer.str(f, "seller_state")) ? 0 : 1;
            }
            return s.o("waiting_pay_count", String.valueOf(n[1]), "waiting_paid_count", String.valueOf(n[3]),
                    "waiting_delivered_count", String.valueOf(n[4]), "waiting_received_count", String.valueOf(n[5]),
                    "waiting_group_count", String.valueOf(n[6]), "waiting_refund_count", String.valueOf(refunding));
        });
        s.on("v1/order/view", r -> detail(s, order(s, r)));
        s.on("v1/order/cancel", r -> {
            JsonObject o = order(s, r);
            needState(o, "1", "只有待付款的订单可以取消");
            String reason = ShopServer.str(s.db.getAsJsonObject("cancel_reasons"), r.need("reason_id"));
            if (reason.isEmpty()) {
                throw new Fail("400", "取消原因错误");
            }
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject spec = Catalog.spec(s, ShopServer.str(e.getAsJsonObject(), "spec_id"))[1];
                spec.addProperty("stock", spec.get("stock").getAsInt() + e.getAsJsonObject().get("goods_num").getAsInt());
            }
            o.addProperty("order_state", "2");
            o.addProperty("cancel_reason", reason);
            return null;
        });
        s.on("v1/order/delete", r -> {
            JsonObject o = order(s, r);
            String state = ShopServer.str(o, "order_state");
            if (!"2".equals(state) && !"5".equals(state)) {
                throw new Fail("400", "只有已取消或已完成的订单可以删除");
            }
            o.addProperty("deleted", "1");
            return null;
        });
        s.on("v1/order/confirm-receipt", r -> {
            JsonObject o = order(s, r);
            needState(o, "4", "订单还未发货");
            o.addProperty("order_state", "5");
            o.addProperty("finished_time", s.now());
            return null;
        });
        s.on("v1/order/delay-receipt", r -> {
            JsonObject o = order(s, r);
            needState(o, "4", "只有已发货的订单可以延长收货");
            if (o.has("delayed")) {
                throw new Fail("400", "每个订单只能延长一次收货时间");
            }
            o.addProperty("delayed", "1");
            return detail(s, o);
        });
        s.on("v1/order/logistics", r -> {
            JsonObject o = ShopServer.find(ShopServer.arr(s.db, "orders"), "shipping_code", r.need("shipping_code"));
            if (o == null || !ShopServer.str(o, "user_id").equals(ShopServer.str(r.user(), "user_id"))) {
                throw new Fail("404", "没有这个运单的物流信息");
            }
            JsonObject express = s.db.getAsJsonObject("express");
            return s.o("ship_name", ShopServer.str(express, "name"), "ship_code", ShopServer.str(o, "shipping_code"),
                    "trace", o.get("trace"));
        });
        s.on("v1/upload/create", r -> {
            JsonObject u = r.user();
            if (r.file == null || r.file.length == 0) {
                throw new Fail("400", "请选择要上传的文件");
            }
            String name = r.fileName == null ? "" : r.fileName;
            String ext = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
            name = "upload" + s.newId() + ext;
            s.uploads.put(name, r.file);
            if ("app_user_face".equals(r.get("mod"))) {
                u.addProperty("user_face", name);
            }
            return s.o("name", name, "url", s.file(name));
        });
        s.on("v1/evaluate/create", r -> {
            JsonObject u = r.user();
            JsonObject o = order(s, r);
            needState(o, "5", "确认收货后才能评价");
            if ("1".equals(ShopServer.str(o, "evaluation_state"))) {
                throw new Fail("400", "订单已经评价过了");
            }
            for (JsonElement e : new JsonParser().parse(r.need("evaluate_data")).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                JsonObject og = ShopServer.need(o.getAsJsonArray("goods"), "og_id", ShopServer.str(c, "og_id"), "订单商品");
                String type = ShopServer.str(c, "type");
                boolean anonymous = "1".equals(ShopServer.str(c, "is_anonymous"));
                ShopServer.arr(s.db, "evaluations").add(s.o("eg_id", s.newId(), "goods_id", og.get("goods_id"),
                        "user_name", anonymous ? "匿名用户" : ShopServer.str(u, "nickname"),
                        "face", anonymous ? "" : ShopServer.str(u, "user_face"),
                        "score", "3".equals(type) ? 1 : "2".equals(type) ? 3 : 5, "content", ShopServer.str(c, "content"),
                        "images", c.has("images") && c.get("images").isJsonArray() ? c.get("images") : new JsonArray(),
                        "spec", ShopServer.str(og, "spec_name_str"), "time", s.now(), "is_anonymous", anonymous ? "1" : "0"));
            }
            // the order's three store scores: Catalog.avg answers the store's from them
            for (String k : new String[]{"description", "service", "delivery"}) {
                o.addProperty(k + "_score", r.num(k + "_score", 5));
            }
            o.addProperty("evaluation_state", "1");
            return null;
        });

        s.on("v1/refund-return/create", r -> {
            JsonObject u = r.user();
            JsonObject o = order(s, r);
            String state = ShopServer.str(o, "order_state");
            if (!"3".equals(state) && !"4".equals(state)) {
                throw new Fail("400", "当前订单不能申请退款");
            }
            JsonObject og = ShopServer.need(o.getAsJsonArray("goods"), "og_id", r.need("og_id"), "订单商品");
            if (!"0".equals(ShopServer.str(og, "refund_state"))) {
                throw new Fail("400", "该商品已申请过退款");
            }
            double amount;
            try {
                amount = Double.parseDouble(r.need("refund_amount"));
            } catch (NumberFormatException e) {
                throw new Fail("400", "请输入正确的金额");
            }
            if (amount <= 0 || amount > og.get("goods_pay_price").getAsDouble()) {
                throw new Fail("400", "退款金额不能大于商品金额");
            }
            String type = "2".equals(r.get("refund_type")) ? "2" : "1";
            JsonArray log = new JsonArray();
            log.add(s.o("contents", ("2".equals(type) ? "买家申请退货退款" : "买家申请仅退款") + "，金额 ￥"
                    + ShopServer.money(amount) + (r.get("buyer_message").isEmpty() ? "" : "，原因：" + r.get("buyer_message")),
                    "create_time", s.now()));
            ShopServer.arr(s.db, "refunds").add(s.o("refund_id", s.newId(), "refund_sn", sn(s),
                    "user_id", u.get("user_id"), "order_id", o.get("order_id"), "og_id", og.get("og_id"),
                    "store_id", o.get("store_id"), "refund_type", type, "refund_amount", ShopServer.money(amount),
                    "buyer_message", r.get("buyer_message"), "invoice_no", r.get("invoice_no"),
                    "proof_images", r.get("proof_images").isEmpty() ? new JsonArray() : new JsonParser().parse(r.get("proof_images")),
                    "seller_state", "1", "refund_state", "1", "add_millis", System.currentTimeMillis(), "log", log));
            og.addProperty("refund_state", "1");
            return null;
        });
        s.on("v1/refund-return/index", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject f : refunds(s, r.user())) {
                JsonObject[] og = orderGoods(s, f);
                rows.add(s.o("refund_id", ShopServer.str(f, "refund_id"), "og_id", ShopServer.str(f, "og_id"),
                        "store_id", ShopServer.str(f, "store_id"),
                        "store_name", ShopServer.str(Catalog.store(s, ShopServer.str(f, "store_id")), "store_name"),
                        "tip", tip(f), "goods_image", ShopServer.str(og[1], "goods_image"),
                        "goods_name", ShopServer.str(og[1], "goods_name"), "spec_name_str", ShopServer.str(og[1], "spec_name_str"),
                        "refund_amount", ShopServer.str(f, "refund_amount"), "seller_state", ShopServer.str(f, "seller_state"),
                        "refund_state", ShopServer.str(f, "refund_state")));
            }
            return s.page(rows, r, 10);
        });
        s.on("v1/refund-return/view", r -> {
            JsonObject f = null;
            for (JsonObject each : refunds(s, r.user())) {
                if (f == null && (ShopServer.str(each, "og_id").equals(r.get("og_id"))
                        || ShopServer.str(each, "refund_id").equals(r.get("refund_id")))) {
                    f = each;
                }
            }
            if (f == null) {
                throw new Fail("404", "退款记录不存在");
            }
            JsonObject[] og = orderGoods(s, f);
            long left = 7 * 24 * 3600 - (System.currentTimeMillis() - f.get("add_millis").getAsLong()) / 1000;
            return s.o("refund_id", ShopServer.str(f, "refund_id"), "refund_sn", ShopServer.str(f, "refund_sn"),
                    "refund_state", ShopServer.str(f, "refund_state"), "seller_state", ShopServer.str(f, "seller_state"),
                    "countdown", "1".equals(ShopServer.str(f, "seller_state")) ? String.valueOf(Math.max(0, left)) : "0",
                    "goods_image", ShopServer.str(og[1], "goods_image"), "goods_name", ShopServer.str(og[1], "goods_name"),
                    "spec_name_str", ShopServer.str(og[1], "spec_name_str"),
                    "goods_pay_price", ShopServer.str(og[1], "goods_pay_price"),
                    "refund_amount", ShopServer.str(f, "refund_amount"), "store_id", ShopServer.str(f, "store_id"),
                    "store_name", ShopServer.str(Catalog.store(s, ShopServer.str(f, "store_id")), "store_name"),
                    "log", f.get("log"));
        });
        s.on("v1/refund-return/repeal", r -> {
            JsonObject u = r.user();
            JsonObject f = null;
            for (JsonObject each : refunds(s, u)) {
                if (ShopServer.str(each, "refund_id").equals(r.need("refund_id"))) {
                    f = each;
                }
            }
            if (f == null) {
                throw new Fail("404", "退款记录不存在");
            }
            if (!"1".equals(ShopServer.str(f, "seller_state"))) {
                throw new Fail("400", "卖家已处理，不能取消");
            }
            orderGoods(s, f)[1].addProperty("refund_state", "0");
            s.db.getAsJsonArray("refunds").remove(f);
            return null;
        });
        s.on("v1/statics/servicelist", r -> s.db.getAsJsonArray("services"));
    }

    /** Ships a paid order (none unpaid): shipping code and logistics steps. */
    static void ship(ShopServer s, int orderId) {
        JsonObject o = ShopServer.find(ShopServer.arr(s.db, "orders"), "order_id", orderId);
        if (o == null) {
            throw new Fail("404", "订单不存在");
        }
        needState(o, "3", "只有已付款的订单可以发货");
        JsonObject store = Catalog.store(s, ShopServer.str(o, "store_id"));
        JsonArray trace = new JsonArray();
        trace.add(s.o("AcceptStation", "【" + ShopServer.str(store, "area_info") + "】已收件", "AcceptTime", s.now()));
        trace.add(s.o("AcceptStation", "快件已发往转运中心", "AcceptTime", s.now()));
        trace.add(s.o("AcceptStation", "快件正在派送途中，收件地址：" + ShopServer.str(o, "address"), "AcceptTime", s.now()));
        o.addProperty("order_state", "4");
        o.addProperty("shipping_code", "SF" + (1000000000L + s.newId()));
        o.addProperty("shipping_express_id", ShopServer.str(s.db.getAsJsonObject("express"), "express_id"));
        o.add("trace", trace);
        o.addProperty("shipping_time", s.now());
    }

    /** The seller refuses a refund that waits for it: the goods line shows the refund failed. */
    static void refuse(ShopServer s, int refundId) {
        JsonObject f = ShopServer.need(ShopServer.arr(s.db, "refunds"), "refund_id", refundId, "退款记录");
        if (!"1".equals(ShopServer.str(f, "seller_state"))) {
            throw new Fail("400", "退款已处理");
        }
        f.addProperty("seller_state", "3");
        orderGoods(s, f)[1].addProperty("refund_state", "3");
        f.getAsJsonArray("log").add(s.o("contents", "卖家拒绝申请", "create_time", s.now()));
    }

    /** The goods of a checkout (cart_id, or spec_id and num), by store, with prices. */
    static Map<String, List<JsonObject>> lines(ShopServer s, ShopServer.Req r) {
        JsonObject u = r.user();
        List<String[]> wanted = new ArrayList<>();
        if (!r.get("cart_id").isEmpty()) {
            for (JsonObject line : Shopping.cartLines(u, r.get("cart_id"))) {
                wanted.add(new String[]{ShopServer.str(line, "spec_id"), ShopServer.str(line, "num")});
            }
        } else {
            wanted.add(new String[]{r.need("spec_id"), String.valueOf(Math.max(1, r.num("num", 1)))});
        }
        boolean group = "2".equals(r.get("buy_pipe"));
        Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
        for (String[] w : wanted) {
            JsonObject[] gs = Catalog.spec(s, w[0]);
            int num = Integer.parseInt(w[1]);
            if (num > gs[1].get("stock").getAsInt()) {
                throw new Fail("400", ShopServer.str(gs[0], "goods_name") + " 库存不足");
            }
            String price = group && !ShopServer.str(gs[1], "group_price").isEmpty()
                    ? ShopServer.str(gs[1], "group_price") : ShopServer.str(gs[1], "price");
            byStore.computeIfAbsent(ShopServer.str(gs[0], "store_id"), k -> new ArrayList<>()).add(s.o(
                    "goods_id", gs[0].get("goods_id"), "spec_id", gs[1].get("spec_id"),
                    "goods_name", ShopServer.str(gs[0], "goods_name"), "goods_image", Catalog.image(s, gs[0]),
                    "spec_name_str", Catalog.specName(gs[0], gs[1]), "goods_price", price,
                    "goods_num", String.valueOf(num), "goods_pay_price", ShopServer.money(Double.parseDouble(price) * num),
                    "freight_fee", ShopServer.str(gs[0], "freight_fee"), "spec", gs[1]));
        }
        return byStore;
    }

    /** {goods amount, shipping fee} of one store's lines: the fee is the highest of its goods. */
    static double[] sums(ShopServer s, List<JsonObject> lines) {
        double goods = 0;
        double fee = 0;
        for (JsonObject line : lines) {
            goods += line.get("goods_pay_price").getAsDouble();
            fee = Math.max(fee, line.get("freight_fee").getAsDouble());
        }
        return new double[]{goods, fee};
    }

    /** The order to confirm: default (or given) address, goods by store, totals. */
    static JsonObject confirm(ShopServer s, ShopServer.Req r) {
        JsonObject u = r.user();
        JsonArray addresses = ShopServer.arr(u, "addresses");
        JsonObject address = r.get("address_id").isEmpty() ? ShopServer.find(addresses, "is_default", "1")
                : ShopServer.need(addresses, "address_id", r.get("address_id"), "收货地址");
        JsonArray stores = new JsonArray();
        double goods = 0;
        double fee = 0;
        for (Map.Entry<String, List<JsonObject>> store : lines(s, r).entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonObject line : store.getValue()) {
                list.add(s.o("goods_id", ShopServer.str(line, "goods_id"), "spec_id", ShopServer.str(line, "spec_id"),
                        "goods_name", ShopServer.str(line, "goods_name"), "goods_image", ShopServer.str(line, "goods_image"),
                        "spec_name_str", ShopServer.str(line, "spec_name_str"),
                        "goods_price", ShopServer.str(line, "goods_price"), "goods_num", ShopServer.str(line, "goods_num")));
            }
            double[] sums = sums(s, store.getValue());
            goods += sums[0];
            fee += sums[1];
            stores.add(s.o("store_id", store.getKey(),
                    "store_name", ShopServer.str(Catalog.store(s, store.getKey()), "store_name"), "goods_list", list));
        }
        JsonObject addressInfo = address == null ? null : s.o("address_id", ShopServer.str(address, "address_id"),
                "consignee_name", ShopServer.str(address, "consignee_name"), "mob_phone", ShopServer.str(address, "mob_phone"),
                "area_info", ShopServer.str(address, "area_info"), "address", ShopServer.str(address, "address"));
        JsonObject out = s.o("store_list", stores, "goods_amount", ShopServer.money(goods),
                "shipping_fee", ShopServer.money(fee), "order_amount", ShopServer.money(goods + fee));
        if (addressInfo != null) {
            out.add("address", addressInfo);
        }
        return out;
    }

    static String sn(ShopServer s) {
        return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + (100000 + s.newId());
    }

    /** The user's orders (but the deleted ones), newest first. */
    static List<JsonObject> orders(ShopServer s, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ShopServer.arr(s.db, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (ShopServer.str(o, "user_id").equals(ShopServer.str(u, "user_id")) && !o.has("deleted")) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The user's order of param order_id. */
    static JsonObject order(ShopServer s, ShopServer.Req r) {
        String id = r.need("order_id");
        for (JsonObject o : orders(s, r.user())) {
            if (ShopServer.str(o, "order_id").equals(id)) {
                return o;
            }
        }
        throw new Fail("404", "订单不存在");
    }

    static void needState(JsonObject o, String state, String msg) {
        if (!state.equals(ShopServer.str(o, "order_state"))) {
            throw new Fail("400", msg);
        }
    }

    /** Order list tabs: 0 all, 1 unpaid, 3 to ship, 4 shipped, 5 to review, 6 group buys waiting. */
    static boolean inStatus(JsonObject o, String status) {
        String state = ShopServer.str(o, "order_state");
        switch (status) {
            case "0":
                return true;
            case "5":
                return "5".equals(state) && !"1".equals(ShopServer.str(o, "evaluation_state"));
            case "6":
                return "3".equals(state) && "2".equals(ShopServer.str(o, "buy_pipe"));
            default:
                return status.equals(state);
        }
    }

    static JsonArray goodsRows(ShopServer s, JsonObject o) {
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            goods.add(s.o("og_id", ShopServer.str(g, "og_id"), "order_id", ShopServer.str(o, "order_id"),
                    "order_state", ShopServer.str(o, "order_state"), "goods_id", ShopServer.str(g, "goods_id"),
                    "goods_name", ShopServer.str(g, "goods_name"), "goods_image", ShopServer.str(g, "goods_image"),
                    "spec_name_str", ShopServer.str(g, "spec_name_str"), "goods_price", ShopServer.str(g, "goods_price"),
                    "goods_pay_price", ShopServer.str(g, "goods_pay_price"), "goods_num", ShopServer.str(g, "goods_num"),
                    "refund_state", ShopServer.str(g, "refund_state")));
        }
        return goods;
    }

    static JsonObject listRow(ShopServer s, JsonObject o) {
        return s.o("order_id", ShopServer.str(o, "order_id"), "order_sn", ShopServer.str(o, "order_sn"),
                "order_state", ShopServer.str(o, "order_state"), "evaluation_state", ShopServer.str(o, "evaluation_state"),
                "order_amount", ShopServer.str(o, "order_amount"), "store_id", ShopServer.str(o, "store_id"),
                "store_name", ShopServer.str(Catalog.store(s, ShopServer.str(o, "store_id")), "store_name"),
                "shipping_code", ShopServer.str(o, "shipping_code"),
                "shipping_express_id", ShopServer.str(o, "shipping_express_id"),
                "add_time", ShopServer.str(o, "add_time"), "goods", goodsRows(s, o));
    }

    static JsonObject detail(ShopServer s, JsonObject o) {
        JsonObject d = listRow(s, o);
        d.remove("goods");
        for (String key : new String[]{"consignee_name", "mob_phone", "address", "goods_amount", "shipping_fee", "remark"}) {
            d.addProperty(key, ShopServer.str(o, key));
        }
        d.add("goods_list", goodsRows(s, o));
        return d;
    }

    /** The user's refunds, newest first. */
    static List<JsonObject> refunds(ShopServer s, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ShopServer.arr(s.db, "refunds")) {
            if (ShopServer.str(e.getAsJsonObject(), "user_id").equals(ShopServer.str(u, "user_id"))) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    /** {order, order goods line} of a refund. */
    static JsonObject[] orderGoods(ShopServer s, JsonObject refund) {
        JsonObject o = ShopServer.need(s.db.getAsJsonArray("orders"), "order_id", ShopServer.str(refund, "order_id"), "订单");
        return new JsonObject[]{o, ShopServer.need(o.getAsJsonArray("goods"), "og_id", ShopServer.str(refund, "og_id"), "订单商品")};
    }

    static String tip(JsonObject refund) {
        switch (ShopServer.str(refund, "seller_state")) {
            case "1":
                return "等待卖家处理";
            case "2":
                return "3".equals(ShopServer.str(refund, "refund_state")) ? "退款成功" : "卖家已同意，等待平台审核";
            default:
                return "卖家拒绝申请";
        }
    }
}
