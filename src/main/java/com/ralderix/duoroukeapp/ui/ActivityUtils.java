package com.ralderix.duoroukeapp.ui;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Activity stack checks.
 */
public class ActivityUtils {

    /**
     * True when the top activity of this app's front task has the given class name.
     */
    public static boolean isTopActivity(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }
}
