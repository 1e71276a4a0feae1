/*
 * Stores ShopSortBean rows: the key plus the name, sortId and title texts, mapped by index through
 * the column methods that TextColumnsDao calls while binding and reading.
 */
package com.quaralor.yanlin.database;

import com.quaralor.yanlin.database.bean.ShopSortBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOP_SORT_BEAN".
 */
public class ShopSortBeanDao extends TextColumnsDao<ShopSortBean> {

    public static final String TABLENAME = "SHOP_SORT_BEAN";

    /**
     * Ordinals 1 to 3 must match the indexes in both column methods; the schema creates one TEXT
     * column per entry after Id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property SortId = new Property(2, String.class, "sortId", false, "SORT_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
    }

    public ShopSortBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    ShopSortBean create() {
        return new ShopSortBean();
    }

    @Override
    Long id(ShopSortBean entity) {
        return entity.getId();
    }

    @Override
    void id(ShopSortBean entity, Long id) {
        entity.setId(id);
    }

    @Override
    String column(ShopSortBean entity, int i) {
        // Index 3, or any index other than 1 and 2, gives title. For example, while binding, i = 2
        // reads sortId into statement parameter 3.
        return i == 1 ? entity.getName() : i == 2 ? entity.getSortId() : entity.getTitle();
    }

    @Override
    void column(ShopSortBean entity, int i, String value) {
        if (i == 1) {
            entity.setName(value);
        } else if (i == 2) {
            entity.setSortId(value);
        } else {
            entity.setTitle(value);
        }
    }
}
