/*
 * Gives access to the friend search-history table through a lazily created shared instance backed
 * by greenDAO. The instance is created by getInstance and must be prepared by init before any read
 * or write, because every CRUD method goes through the groupDao that init assigns. It opens the
 * same historylist.db file as the sibling managers, each through its own helper and session, so
 * rows written here are visible to any session that reads this table.
 */
package com.quaralor.yanlin.database.manager;

import android.content.Context;

import com.quaralor.yanlin.database.DaoMaster;
import com.quaralor.yanlin.database.DaoSession;
import com.quaralor.yanlin.database.SearchFriendHistoryBeanDao;
import com.quaralor.yanlin.database.bean.SearchFriendHistoryBean;

import org.greenrobot.greendao.database.Database;

import java.util.List;

public class SearchHistoryFriendDBManager {

    /**
     * volatile together with the synchronized second check keeps two threads from each creating an
     * instance.
     */
    private static volatile SearchHistoryFriendDBManager instance = null;

    private Context mContext;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SearchFriendHistoryBeanDao groupDao;

    private SearchHistoryFriendDBManager(Context context){
        this.mContext = context;
    }

    /**
     * The Context passed on the first call is stored for the life of the instance; later arguments
     * are ignored.
     */
    public static SearchHistoryFriendDBManager getInstance(Context context){
        if(instance == null){
            synchronized (SearchHistoryFriendDBManager.class){
                if(instance == null){
                    instance = new SearchHistoryFriendDBManager(context);
                }
            }
        }
        return instance;
    }

    public void init(){
        // Opens historylist.db for writing, so a failure to open or create the file surfaces here
        // rather than on the first query.
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(mContext, "historylist.db");
        //获取可写数据库
        Database db = mHelper.getWritableDb();
        //获取数据库对象
        mDaoMaster = new DaoMaster(db);
        //获取数据库连接
        mDaoSession = mDaoMaster.newSession();
        //获取SearchFriendHistoryBeanDao
        groupDao = mDaoSession.getSearchFriendHistoryBeanDao();
    }

    public void insertTopicMo(SearchFriendHistoryBean topicMo) {
        groupDao.insertOrReplace(topicMo);
    }

    public void insertTopicMo(List<SearchFriendHistoryBean> topicMoList) {
        // One transaction for the whole list: any element with an existing key replaces that row.
        groupDao.insertOrReplaceInTx(topicMoList);
    }

    public void deleteTopicMo(SearchFriendHistoryBean topicMo) {
        groupDao.delete(topicMo);
    }

    public void deleteTopicMo() {
        // Deletes every row of the friend search-history table.
        groupDao.deleteAll();
    }

    public void updateTopicMo(SearchFriendHistoryBean topicMo) {
        groupDao.update(topicMo);
    }

    //查询所有记录
    public List<SearchFriendHistoryBean> queryAllTopicMo(){
        return groupDao.queryBuilder().build().list();
    }

    // 按id查询
    public List<SearchFriendHistoryBean> query(String id){
        return groupDao.queryBuilder().where(SearchFriendHistoryBeanDao.Properties.Id.eq(id)).list();
    }

    // 按名称查询
    public List<SearchFriendHistoryBean> queryByName(String name){
        return groupDao.queryBuilder().where(SearchFriendHistoryBeanDao.Properties.Name.eq(name)).list();
    }

}
