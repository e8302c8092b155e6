/*
 * Checks the update check the main screen makes at start. A server release with a higher version
 * code brings up the update dialog, whose positive button starts a background download that writes
 * the release's bytes into the app's external files folder. An equal version shows no dialog.
 * serviceVersionCode is a static on MyApplication, so it is zeroed before each test, and its
 * change shows when the server's answer has been handled.
 */
package com.ralderix.duoroukeapp.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The home page asks the server for the app version and offers a newer one for download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Before
    public void fresh() {
        AppHost.freshServer();
        // The static lasts across tests in one process; without the reset, the wait for 6 in the
        // second test could pass at once.
        MyApplication.serviceVersionCode = 0;
    }

    @Test
    public void newerVersionOffersUpdateAndDownloadsItsFile() throws Exception {
        // Any bytes work here; after the download only the length and content are compared.
        byte[] apk = "PK version 7".getBytes(StandardCharsets.UTF_8);
        // Release code 7 is above the 6 the fresh server reports in the second test, and 4.0.3
        // names the downloaded file.
        AppHost.server().release("7", "4.0.3", apk);
        AppHost.launchMain(() -> true).get();
        assertTrue(AppHost.await(() -> updateDialog() != null));

        AppHost.tap(updateDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ShadowToast.showedToast("后台下载中"));
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "duorouke-4.0.3.apk");
        // The full length is awaited before reading, so a partly written file is never compared.
        assertTrue(AppHost.await(() -> file.length() == apk.length));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void equalVersionOffersNothing() throws Exception {
        AppHost.launchMain(() -> true).get();
        // Once the code is stored the answer has been handled, so finding no dialog then means
        // none will appear.
        assertTrue(AppHost.await(() -> MyApplication.serviceVersionCode == 6));
        assertNull(updateDialog());
    }

    /**
     * Matches a showing AlertDialog by its title and returns null when none shows, which lets
     * await poll it.
     */
    private static AlertDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && "版本更新".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }
}
