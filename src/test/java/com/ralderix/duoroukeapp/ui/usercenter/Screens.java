package com.ralderix.duoroukeapp.ui.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.ralderix.duoroukeapp.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** What the user-centre tests do on a screen: tap a view, type into a field, pick a photo. */
class Screens {

    /**
     * Taps the view, then lets the main looper run what the tap posted (ButterKnife's click
     * debouncer takes the next tap only after its own posted runnable has run).
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the view that offers camera or album, picks a picture from the album and lets the crop
     * screen answer with its file.
     */
    static void pickPhoto(Activity activity, int id) throws Exception {
        click(activity, id);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rel_photo_album));
        ShadowActivity screen = shadowOf(activity);
        Intent album = screen.getNextStartedActivityForResult().intent;
        File picked = new File(activity.getCacheDir(), "album.png");
        png(picked);
        screen.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        png(cropped);
        screen.receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static void png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
