package com.quaralor.yanlin.database.bean;

/**
 * A keyword searched on the product search screen, with the time it was searched.
 */
public class SearchShopHistoryBean extends HistoryBean {
}
