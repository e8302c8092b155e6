/*
 * Holds the signed-in user in a DataBean: token, chat id, names, face, gender and mobile behind
 * accessors, plus user_id and store_id as public fields. Setters exist only for nickname,
 * user_face, gender and mobile, so those four can be changed in place while the token and ids have
 * no setter.
 */
package com.ralderix.duoroukeapp.beans.usercenter;

import com.ralderix.duoroukeapp.retrofit.BaseBean;
import com.ralderix.duoroukeapp.retrofit.ResponseBean;

/**
 * Answer to login, auto-login and register: the signed-in user.
 */
public class LoginBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The user kept in MyApplication.userInfo. gender: "1" male, "2" female;
     * store_id is "" or "0" without a shop.
     */
    public static class DataBean extends BaseBean {

        private String access_token;
        private String im_id;
        private String nickname;
        private String user_name;
        private String user_face;
        private String gender;
        private String mobile;

        public String user_id;
        /**
         * Both "" and "0" mean no shop, so a shop check needs both cases; treating only "0" as no
         * shop would wrongly count "" as having one.
         */
        public String store_id;

        public String getAccess_token() {
            return access_token;
        }

        public String getIm_id() {
            return im_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_face() {
            return user_face;
        }

        public void setUser_face(String user_face) {
            this.user_face = user_face;
        }

        public String getGender() {
            return gender;
        }

        /**
         * No check on the value; the codes in the class comment are not enforced here.
         */
        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Overwrites the stored number with no format check.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
