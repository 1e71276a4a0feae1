/*
 * Persists SearchShopHistoryBean rows in a table separate from the other histories. HistoryBeanDao
 * supplies the column mapping; create returns the empty instance filled on each read.
 */
package com.quaralor.yanlin.database;

import com.quaralor.yanlin.database.bean.SearchShopHistoryBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_SHOP_HISTORY_BEAN".
 */
public class SearchShopHistoryBeanDao extends HistoryBeanDao<SearchShopHistoryBean> {

    public static final String TABLENAME = "SEARCH_SHOP_HISTORY_BEAN";

    /**
     * The column indexes come from these ordinals: HistoryBeanDao treats 1 as name and 2 as
     * creartTime, so changing the order would swap what is stored in each column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CreartTime = new Property(2, String.class, "creartTime", false, "CREART_TIME");
    }

    public SearchShopHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    SearchShopHistoryBean create() {
        return new SearchShopHistoryBean();
    }
}
