/*
 * Stores UserBean rows that consist of the key alone. Because Properties holds only Id,
 * TextColumnsDao's loops run no times and the table has just an _id column.
 */
package com.quaralor.yanlin.database;

import com.quaralor.yanlin.database.bean.UserBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN".
 */
public class UserBeanDao extends TextColumnsDao<UserBean> {

    public static final String TABLENAME = "USER_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    UserBean create() {
        return new UserBean();
    }

    @Override
    Long id(UserBean entity) {
        return entity.getId();
    }

    @Override
    void id(UserBean entity, Long id) {
        entity.setId(id);
    }

    @Override
    String column(UserBean entity, int i) {
        // Never reached from TextColumnsDao, whose loops stop before index 1 for this DAO; any
        // direct call fails with the index in the message.
        throw new IndexOutOfBoundsException("no column " + i);
    }

    @Override
    void column(UserBean entity, int i, String value) {
        throw new IndexOutOfBoundsException("no column " + i);
    }
}
