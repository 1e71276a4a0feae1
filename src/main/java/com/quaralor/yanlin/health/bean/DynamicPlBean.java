/*
 * Models one page of a trend's top-level comments as Gson reads it. data holds a BodyBean, whose
 * row array becomes ListsBean comments. Each comment carries its author and a list of ApplyList
 * replies, and the replies use the same User shape as the comments. Every field comes from the
 * JSON except index, which Gson leaves at 0 and only the screen changes through setIndex.
 */
package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a page of a trend's top-level comments (api/member.trends/getComment), each with
 * its first replies.
 */
public class DynamicPlBean {

    /**
     * Gson leaves this null when the response has no "data" key, so callers must check getBody
     * before reading the rows.
     */
    @SerializedName("data")
    private BodyBean data;

    public BodyBean getBody() {
        return data;
    }

    public static class BodyBean {
        /**
         * Gson fills this one field from either key, so the reading code does not depend on which
         * name the backend used; with neither key the list stays null.
         */
        @SerializedName(value = "lists", alternate = {"data"})
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            /**
             * The comment id, sent as rootId and replyId.
             */
            @SerializedName("id")
            private String id;
            /**
             * Ties the comment back to its trend, so a reply can be posted against the right trend
             * from the row alone.
             */
            @SerializedName("trend_id")
            private String trend_id;
            @SerializedName("content")
            private String content;
            /**
             * Epoch seconds.
             */
            @SerializedName("add_time")
            private long add_time;
            /**
             * The comment's author; a null user would leave the row with no name or avatar to
             * show.
             */
            @SerializedName("user")
            private User user;
            /**
             * The replies shown under the comment.
             */
            @SerializedName("apply_list")
            private List<ApplyList> apply_list;
            /**
             * Not from the JSON: the last page of replies loaded through "more".
             */
            private int index;

            /**
             * Read back when the user replies, so the new reply hangs under this comment.
             */
            public String getId() {
                return id;
            }

            public String getTrend_id() {
                return trend_id;
            }

            public String getContent() {
                return content;
            }

            /**
             * Seconds rather than milliseconds, so it needs multiplying by 1000 before it is given
             * to java.util.Date.
             */
            public long getAdd_time() {
                return add_time;
            }

            public User getUser() {
                return user;
            }

            public List<ApplyList> getApply_list() {
                return apply_list;
            }

            /**
             * Starts at 0 for every freshly parsed comment, because the key never appears in the
             * JSON.
             */
            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            /**
             * One reply.
             */
            public static class ApplyList {
                /**
                 * A reply carries only its text and author, with no id or time of its own.
                 */
                @SerializedName("content")
                private String content;
                @SerializedName("user")
                private User user;

                public String getContent() {
                    return content;
                }

                public User getUser() {
                    return user;
                }
            }

            /**
             * The author of a comment or reply.
             */
            public static class User {
                /**
                 * A relative image path.
                 */
                @SerializedName("avatar")
                private String avatar;
                @SerializedName("nickname")
                private String nickname;
                /**
                 * The key here is "username", not the "user_name" of DyGoodBean's FromUser, so the
                 * two user classes are not interchangeable.
                 */
                @SerializedName("username")
                private String username;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getUsername() {
                    return username;
                }
            }
        }
    }
}
