package com.ralderix.duoroukeapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralderix.duoroukeapp.utils.WaitForLoadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** J21: a review with a photo is stored and listed with the goods' reviews. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Before
    public void signedIn() throws Exception {
        AppHost.freshServer();
        AppHost.signIn();
    }

    @Test
    public void reviewWithAPhotoIsListedWithTheGoods() throws Exception {
        String id = Buyer.shipped(601, 1);
        Buyer.call("v1/order/confirm-receipt", "order_id", id);
        Activity orders = OrderActivityTest.orders(5);
        assertTrue(AppHost.await(() -> "评价".equals(Buyer.texts(orders, R.id.btn1))));
        Buyer.tap(Buyer.all(orders, R.id.btn1).get(0));
        Activity review = AppHost.start(shadowOf(orders).getNextStartedActivity());

        // a photo from the gallery, cropped by the crop app into the file the screen names
        Buyer.tap(review.findViewById(R.id.camera));
        Buyer.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rel_photo_album));
        File photo = new File(review.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(review).getNextStartedActivityForResult().intent;
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(review).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(photo.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(review).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertEquals(1, ((ViewGroup) review.findViewById(R.id.pic_layout)).getChildCount());
        // the upload is done when its loading dialog closes
        assertTrue(AppHost.await(() -> !WaitForLoadView.isLoadingShowing()));

        ((EditText) review.findViewById(R.id.comment_content)).setText("盆很好看");
        Buyer.tap(review.findViewById(R.id.option_tv));
        assertTrue(AppHost.await(review::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());

        JsonObject listed = Buyer.call("v1/evaluate/index", "eg_goods_id", "6").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("盆很好看", listed.get("eg_content").getAsString());
        String url = listed.getAsJsonArray("eg_image").get(0).getAsString();
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served);
    }
}
