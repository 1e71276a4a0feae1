package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one trend (api/member.trends/detail). The top-level "data" is read by getBody.
 */
public class DyDetailsBean {

    @SerializedName("data")
    private BodyBean data;

    public BodyBean getBody() {
        return data;
    }

    public static class BodyBean {
        /**
         * The author's member id.
         */
        @SerializedName("uid")
        private String uid;
        @SerializedName("userName")
        private String userName;
        @SerializedName("userNickName")
        private String userNickName;
        /**
         * A relative image path.
         */
        @SerializedName("userAvatar")
        private String userAvatar;
        @SerializedName("content")
        private String content;
        /**
         * 1 text, 2 images, 3 video.
         */
        @SerializedName("type")
        private int type;
        /**
         * Relative paths of the images, or the video first.
         */
        @SerializedName("attachment")
        private String[] attachment;
        /**
         * Shown as sent, a display text.
         */
        @SerializedName("add_time")
        private String add_time;
        @SerializedName("like_num")
        private int like_num;
        @SerializedName("collect_num")
        private int collect_num;
        @SerializedName("is_like")
        private boolean is_like;
        @SerializedName("is_collect")
        private boolean is_collect;

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public String[] getAttachment() {
            return attachment;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getCollect_num() {
            return collect_num;
        }

        /**
         * The screen reads this flag as both getIs_like and isIs_like.
         */
        public boolean getIs_like() {
            return is_like;
        }

        public boolean isIs_like() {
            return is_like;
        }

        /**
         * The screen reads this flag as both getIs_collect and isIs_collect.
         */
        public boolean getIs_collect() {
            return is_collect;
        }

        public boolean isIs_collect() {
            return is_collect;
        }
    }
}
