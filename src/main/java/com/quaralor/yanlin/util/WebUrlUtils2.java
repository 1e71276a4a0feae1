/*
 * Lists, as public static strings, the endpoint addresses of a backend API: login and tokens,
 * products, articles, addresses, orders and payments, stores, activities, appointments, sign-ins,
 * posts and salesmen. A single base address is read from a system property, which has a default,
 * and copied into three public base fields. Nearly every endpoint field is server_url plus a path.
 * All of them are fixed during class initialization in declaration order, so the property must be
 * set before the class is first used, and later changes to the property or to the base fields do
 * not reach the endpoint fields.
 */
package com.quaralor.yanlin.util;

/**
 * Only static fields and no methods.
 */
public class WebUrlUtils2 {
    // The backend's address: the system property yanlin.server, read once (README).
    private static final String SERVER = System.getProperty("yanlin.server", "http://api.service.example/");
    /**
     * The three base fields start with the same value but are independent public variables.
     * Reassigning any of them changes only that field, because every endpoint string below was
     * already built from server_url during initialization.
     */
    public static String server_img_url = SERVER;
    /**
     * All the endpoints below are derived from this field, so it must stay declared above them;
     * Java rejects a forward reference to a static field by simple name in an initializer.
     */
    public static String server_url = SERVER;
    public static String server_web_url = SERVER;

    //用户
    public static String login = server_url + "api/auth/login";
    public static String token = server_url + "api/auth/token";//游客的token
    public static String refreshtoken = server_url + "api/auth/refresh";
    public static String smscode = server_url + "api/auth/smscode";
    public static String register = server_url + "api/auth/register";
    public static String profile = server_url + "api/member/profile";
    //获取分类
    public static String getCates = server_url + "api/product/get_cates";
    public static String getProductList = server_url + "api/product/get_list";
    public static String getProductView = server_url + "api/product/view";
    public static String commonshowDetail = server_url + "api/common/showDetail";
    public static String getAdvs = server_url + "api/common/advs";
    public static String getBooth = server_url + "api/common/booth";
    public static String articleget_list = server_url + "api/article/get_list";


    public static String articleview = server_url + "api/article/view";

    public static String favourite = server_url + "api/article/digg";

    public static String searchlist = server_url + "api/common/search";

    public static String addresseslist = server_url + "api/member/addresses";

    public static String addresssave = server_url + "api/member/edit_address";

    public static String set_default_address = server_url + "api/member/set_default_address";

    public static String get_address_d = server_url + "api/member/get_address";


    public static String orderprepare = server_url + "api/order/prepare";

    public static String orderconfirm = server_url + "api/order/confirm";

    public static String order_view = server_url + "api/member/order_view";

    public static String ordersmember = server_url + "api/member/orders";
    /**
     * Resolves to the same address as order_view, because it is built from the identical path.
     */
    public static String memberorder_view = server_url + "api/member/order_view";

    public static String viewUserOrder = server_url + "api/store/viewUserOrder";

    public static String apply = server_url + "api/store/apply";

    public static String approval = server_url + "api/store/approval";

    public static String apprgetList = server_url + "api/store/getList";

    public static String storeinfo = server_url + "api/store/info";

    /**
     * Same address as apprgetList.
     */
    public static String storegetList = server_url + "api/store/getList";

    /**
     * Stores and salesmen upload through separate paths, and store_activity and member.trends have
     * their own uploadImage addresses further down.
     */
    public static String uploadImage = server_url + "api/store/uploadImage";
    public static String salesmanuploadImage = server_url + "api/salesman/uploadImage";

    public static String updateInfo = server_url + "api/store/updateInfo";

    public static String balancepay = server_url + "api/order/balancepay";
    public static String balancepayfinal = server_url + "/api/order/balancepayfinal";
    public static String memberagentteam = server_url + "/api/member.agent/team";

    public static String avatar = server_url + "api/member/avatar";
    public static String update_profile = server_url + "api/member/update_profile";
    public static String change_password = server_url + "api/member/change_password";
    public static String agentposter = server_url + "api/member.agent/poster";
    public static String config = server_url + "api/common/config";
    public static String disOrder = server_url + "api/store/disOrder";

    public static String favouritelist = server_url + "api/member/favourite";
    public static String add_favourite = server_url + "api/member/add_favourite";
    public static String del_favourite = server_url + "api/member/del_favourite";
    public static String money_log = server_url + "api/member.account/money_log";
    public static String award_log = server_url + "api/member.agent/award_log";
    public static String cash_list = server_url + "api/member.account/cash_list";
    public static String recharge_list = server_url + "api/member.account/recharge_list";
    public static String cash_config = server_url + "api/member.account/cash_config";
    public static String cash = server_url + "api/member.account/cash";
    public static String getCollectInfo = server_url + "/api/order/getCollectInfo";
    public static String uploadPaidCert = server_url + "api/order/uploadPaidCert";

    public static String sec_password = server_url + "api/member/sec_password";
    public static String gembind = server_url + "api/gem/bind";
    public static String unbind = server_url + "api/gem/unbind";
    public static String getAppVersion = server_url + "/api/common/getAppVersion";
    public static String forgetpasw = server_url + "api/auth/forget";
    public static String removeMobile = server_url + "api/auth/removeMobile";
    public static String bindMobile = server_url + "api/auth/bindMobile";

    public static String del_address = server_url + "api/member/del_address";
    public static String aliPay = server_url + "api/order/aliPay";
    /**
     * Holds the order module's weChatPay path, the counterpart of aliPay above.
     */
    public static String wxpaynotify = server_url + "api/order/weChatPay";

