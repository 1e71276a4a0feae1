/*
 * Manages the shop-sort table as a lazily created shared instance over greenDAO. After
 * getInstance, init must open historylist.db and assign groupDao. Every insert, delete, update and
 * query then passes straight to that DAO, and inserts replace rows that share a key.
 */
package com.quaralor.yanlin.database.manager;

import android.content.Context;

import com.quaralor.yanlin.database.DaoMaster;
import com.quaralor.yanlin.database.DaoSession;
import com.quaralor.yanlin.database.ShopSortBeanDao;
import com.quaralor.yanlin.database.bean.ShopSortBean;

import org.greenrobot.greendao.database.Database;

import java.util.List;

public class ShopSortDBManager {

    /**
     * volatile backs the double-checked locking in getInstance.
     */
    private static volatile ShopSortDBManager instance = null;

    private Context mContext;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private ShopSortBeanDao groupDao;

    private ShopSortDBManager(Context context){
        this.mContext = context;
    }

    /**
     * Only the first caller's Context is kept for the life of the process.
     */
    public static ShopSortDBManager getInstance(Context context){
        if(instance == null){
            synchronized (ShopSortDBManager.class){
                if(instance == null){
                    instance = new ShopSortDBManager(context);
                }
            }
        }
        return instance;
    }

    public void init(){
        // Shares the historylist.db file with the search-history managers; DevOpenHelper creates
        // missing tables on open.
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(mContext, "historylist.db");
        //获取可写数据库
        Database db = mHelper.getWritableDb();
        //获取数据库对象
        mDaoMaster = new DaoMaster(db);
        //获取数据库连接
        mDaoSession = mDaoMaster.newSession();
        //获取ShopSortBeanDao
        groupDao = mDaoSession.getShopSortBeanDao();
    }

    public void insertTopicMo(ShopSortBean topicMo) {
        groupDao.insertOrReplace(topicMo);
    }

    public void insertTopicMo(List<ShopSortBean> topicMoList) {
        groupDao.insertOrReplaceInTx(topicMoList);
    }

    public void deleteTopicMo(ShopSortBean topicMo) {
        groupDao.delete(topicMo);
    }

    public void deleteTopicMo() {
        groupDao.deleteAll();
    }

    public void updateTopicMo(ShopSortBean topicMo) {
        // Updates the stored row whose key matches the bean's key.
        groupDao.update(topicMo);
    }

    //查询所有记录
    public List<ShopSortBean> queryAllTopicMo(){
        return groupDao.queryBuilder().build().list();
    }

    // 按id查询
    public List<ShopSortBean> query(String id){
        // Returns an empty list when no row has an equal id.
        return groupDao.queryBuilder().where(ShopSortBeanDao.Properties.Id.eq(id)).list();
    }

    // 按名称查询
    public List<ShopSortBean> queryByName(String name){
        return groupDao.queryBuilder().where(ShopSortBeanDao.Properties.Name.eq(name)).list();
    }

}
