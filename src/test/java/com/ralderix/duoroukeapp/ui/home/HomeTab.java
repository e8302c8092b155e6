package com.ralderix.duoroukeapp.ui.home;

import android.app.Activity;

import com.ralderix.duoroukeapp.AppHost;

import java.lang.reflect.Field;

/** The home tab as the app's start shows it, for the tests of this package. */
class HomeTab {

    /**
     * Launches the app and lets the splash hand over to MainActivity. MainActivity is singleTask,
     * which Robolectric ignores: a MainActivity an earlier test left alive would still hold the
     * one FirstFragment, so it is forgotten first, as a new process would.
     */
    static Activity open() throws Exception {
        Field instance = FirstFragment.class.getDeclaredField("firstFragmentInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return AppHost.next(AppHost.launch(), 3000);
    }
}