    public static String shopActivityuploadImage = server_url + "api/store_activity/uploadImage";
    public static String createActivity = server_url + "api/store_activity/createActivity";
    public static String updateActivity = server_url + "api/store_activity/updateActivity";

    /**
     * api/activity and api/store_activity each have their own list and detail paths; the
     * store_activity ones sit beside the create, update, delete and getJoinUser paths.
     */
    public static String activityget_list = server_url + "api/activity/get_list";
    public static String store_activitylist = server_url + "api/store_activity/list";


    public static String activityget_detail = server_url + "api/activity/get_detail";

    public static String store_activitydetail = server_url + "api/store_activity/detail";

    public static String joinActivity = server_url + "api/activity/joinActivity";

    public static String activitymy_list = server_url + "api/activity/my_list";

    /**
     * The appointment paths (apply, getList, cancelApply) and the store_appointment paths
     * (getList, allowAppoint, rejectAppoint) belong to two separate modules.
     */
    public static String appointmentapply = server_url + "api/appointment/apply";
    public static String storeAppointmentgetList = server_url + "api/store_appointment/getList";
    public static String appointmentgetList = server_url + "api/appointment/getList";
    public static String allowAppoint = server_url + "api/store_appointment/allowAppoint";
    public static String rejectAppoint = server_url + "api/store_appointment/rejectAppoint";
    public static String cancelApply = server_url + "api/appointment/cancelApply";

    //签到
    public static String doSign = server_url + "api/member.sign/doSign";
    public static String getSigns = server_url + "api/member.sign/getSigns";
    public static String getKeepData = server_url + "api/member.sign/getKeepData";

    public static String commonnotices = server_url + "api/common/notices";
    public static String getCreditLog = server_url + "api/member.money_log/getCreditLog";
    /**
     * Same address as money_log.
     */
    public static String accountmoney_log = server_url + "api/member.account/money_log";

    public static String notice = server_url + "/api/common/notice";
    public static String get_task_lists = server_url + "/api/task/list";
    //-------发现
    public static String trendscreate = server_url + "api/member.trends/create";
    public static String trendsuploadImage = server_url + "/api/member.trends/uploadImage";
    public static String trendslist = server_url + "api/member.trends/list";
    public static String trendslike = server_url + "api/member.trends/like";
    public static String trendscancelLike = server_url + "api/member.trends/cancelLike";
    public static String trendscollect = server_url + "api/member.trends/collect";
    public static String trendscancelCollect = server_url + "api/member.trends/cancelCollect";
    public static String addcomment = server_url + "api/member.trends/comment";
    public static String getComment = server_url + "api/member.trends/getComment";
    /**
     * Same address as award_log.
     */
    public static String agentaward_log = server_url + "api/member.agent/award_log";
    public static String recharge = server_url + "api/member.account/recharge";
    public static String storesearch = server_url + "api/store/search";

    /**
     * Unlike the other fields, this is a bare path beginning with a slash and has no base in
     * front, so a caller must put a host before it. Its query string is kept exactly as written.
     */
    public static String kefu = "/index/index/home?business_id=2&groupid=0&special=2&theme=7571f9";
    public static String trendsgetData = server_url + "api/member.trends/getData";
    public static String getLikeForMe = server_url + "api/member.trends/getLikeForMe";
    public static String getCmtForMe = server_url + "api/member.trends/getCmtForMe";
    public static String trendsdelete = server_url + "api/member.trends/delete";
    public static String trendsdetail = server_url + "api/member.trends/detail";
    public static String getCollectForMe = server_url + "api/member.trends/getCollectForMe";
    public static String trendsgetCollect = server_url + "api/member.trends/getCollect";
    public static String accounttransfer = server_url + "api/member.account/transfer";
    public static String tasklist = server_url + "api/task/list";
    public static String receivePrize = server_url + "api/task/receivePrize";

    public static String getJoinUser = server_url + "api/store_activity/getJoinUser";
    public static String storeActivitydelete = server_url + "api/store_activity/delete";
    public static String submitContract = server_url + "api/store/submitContract";
    /**
     * Stores and salesmen each get their own pay, getContract and getContractDetail paths;
     * get_contract_detail is the store one.
     */
    public static String storepay = server_url + "api/store/pay";
    public static String salesmanpay = server_url + "api/salesman/pay";
    public static String storegetContract = server_url + "api/store/getContract";
    public static String salesmangetContract = server_url + "api/salesman/getContract";
    public static String get_contract_detail = server_url + "api/store/getContractDetail";
    public static String orderdelete = server_url + "api/member.order/delete";
    public static String ordercancel = server_url + "api/member.order/cancel";
    /**
     * Uses member.order/confirm, which is a different address from orderconfirm's
     * api/order/confirm.
     */
    public static String confirm = server_url + "api/member.order/confirm";
    public static String express = server_url + "api/member.order/express";
    public static String addBlackList = server_url + "api/member/addBlackList";
    public static String salesmanranks = server_url + "/api/salesman/ranks";
    public static String getExtPieInfo = server_url + "api/salesman/getExtPieInfo";
    public static String applyToSaleMan = server_url + "api/salesman/applyToSaleMan";
    public static String getExtendPrize = server_url + "api/salesman/getExtendPrize";
    public static String rankreceive = server_url + "api/salesman/receive";
    public static String salesmangetContractDetail = server_url + "api/salesman/getContractDetail";

}
