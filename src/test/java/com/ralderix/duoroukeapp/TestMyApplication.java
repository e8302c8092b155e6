package com.ralderix.duoroukeapp;

import java.io.File;

/**
 * Robolectric uses this in place of the manifest's MyApplication (it looks for "Test" + the
 * application's name). The host has no native library folder, which Fresco's SoLoader needs.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        File libs = new File(getFilesDir(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getPath();
        super.onCreate();
    }
}
