/*
 * Gives greenDAO-backed access to the user table through one lazily built shared instance.
 * getInstance creates it, and init opens historylist.db and binds the user DAO that all other
 * methods call. Unlike the sibling managers, it offers lookups only by id and not by name.
 */
package com.quaralor.yanlin.database.manager;

import android.content.Context;

import com.quaralor.yanlin.database.DaoMaster;
import com.quaralor.yanlin.database.DaoSession;
import com.quaralor.yanlin.database.UserBeanDao;
import com.quaralor.yanlin.database.bean.UserBean;

import org.greenrobot.greendao.database.Database;

import java.util.List;

public class UserDBManager {

    /**
     * volatile so the double-checked creation in getInstance is published safely between threads.
     */
    private static volatile UserDBManager instance = null;

    private Context mContext;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private UserBeanDao groupDao;

    private UserDBManager(Context context){
        this.mContext = context;
    }

    /**
     * The Context from the first call becomes the one used by init; later Contexts are discarded.
     */
    public static UserDBManager getInstance(Context context){
        if(instance == null){
            synchronized (UserDBManager.class){
                if(instance == null){
                    instance = new UserDBManager(context);
                }
            }
        }
        return instance;
    }

    public void init(){
        // Must run before any other method here, since they all dereference groupDao.
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(mContext, "historylist.db");
        //获取可写数据库
        Database db = mHelper.getWritableDb();
        //获取数据库对象
        mDaoMaster = new DaoMaster(db);
        //获取数据库连接
        mDaoSession = mDaoMaster.newSession();
        //获取UserBeanDao
        groupDao = mDaoSession.getUserBeanDao();
    }

    public void insertTopicMo(UserBean topicMo) {
        groupDao.insertOrReplace(topicMo);
    }

    public void insertTopicMo(List<UserBean> topicMoList) {
        groupDao.insertOrReplaceInTx(topicMoList);
    }

    public void deleteTopicMo(UserBean topicMo) {
        // Deletes by the bean's key, so the bean must carry the key of a stored row.
        groupDao.delete(topicMo);
    }

    public void deleteTopicMo() {
        groupDao.deleteAll();
    }

    public void updateTopicMo(UserBean topicMo) {
        groupDao.update(topicMo);
    }

    //查询所有记录
    public List<UserBean> queryAllTopicMo(){
        return groupDao.queryBuilder().build().list();
    }

    // 按id查询
    public List<UserBean> query(String id){
        // Exact match on the id column, returning every row that matches, which may be none.
        return groupDao.queryBuilder().where(UserBeanDao.Properties.Id.eq(id)).list();
    }

}
