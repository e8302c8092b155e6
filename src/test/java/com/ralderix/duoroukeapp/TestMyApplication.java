package com.ralderix.duoroukeapp;

import com.hwangjr.rxbus.RxBus;
import com.ralderix.duoroukeapp.ui.article.ArticleFragment;
import com.ralderix.duoroukeapp.ui.cart.ShopCarFragment;
import com.ralderix.duoroukeapp.ui.chat.ChatRoomFragment;
import com.ralderix.duoroukeapp.ui.home.FirstFragment;
import com.ralderix.duoroukeapp.ui.usercenter.MeFragment;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric uses this in place of the manifest's MyApplication (it looks for "Test" + the
 * application's name), creating one for each test. The host has no native library folder, which
 * Fresco's SoLoader needs. And the class loader outlives the test: the screens an earlier test left
 * open still hold the tab singletons, the RxBus subscriptions, ButterKnife's click guard and the
 * login, so each test starts from a clean slate here.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        File libs = new File(getFilesDir(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getPath();
        ReflectionHelpers.setStaticField(FirstFragment.class, "firstFragmentInstance", null);
        ReflectionHelpers.setStaticField(ArticleFragment.class, "articleFragment", null);
        ReflectionHelpers.setStaticField(ChatRoomFragment.class, "chatRoomFragment", null);
        ReflectionHelpers.setStaticField(ShopCarFragment.class, "shopCarFragment", null);
        ReflectionHelpers.setStaticField(MeFragment.class, "meFragment", null);
        ReflectionHelpers.setStaticField(RxBus.class, "sBus", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        AppHost.signOut();
        super.onCreate();
    }

    /**
     * Robolectric ends each test here. An answer still on its way would be handed to the main
     * looper while the next test starts, before its environment exists; so the answers land now.
     */
    @Override
    public void onTerminate() {
        try {
            AppHost.settle();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onTerminate();
    }
}
