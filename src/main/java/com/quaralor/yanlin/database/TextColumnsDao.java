/*
 * Implements greenDAO's binding and reading hooks once for entities whose key is a nullable Long
 * and whose other columns are all text, using the abstract accessors each DAO supplies. The loops
 * run from index 1 to getProperties().length - 1, so each DAO's Properties decide how many times
 * column is called.
 */
package com.quaralor.yanlin.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

/**
 * What the DAOs of this app share: a Long primary key "_id" (column 0) followed by text
 * columns, which each DAO lists in its Properties and maps with column(entity, i).
 */
abstract class TextColumnsDao<E> extends AbstractDao<E, Long> {

    TextColumnsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    abstract E create();

    abstract Long id(E entity);

    abstract void id(E entity, Long id);

    /** The text of column i, 1 to the number of Properties less one. */
    abstract String column(E entity, int i);

    abstract void column(E entity, int i, String value);

    @Override
    protected final void bindValues(DatabaseStatement stmt, E entity) {
        // Bindings are cleared first, so a null column that is left unbound is written as NULL
        // rather than as the previous row's value.
        stmt.clearBindings();
        Long id = id(entity);
        if (id != null) {
            // A null id is left unbound, which lets AUTOINCREMENT choose the key on insert.
            stmt.bindLong(1, id);
        }
        for (int i = 1; i < getProperties().length; i++) {
            String value = column(entity, i);
            if (value != null) {
                // Statement parameters are 1-based and the key takes the first, so property i
                // binds at i + 1; for example, TITLE, property 3, binds at 4.
                stmt.bindString(i + 1, value);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, E entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public E readEntity(Cursor cursor, int offset) {
        E entity = create();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, E entity, int offset) {
        id(entity, readKey(cursor, offset));
        for (int i = 1; i < getProperties().length; i++) {
            // Cursor columns follow property order starting from offset, so property i is read
            // from offset + i.
            column(entity, i, cursor.isNull(offset + i) ? null : cursor.getString(offset + i));
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(E entity, long rowId) {
        // Writes the new row id back into the entity, so it has a key for later updates.
        id(entity, rowId);
        return rowId;
    }

    @Override
    public Long getKey(E entity) {
        return entity == null ? null : id(entity);
    }

    @Override
    public boolean hasKey(E entity) {
        return id(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
