/*
 * Walks real-name verification from the info screen with a signed-in user on a fresh server. The
 * visible go-to-verify button opens the submit screen, where a name, an ID number and two photos
 * are entered. Each upload is awaited through its success toast, and submitting with only the
 * front photo is refused. Once both photos are in, the submit screen closes. The info screen,
 * which is still open, then shows the pending state and the ID number and hides the button.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Real-name verification with the two ID card photos, from the Me tab's certification row. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    @Before
    public void signedIn() throws Exception {
        AppHost.freshServer();
        AppHost.signIn();
        ShadowToast.reset();
    }

    @Test
    public void submitBothPhotosAndShowTheState() throws Exception {
        Activity info = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AuthenInfoActivity.class));
        assertEquals(View.VISIBLE, info.findViewById(R.id.go_to_authen).getVisibility());
        AppHost.tap(info, R.id.go_to_authen);
        Activity submit = AppHost.next(info);
        AppHost.type(submit, R.id.authen_name, "张小多");
        AppHost.type(submit, R.id.id_num, "53010219900101123X");

        AppHost.pickPhoto(submit, R.id.front_side_camera);
        assertTrue(AppHost.await(() -> "上传身份证正面成功".equals(ShadowToast.getTextOfLatestToast())));
        AppHost.tap(submit, R.id.option_tv);
        // With only the front photo uploaded, submitting asks for the back photo.
        assertEquals("请上传身份证反面照", ShadowToast.getTextOfLatestToast());

        AppHost.pickPhoto(submit, R.id.back_side_camera);
        assertTrue(AppHost.await(() -> "上传身份证反面成功".equals(ShadowToast.getTextOfLatestToast())));
        AppHost.tap(submit, R.id.option_tv);
        assertTrue(AppHost.await(submit::isFinishing));
        // The info screen updates without being restarted.
        assertTrue(AppHost.await(() -> "审核中,请耐心等待".equals(AppHost.text(info, R.id.authen_status))));
        assertEquals("53010219900101123X", AppHost.text(info, R.id.id_num));
        assertEquals(View.GONE, info.findViewById(R.id.go_to_authen).getVisibility());
    }
}
