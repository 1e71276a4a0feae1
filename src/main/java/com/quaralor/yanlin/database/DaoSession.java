/*
 * Builds the five DAOs of one session from the configs DaoMaster registered, giving each DAO its
 * own copy so that the identity scope chosen for this session is set up per DAO. Each DAO is then
 * registered under its entity class, which lets the base session route generic calls such as
 * insert or load to the right DAO by entity type. The getters hand out the same instances for the
 * whole life of the session.
 */
package com.quaralor.yanlin.database;

import com.quaralor.yanlin.database.bean.SearchFriendHistoryBean;
import com.quaralor.yanlin.database.bean.SearchHistoryBean;
import com.quaralor.yanlin.database.bean.SearchShopHistoryBean;
import com.quaralor.yanlin.database.bean.ShopSortBean;
import com.quaralor.yanlin.database.bean.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final SearchShopHistoryBeanDao searchShopHistoryBeanDao;
    private final SearchFriendHistoryBeanDao searchFriendHistoryBeanDao;
    private final ShopSortBeanDao shopSortBeanDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        searchHistoryBeanDao = new SearchHistoryBeanDao(config(daoConfigMap, SearchHistoryBeanDao.class, type), this);
        searchShopHistoryBeanDao = new SearchShopHistoryBeanDao(config(daoConfigMap, SearchShopHistoryBeanDao.class, type), this);
        searchFriendHistoryBeanDao = new SearchFriendHistoryBeanDao(config(daoConfigMap, SearchFriendHistoryBeanDao.class, type), this);
        shopSortBeanDao = new ShopSortBeanDao(config(daoConfigMap, ShopSortBeanDao.class, type), this);
        userBeanDao = new UserBeanDao(config(daoConfigMap, UserBeanDao.class, type), this);
        // Registration links entity classes to DAOs. The UserBean registered here is the one in
        // database.bean, not the Gson model of the same name.
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(SearchShopHistoryBean.class, searchShopHistoryBeanDao);
        registerDao(SearchFriendHistoryBean.class, searchFriendHistoryBeanDao);
        registerDao(ShopSortBean.class, shopSortBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        // The clone leaves the shared config in DaoMaster's map untouched, so one session's
        // identity cache is not shared with another. map.get finds a config only for DAOs listed
        // in DaoMaster.DAOS.
        DaoConfig config = map.get(dao).clone();
        config.initIdentityScope(type);
        return config;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public SearchShopHistoryBeanDao getSearchShopHistoryBeanDao() {
        return searchShopHistoryBeanDao;
    }

    public SearchFriendHistoryBeanDao getSearchFriendHistoryBeanDao() {
        return searchFriendHistoryBeanDao;
    }

    public ShopSortBeanDao getShopSortBeanDao() {
        return shopSortBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }
}
