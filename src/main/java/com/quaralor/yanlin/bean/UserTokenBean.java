package com.quaralor.yanlin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the login response (api/auth/login): code, msg and the token pair under data.
 */
public class UserTokenBean {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * All Strings, as the screens store them in SharedPreferences unchanged.
     */
    public static class Data {
        @SerializedName("userId")
        private String userId;
        @SerializedName("token")
        private String token;
        @SerializedName("refresh_token")
        private String refresh_token;
        /**
         * The token lifetime in seconds, kept as text.
         */
        @SerializedName("expire_in")
        private String expire_in;

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getExpire_in() {
            return expire_in;
        }
    }
}
