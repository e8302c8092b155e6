package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * Answer to an image upload.
 */
public class UpCommentPicBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * url of the stored image.
     */
    public static class DataBean extends BaseBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
