package com.quaralor.yanlin.database.bean;

/**
 * A keyword searched on the community search screen, with the time it was searched.
 */
public class SearchFriendHistoryBean extends HistoryBean {
}
