/*
 * Maps HistoryBean's id, name and creartTime to the key and the text columns. Each search-history
 * DAO then only has to supply its table, its Properties and a create method for its own subclass.
 */
package com.quaralor.yanlin.database;

import com.quaralor.yanlin.database.bean.HistoryBean;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * What the three search-history DAOs share: the columns name (1) and creartTime (2).
 */
abstract class HistoryBeanDao<E extends HistoryBean> extends TextColumnsDao<E> {

    HistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    Long id(E entity) {
        return entity.getId();
    }

    @Override
    void id(E entity, Long id) {
        entity.setId(id);
    }

    @Override
    String column(E entity, int i) {
        // Any index other than 1 maps to creartTime; only index 2 reaches this branch, because
        // each subclass declares three properties.
        return i == 1 ? entity.getName() : entity.getCreartTime();
    }

    @Override
    void column(E entity, int i, String value) {
        if (i == 1) {
            entity.setName(value);
        } else {
            entity.setCreartTime(value);
        }
    }
}
