/*
 * Lists the five DAO classes once in DAOS and drives every schema step from that list: creating
 * and dropping tables, registering each DAO's config in the constructor, and supplying the configs
 * that newSession hands to DaoSession. A DAO left out of DAOS gets no table and no config, and
 * DaoSession's lookup of its config then finds nothing.
 */
package com.quaralor.yanlin.database;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Arrays;
import java.util.List;

/**
 * Master of DAO (schema version 1): knows all DAOs, creates and drops their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    private static final List<Class<? extends AbstractDao<?, ?>>> DAOS = Arrays.asList(
            SearchHistoryBeanDao.class, SearchShopHistoryBeanDao.class, SearchFriendHistoryBeanDao.class,
            ShopSortBeanDao.class, UserBeanDao.class);

    /** Creates each DAO's table: "_id" INTEGER PRIMARY KEY, then a TEXT column per property. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        for (Class<? extends AbstractDao<?, ?>> dao : DAOS) {
            DaoConfig config = new DaoConfig(db, dao);
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                    .append('"').append(config.tablename).append("\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            // Index 0 is the _id key already written, so the loop starts at 1. For example,
            // SHOP_SORT_BEAN gets NAME, SORT_ID and TITLE as TEXT, while USER_BEAN, which has only
            // Id, gets just _id.
            for (int i = 1; i < config.properties.length; i++) {
                sql.append(", \"").append(config.properties[i].columnName).append("\" TEXT");
            }
            db.execSQL(sql.append(");").toString());
        }
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        for (Class<? extends AbstractDao<?, ?>> dao : DAOS) {
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + new DaoConfig(db, dao).tablename + "\"");
        }
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // registerDaoClass reads each DAO's Properties and TABLENAME into daoConfigMap, which both
        // newSession overloads pass on.
        for (Class<? extends AbstractDao<?, ?>> dao : DAOS) {
            registerDaoClass(dao);
        }
    }

    @Override
    public DaoSession newSession() {
        // The default is a per-session identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Drops all tables and creates them again when the schema version changes. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every upgrade discards all stored rows, because the tables are dropped before being
            // created again.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
