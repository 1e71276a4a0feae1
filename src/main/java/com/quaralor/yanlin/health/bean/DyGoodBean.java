package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the likes, comments and stars on trends (api/member.trends/getLikeForMe,
 * getCmtForMe, getCollectForMe, getCollect). The row array inside "data" is read by getBody.
 */
public class DyGoodBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The backend sends the rows under both "data" and "lists".
         */
        @SerializedName(value = "data", alternate = {"lists"})
        private List<DataBean2> data;

        public List<DataBean2> getBody() {
            return data;
        }

        public static class DataBean2 {
            @SerializedName("trend_id")
            private String trend_id;
            /**
             * Epoch seconds.
             */
            @SerializedName("add_time")
            private long add_time;
            /**
             * The comment text, for comment rows.
             */
            @SerializedName("content")
            private String content;
            /**
             * "1" a comment on the trend, anything else a reply to a comment.
             */
            @SerializedName("reply_type")
            private String reply_type;
            @SerializedName("from_user")
            private FromUser from_user;
            @SerializedName("trend_info")
            private TrendInfo trend_info;

            public String getTrend_id() {
                return trend_id;
            }

            public long getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public String getReply_type() {
                return reply_type;
            }

            public FromUser getFrom_user() {
                return from_user;
            }

            public TrendInfo getTrend_info() {
                return trend_info;
            }

            /**
             * The member who liked, commented or starred.
             */
            public static class FromUser {
                /**
                 * A relative image path.
                 */
                @SerializedName("avatar")
                private String avatar;
                @SerializedName("nickname")
                private String nickname;
                @SerializedName("user_name")
                private String user_name;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getUser_name() {
                    return user_name;
                }
            }

            /**
             * The trend the row is about.
             */
            public static class TrendInfo {
                /**
                 * "1" text, "2" images, "3" video.
                 */
                @SerializedName("type")
                private String type;
                /**
                 * Relative paths of the images or the video.
                 */
                @SerializedName("attachment")
                private String[] attachment;
                /**
                 * The video's cover image, a relative path.
                 */
                @SerializedName("thumb")
                private String thumb;
                @SerializedName("content")
                private String content;

                public String getType() {
                    return type;
                }

                public String[] getAttachment() {
                    return attachment;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
