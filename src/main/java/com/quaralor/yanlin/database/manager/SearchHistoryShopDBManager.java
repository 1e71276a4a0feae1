/*
 * Keeps the shop search-history table behind a single lazily built manager that uses greenDAO.
 * getInstance creates it from the first Context, init opens historylist.db and binds the
 * shop-history DAO, and the remaining methods delegate to that DAO. Calling them before init fails
 * on a null groupDao. Insert calls overwrite on key clashes, and the queries match by exact
 * equality on the id or name column.
 */
package com.quaralor.yanlin.database.manager;

import android.content.Context;

import com.quaralor.yanlin.database.DaoMaster;
import com.quaralor.yanlin.database.DaoSession;
import com.quaralor.yanlin.database.SearchShopHistoryBeanDao;
import com.quaralor.yanlin.database.bean.SearchShopHistoryBean;

import org.greenrobot.greendao.database.Database;

import java.util.List;

public class SearchHistoryShopDBManager {

    /**
     * volatile so the unsynchronized first null check in getInstance never sees a half-built
     * object.
     */
    private static volatile SearchHistoryShopDBManager instance = null;

    private Context mContext;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SearchShopHistoryBeanDao groupDao;

    private SearchHistoryShopDBManager(Context context){
        this.mContext = context;
    }

    /**
     * Later calls with a different Context still return the instance built from the first one.
     */
    public static SearchHistoryShopDBManager getInstance(Context context){
        if(instance == null){
            synchronized (SearchHistoryShopDBManager.class){
                if(instance == null){
                    instance = new SearchHistoryShopDBManager(context);
                }
            }
        }
        return instance;
    }

    public void init(){
        // A new helper and session are made on every call, so calling init again swaps the DAO for
        // a fresh one.
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(mContext, "historylist.db");
        //获取可写数据库
        Database db = mHelper.getWritableDb();
        //获取数据库对象
        mDaoMaster = new DaoMaster(db);
        //获取数据库连接
        mDaoSession = mDaoMaster.newSession();
        //获取SearchShopHistoryBeanDao
        groupDao = mDaoSession.getSearchShopHistoryBeanDao();
    }

    public void insertTopicMo(SearchShopHistoryBean topicMo) {
        // A row with the same primary key is overwritten instead of causing a constraint failure.
        groupDao.insertOrReplace(topicMo);
    }

    public void insertTopicMo(List<SearchShopHistoryBean> topicMoList) {
        groupDao.insertOrReplaceInTx(topicMoList);
    }

    public void deleteTopicMo(SearchShopHistoryBean topicMo) {
        groupDao.delete(topicMo);
    }

    public void deleteTopicMo() {
        groupDao.deleteAll();
    }

    public void updateTopicMo(SearchShopHistoryBean topicMo) {
        groupDao.update(topicMo);
    }

    //查询所有记录
    public List<SearchShopHistoryBean> queryAllTopicMo(){
        // build creates the query and list loads every matching row into memory at once.
        return groupDao.queryBuilder().build().list();
    }

    // 按id查询
    public List<SearchShopHistoryBean> query(String id){
        return groupDao.queryBuilder().where(SearchShopHistoryBeanDao.Properties.Id.eq(id)).list();
    }

    // 按名称查询
    public List<SearchShopHistoryBean> queryByName(String name){
        return groupDao.queryBuilder().where(SearchShopHistoryBeanDao.Properties.Name.eq(name)).list();
    }

}
