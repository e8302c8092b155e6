package com.ralderix.duoroukeapp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * For the tests of the cart, order and refund screens: what the signed-in buyer has done before
 * (sent to the stub server), what the server holds after, and reading the screens.
 */
class Buyer {

    /** Posts the form (key, value, ...) with the user's access_token; answers the whole reply. */
    static JsonObject call(String path, String... kv) throws Exception {
        return new JsonParser().parse(AppHost.post(MyApplication.accessToken, path, kv)).getAsJsonObject();
    }

    static void addToCart(int specId, int num) throws Exception {
        call("v1/cart/create", "spec_id", "" + specId, "num", "" + num);
    }

    /** Buys a spec now to the default address: the id of the new unpaid order. */
    static String order(int specId, int num) throws Exception {
        String sn = call("v1/order/create", "spec_id", "" + specId, "num", "" + num, "address_id", "1")
                .getAsJsonObject("data").get("order_sn").getAsString();
        return find("order_sn", sn).get("order_id").getAsString();
    }

    /** An order the seller has shipped, once marked paid in the server's data (payment never succeeds here). */
    static String shipped(int specId, int num) throws Exception {
        String id = order(specId, num);
        JsonObject db = ReflectionHelpers.getField(AppHost.server(), "db");
        for (JsonElement o : db.getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("order_id").getAsString().equals(id)) {
                o.getAsJsonObject().addProperty("order_state", "3");
            }
        }
        AppHost.server().ship(Integer.parseInt(id));
        return id;
    }

    /** The user's order (as listed) whose key has the value, or null. */
    static JsonObject find(String key, String value) throws Exception {
        for (JsonElement e : call("v1/order/index", "status", "0").getAsJsonObject("data").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order's state, or null when the user has no such order. */
    static String state(String orderId) throws Exception {
        JsonObject o = find("order_id", orderId);
        return o == null ? null : o.get("order_state").getAsString();
    }

    /** The shown views of the id in the activity's window, in layout order. */
    static List<View> all(Activity a, int id) {
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The list row that holds the view. */
    static View row(View inRow) {
        while (!(inRow.getParent() instanceof ListView)) {
            inRow = (View) inRow.getParent();
        }
        return inRow;
    }

    /** The texts of the shown text views of the id, joined by "|". */
    static String texts(Activity a, int id) {
        StringBuilder out = new StringBuilder();
        for (View v : all(a, id)) {
            out.append(out.length() == 0 ? "" : "|").append(((TextView) v).getText());
        }
        return out.toString();
    }
}
