package com.ralderix.duoroukeapp.ui.home;

import android.app.Activity;

import com.ralderix.duoroukeapp.AppHost;

/** The home tab as the app's start shows it, for the tests of this package. */
class HomeTab {

    /** Launches the app and lets the splash hand over to MainActivity. */
    static Activity open() throws Exception {
        return AppHost.next(AppHost.launch(), 3000);
    }
}
