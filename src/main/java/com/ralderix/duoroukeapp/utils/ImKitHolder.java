package com.ralderix.duoroukeapp.utils;

import com.alibaba.mobileim.YWIMKit;
import com.ralderix.duoroukeapp.imutil.ImManager;

/**
 * Hands out the IM kit kept by ImManager. Before any IM login there is no kit yet, so one is made
 * for the saved im id (or none), which lets the chat tab and chat screens open while logged out.
 */
public class ImKitHolder {

    public static YWIMKit getImKit() {
        ImManager manager = ImManager.getInstance();
        if (manager.getImKit() == null) {
            manager.createImKit(ImLoginManager.getSavedImId(), Constants.YUN_WANG_APP_KEY);
        }
        return manager.getImKit();
    }

    // The same kit; its getLoginService() is used for logout.
    public static YWIMKit getInstance() {
        return getImKit();
    }
}
