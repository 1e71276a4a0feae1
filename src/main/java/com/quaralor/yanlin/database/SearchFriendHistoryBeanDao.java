package com.quaralor.yanlin.database;

import com.quaralor.yanlin.database.bean.SearchFriendHistoryBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_FRIEND_HISTORY_BEAN".
 */
public class SearchFriendHistoryBeanDao extends TextColumnsDao<SearchFriendHistoryBean> {

    public static final String TABLENAME = "SEARCH_FRIEND_HISTORY_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CreartTime = new Property(2, String.class, "creartTime", false, "CREART_TIME");
    }

    public SearchFriendHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    SearchFriendHistoryBean create() {
        return new SearchFriendHistoryBean();
    }

    @Override
    Long id(SearchFriendHistoryBean entity) {
        return entity.getId();
    }

    @Override
    void id(SearchFriendHistoryBean entity, Long id) {
        entity.setId(id);
    }

    @Override
    String column(SearchFriendHistoryBean entity, int i) {
        return i == 1 ? entity.getName() : entity.getCreartTime();
    }

    @Override
    void column(SearchFriendHistoryBean entity, int i, String value) {
        if (i == 1) {
            entity.setName(value);
        } else {
            entity.setCreartTime(value);
        }
    }
}
