/*
 * Wraps greenDAO access to the search-history table behind one shared instance per process.
 * getInstance builds that instance from the first Context it receives. init must then run once to
 * open historylist.db and fetch the table's DAO. Every other method calls that DAO directly, so
 * calling any of them before init fails on a null groupDao. Inserts overwrite rows that share a
 * primary key, and each query returns a fully loaded list.
 */
package com.quaralor.yanlin.database.manager;

import android.content.Context;

import com.quaralor.yanlin.database.DaoMaster;
import com.quaralor.yanlin.database.DaoSession;
import com.quaralor.yanlin.database.SearchHistoryBeanDao;
import com.quaralor.yanlin.database.bean.SearchHistoryBean;

import org.greenrobot.greendao.database.Database;

import java.util.List;

public class SearchHistoryDBManager {

    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile SearchHistoryDBManager instance = null;

    private Context mContext;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SearchHistoryBeanDao groupDao;

    private SearchHistoryDBManager(Context context){
        this.mContext = context;
    }

    /**
     * Only the Context from the first call is kept; later calls return the existing instance and
     * ignore their argument.
     */
    public static SearchHistoryDBManager getInstance(Context context){
        if(instance == null){
            synchronized (SearchHistoryDBManager.class){
                if(instance == null){
                    instance = new SearchHistoryDBManager(context);
                }
            }
        }
        return instance;
    }

    public void init(){
        // Creates the tables if they are absent; greenDAO's DevOpenHelper drops and recreates
        // every table when the schema version changes. Each call builds a new helper and session
        // and replaces the fields.
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(mContext, "historylist.db");
        //获取可写数据库
        Database db = mHelper.getWritableDb();
        //获取数据库对象
        mDaoMaster = new DaoMaster(db);
        //获取数据库连接
        mDaoSession = mDaoMaster.newSession();
        //获取SearchHistoryBeanDao
        groupDao = mDaoSession.getSearchHistoryBeanDao();
    }

    public void insertTopicMo(SearchHistoryBean topicMo) {
        groupDao.insertOrReplace(topicMo);
    }

    public void insertTopicMo(List<SearchHistoryBean> topicMoList) {
        // Writes the whole list in one transaction, and each element inserts or replaces the row
        // with its key.
        groupDao.insertOrReplaceInTx(topicMoList);
    }

    public void deleteTopicMo(SearchHistoryBean topicMo) {
        groupDao.delete(topicMo);
    }

    public void deleteTopicMo() {
        // Empties the search-history table only, leaving other tables in the same file untouched.
        groupDao.deleteAll();
    }

    public void updateTopicMo(SearchHistoryBean topicMo) {
        groupDao.update(topicMo);
    }

    //查询所有记录
    public List<SearchHistoryBean> queryAllTopicMo(){
        return groupDao.queryBuilder().build().list();
    }

    // 按id查询
    public List<SearchHistoryBean> query(String id){
        return groupDao.queryBuilder().where(SearchHistoryBeanDao.Properties.Id.eq(id)).list();
    }

    // 按名称查询
    public List<SearchHistoryBean> queryByName(String name){
        return groupDao.queryBuilder().where(SearchHistoryBeanDao.Properties.Name.eq(name)).list();
    }

}
