/*
 * Takes an order from shipment through confirmed receipt to the comment screen, which is started
 * from the orders list opened at index 5, then submits an anonymous comment with text, one picked
 * photo and a one-star description rating. Afterwards it reads back through the API that the
 * comment heads the goods' list, that the stored image URL serves the same bytes as the photo, and
 * that the store's averages moved.
 */
package com.ralderix.duoroukeapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** An anonymous review with a photo is stored and listed with the goods' reviews; its scores move the store's. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    /**
     * Each test starts signed in, so the order and comment calls carry a login.
     */
    @Before
    public void signedIn() throws Exception {
        AppHost.freshServer();
        AppHost.signIn();
    }

    @Test
    public void reviewWithAPhotoIsListedWithTheGoods() throws Exception {
        // The order id from shipped is confirmed as received through the API, which moves it onto
        // the tab whose btn1 offers the comment.
        String id = Buyer.shipped(601, 1);
        Buyer.call("v1/order/confirm-receipt", "order_id", id);
        Activity orders = OrderActivityTest.orders(5);
        assertTrue(AppHost.await(() -> "评价".equals(Buyer.texts(orders, R.id.btn1))));
        AppHost.tap(Buyer.all(orders, R.id.btn1).get(0));
        Activity review = AppHost.next(orders);

        // a photo from the gallery, cropped by the crop app into the file the screen names
        File photo = AppHost.pickPhoto(review, R.id.camera);
        // One picked photo adds exactly one child to pic_layout.
        assertEquals(1, ((ViewGroup) review.findViewById(R.id.pic_layout)).getChildCount());
        // the upload is done when its loading dialog closes
        assertTrue(AppHost.await(() -> !WaitForLoadView.isLoadingShowing()));

        AppHost.type(review, R.id.comment_content, "盆很好看");
        AppHost.tap(review, R.id.whether_anonymity);
        ((RatingBar) review.findViewById(R.id.description_ratingbar)).setRating(1);
        AppHost.tap(review.findViewById(R.id.option_tv));
        assertTrue(AppHost.await(review::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());

        // The new comment is expected at index 0 of the goods' list.
        JsonObject listed = Buyer.call("v1/evaluate/index", "eg_goods_id", "6").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("盆很好看", listed.get("eg_content").getAsString());
        assertEquals("1", listed.get("is_anonymous").getAsString());
        String url = listed.getAsJsonArray("eg_image").get(0).getAsString();
        // Fetches the stored image over HTTP and compares it byte for byte with the picked file,
        // so any altered or different upload fails.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served);

        // the seeded 4.6 stands for ten reviews before: (46 + 1) / 11, and (46 + (1 + 5 + 5) / 3) / 11
        JsonObject store = Buyer.call("v1/store/info", "store_id", "2").getAsJsonObject("data");
        // Averages compare as one-decimal strings: 47 / 11 ≈ 4.27 shows as 4.3, and (46 + 11 / 3)
        // / 11 ≈ 4.52 as 4.5.
        assertEquals("4.3", store.get("description_avg").getAsString());
        assertEquals("4.5", store.get("store_avg").getAsString());
    }
}
