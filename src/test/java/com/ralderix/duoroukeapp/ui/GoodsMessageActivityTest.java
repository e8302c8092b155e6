/*
 * Exercises the goods detail screen against a fresh test server: its pictures and big-image view,
 * the review lists, the favourite toggle logged out and in, and the add-to-cart spec dialog.
 * Results are checked on screen and also on the server. The cart helper reads the cart through
 * AppHost.post, and favoriteId queries the favourite endpoint with its own OkHttp client.
 * MyApplication.accessToken, set by AppHost.signIn, is the token shared by the app and these
 * helpers.
 */
package com.ralderix.duoroukeapp.ui;

import static com.ralderix.duoroukeapp.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.MainActivity;
import com.ralderix.duoroukeapp.MyApplication;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.ui.goodsdetail.BigImageActivity;
import com.ralderix.duoroukeapp.ui.goodsdetail.GoodsMessageActivity;
import com.ralderix.duoroukeapp.ui.usercenter.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Goods detail and its pictures, the review tabs, favourite, add to cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsMessageActivityTest {

    @Before
    public void fresh() throws Exception {
        AppHost.freshServer();
    }

    @Test
    public void mainOpensDetailWithServerGoodsAndPictureOpensBigImage() throws Exception {
        // MainActivity given a goodsId extra is expected to forward to the detail screen, so the
        // next activity is the goods, not the home page.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("goodsId", "1");
        Activity goods = AppHost.next(AppHost.start(main));
        TextView name = goods.findViewById(R.id.goods_introduce);
        assertTrue(AppHost.await(() -> name.getText().length() > 0));
        assertEquals("熊童子 多肉植物", name.getText().toString());
        assertEquals("19.90", ((TextView) goods.findViewById(R.id.goods_price)).getText().toString());
        ViewPager pager = goods.findViewById(R.id.goods_image_viewpager);
        // Goods 1 has two pictures on the server, one pager page each.
        assertEquals(2, pager.getAdapter().getCount());

        // Tapping the second page's image must open the big-image screen at the same index, 1.
        tap(pager.getChildAt(1).findViewById(R.id.goods_image));
        Activity big = AppHost.next(goods);
        assertTrue(big instanceof BigImageActivity);
        assertEquals(1, ((ViewPager) big.findViewById(R.id.goods_img_viewpager)).getCurrentItem());
    }

    @Test
    public void reviewTabsListReviewsOfThatKind() throws Exception {
        Activity goods = open("1");
        // The medium-review label opens the review screen filtered to that kind, with one review.
        // The all-reviews tab then lists both of the goods' two reviews.
        tap(goods.findViewById(R.id.medium_comment_text));
        Activity all = AppHost.next(goods);
        ListView list = all.findViewById(R.id.commentlist);
        assertTrue(AppHost.await(() -> list.getAdapter().getCount() == 1));
        tap(all.findViewById(R.id.all_comment_text));
        assertTrue(AppHost.await(() -> list.getAdapter().getCount() == 2));
    }

    @Test
    public void favouriteLoggedOutOpensLoginAndWorksAfterALoginFromElsewhere() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsMessageActivity.class).putExtra("goodsId", "1");
        // Built with a controller instead of AppHost.start, so this same instance can be paused
        // and resumed later.
        ActivityController<GoodsMessageActivity> controller = Robolectric.buildActivity(GoodsMessageActivity.class, intent).setup();
        Activity goods = controller.get();
        AppHost.settle();
        tap(goods.findViewById(R.id.favorite_img));
        // While logged out, the favourite tap starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());

        // logged in through another screen (the cart button's login), then back on this one
        AppHost.signIn();
        // The pause and resume mimic returning to this screen, so the login made elsewhere has to
        // be picked up on resume and not only at creation.
        controller.pause().resume();
        AppHost.settle();
        tap(goods.findViewById(R.id.favorite_img));
        assertTrue(AppHost.await(() -> ShadowToast.showedToast("收藏成功")));
    }

    @Test
    public void favouriteLoggedInTogglesOnServer() throws Exception {
        AppHost.signIn();
        Activity goods = open("1");
        // On a fresh server, goods 1 starts as no favourite.
        assertEquals("0", favoriteId());
        tap(goods.findViewById(R.id.favorite_img));
        assertTrue(AppHost.await(() -> ShadowToast.showedToast("收藏成功")));
        // Any non-zero id counts as favoured, because the exact id is assigned by the server.
        assertTrue(!"0".equals(favoriteId()));
        // A second tap on the same icon must remove the favourite, so the screen has to know that
        // goods 1 is now favoured.
        tap(goods.findViewById(R.id.favorite_img));
        assertTrue(AppHost.await(() -> ShadowToast.showedToast("取消收藏成功")));
        assertEquals("0", favoriteId());
    }

    @Test
    public void chosenSpecAndNumberReachTheCartAndNoSpecIsRefused() throws Exception {
        AppHost.signIn();
        Activity goods = open("1");
        tap(goods.findViewById(R.id.add_cart_layout));
        // The spec dialog is taken as the latest dialog the shadow recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup values = dialog.findViewById(R.id.custom_list_view);
        // The count is raised before the spec is cleared, so the later check shows that choosing a
        // new spec resets the count.
        tap(dialog.findViewById(R.id.iv_plus_counts));
        tap(dialog.findViewById(R.id.iv_plus_counts));  // 3 of the chosen 单头
        tap(values.getChildAt(0));  // clears the chosen 单头
        tap(dialog.findViewById(R.id.tv_sure));
        assertTrue(ShadowToast.showedToast("请选择商品属性"));
        assertTrue(dialog.isShowing());

        tap(values.getChildAt(1));  // 群生, and the number back to 1
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_counts)).getText().toString());
        // Confirming with 群生 chosen adds one line to the server cart.
        tap(dialog.findViewById(R.id.tv_sure));
        TextView count = goods.findViewById(R.id.goods_num);
        // The counter updates once the add-to-cart call returns, hence the wait, and its layout
        // then becomes visible.
        assertTrue(AppHost.await(() -> "1".equals(count.getText().toString())));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.goods_datail_goods_num_layout).getVisibility());
        assertEquals("群生", ((TextView) goods.findViewById(R.id.choice_message)).getText().toString());
        // The server line is spec 102 with quantity 1, written as 102x1.
        assertEquals(Arrays.asList("102x1"), cart());

        // the choice made on another goods screen stays with that screen
        Activity other = open("6");
        // Goods 6 is added with its dialog's default choice, giving 601x1. Tapping add on goods 1
        // again reuses that screen's stored choice with no dialog to confirm, so 102x1 grows to
        // 102x2.
        tap(other.findViewById(R.id.add_cart_layout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(AppHost.await(() -> cart().size() == 2));
        tap(goods.findViewById(R.id.add_cart_layout));
        assertTrue(AppHost.await(() -> cart().contains("102x2")));
        // Lines come in server order, with goods 1's line before goods 6's.
        assertEquals(Arrays.asList("102x2", "601x1"), cart());
    }

    private static Activity open(String goodsId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsMessageActivity.class).putExtra("goodsId", goodsId);
        // Settling lets the first server load finish before the caller taps anything.
        Activity goods = AppHost.start(intent);
        AppHost.settle();
        return goods;
    }

    /** The signed-in user's cart lines on the server, as "spec_id" x "num". */
    private static List<String> cart() throws Exception {
        List<String> lines = new ArrayList<>();
        // The cart is grouped by store: data.list holds stores, each with its own list of lines,
        // and they are flattened here in server order.
        JsonObject data = new JsonParser().parse(AppHost.post(MyApplication.accessToken, "v1/cart/index")).getAsJsonObject().getAsJsonObject("data");
        for (JsonElement store : data.getAsJsonArray("list")) {
            for (JsonElement line : store.getAsJsonObject().getAsJsonArray("list")) {
                // spec_id and goods_num are read as strings and joined, so 102 and 1 give 102x1.
                lines.add(line.getAsJsonObject().get("spec_id").getAsString() + "x" + line.getAsJsonObject().get("goods_num").getAsString());
            }
        }
        return lines;
    }

    /** The server's favourite id of goods 1 for the signed-in user ("0": not a favourite). */
    private static String favoriteId() throws Exception {
        // A separate OkHttp client asks the server directly, so the answer does not depend on the
        // app's own state. The ids are fixed to goods 1.
        String url = AppHost.server().baseUrl() + "v1/favorites/is-favorite?type=1&item_id=1&access_token=" + MyApplication.accessToken;
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // The regex keeps just the favorite_id string value. If the field is absent, replaceAll
        // returns the whole body, and the equality checks against it fail.
        return body.replaceAll(".*\"favorite_id\":\"([^\"]*)\".*", "$1");
    }
}
