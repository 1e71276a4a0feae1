package com.quaralor.yanlin.health.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a page of trends (api/member.trends/list). Rows are passed between screens as the
 * Serializable extra "obj", and the detail screen parses a single trend straight into ListsBean.
 */
public class DyListBean {

    @SerializedName("data")
    private BodyBean data;

    public BodyBean getBody() {
        return data;
    }

    public static class BodyBean {
        @SerializedName(value = "lists", alternate = {"data"})
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * One trend. like_num, collect_num, is_like and is_collect are changed locally when the
         * user taps like or star, before the server answers.
         */
        public static class ListsBean implements Serializable {
            @SerializedName("id")
            private String id;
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
             * The video's cover image, a relative path.
             */
            @SerializedName("thumb")
            private String thumb;
            /**
             * Shown as sent, a display text.
             */
            @SerializedName("add_time")
            private String add_time;
            @SerializedName("like_num")
            private int like_num;
            @SerializedName("comment_num")
            private int comment_num;
            @SerializedName("collect_num")
            private int collect_num;
            @SerializedName("is_like")
            private boolean is_like;
            @SerializedName("is_collect")
            private boolean is_collect;
            /**
             * Not from the JSON: the line count the content took when the row was laid out.
             */
            private int maxLines;

            public String getId() {
                return id;
            }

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

            public String getThumb() {
                return thumb;
            }

            public String getAdd_time() {
                return add_time;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getCollect_num() {
                return collect_num;
            }

            public void setCollect_num(int collect_num) {
                this.collect_num = collect_num;
            }

            /**
             * The screens read this flag as both getIs_like and isIs_like.
             */
            public boolean getIs_like() {
                return is_like;
            }

            public boolean isIs_like() {
                return is_like;
            }

            public void setIs_like(boolean is_like) {
                this.is_like = is_like;
            }

            /**
             * The screens read this flag as both getIs_collect and isIs_collect.
             */
            public boolean getIs_collect() {
                return is_collect;
            }

            public boolean isIs_collect() {
                return is_collect;
            }

            public void setIs_collect(boolean is_collect) {
                this.is_collect = is_collect;
            }

            public void setMaxLines(int maxLines) {
                this.maxLines = maxLines;
            }
        }
    }
}
