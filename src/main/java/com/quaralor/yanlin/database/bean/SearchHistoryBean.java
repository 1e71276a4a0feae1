package com.quaralor.yanlin.database.bean;

/**
 * A keyword searched on the article search screen, with the time it was searched.
 */
public class SearchHistoryBean extends HistoryBean {
}
