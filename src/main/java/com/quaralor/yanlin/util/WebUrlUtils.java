/*
 * Holds, as public static strings, the full addresses of a backend's HTTP endpoints and of a few
 * web pages, each built once by joining a base address with a path. There are two bases: the
 * private server_url feeds the API addresses and the public web_url feeds the page addresses,
 * while one address carries its own host. All values are computed in declaration order when the
 * class is first initialized, so callers only read a field. Nothing here sends a request.
 */
package com.quaralor.yanlin.util;

/**
 * Has no methods and no instance state; every member is static, so the class is used only through
 * its fields.
 */
public class WebUrlUtils {
    /**
     * Base for every API field below. It ends in a slash, so each path is appended without one:
     * server_url + "login" gives the base followed directly by login. It must stay above the
     * fields that use it, because Java rejects a static initializer that reads a static field by
     * simple name before that field is declared. Its value is joined into each field at
     * initialization, so the fields keep that value even if server_url is reassigned later.
     */
    private static String server_url = "http://203.0.113.10:8020/";
    /**
     * Separate base for the page addresses near the end. It holds the same text as server_url but
     * is its own public variable, so assigning it later leaves auntAddWeb and the other page
     * fields with the value they got at class initialization.
     */
    public static String web_url = "http://203.0.113.10:8020/";

    //----------------------------------人找人地址------------------------------------------
    public static String login = server_url + "login";
    //检查护工是否注册
    public static String checkAunt = server_url + "auntManageApp/detectionAy";
    //保存护工
    public static String saveAunt = server_url + "auntManageApp/inserAyManage";
    //识别证件号码信息
    public static String identificationId = server_url + "auntManageApp/identificationId";
    public static String uploadFile = server_url + "util/common/uploads";

    //人像库
    public static String aliQUrl = "http://dm-51.data.aliyun.com/";
    //匹配护工
    public static String selectAunt = server_url + "auntManageApp/selectTheCompany";
    /**
     * selectAunt2 and selectEmployer2 both use housekeeping/comment paths, unlike selectAunt and
     * selectEmployer.
     */
    public static String selectAunt2 = server_url + "housekeeping/comment/showAllAountNames";
    //锁定护工
    public static String lockAunt = server_url + "auntManageApp/lockingAyApi";
    //取消锁定护工
    public static String cancelLockAunt = server_url + "auntManageApp/cancelLockingAy";
    //置顶护工
    public static String stickAunt = server_url + "auntManageApp/updateAyIdTopping";
    //取消置顶护工
    public static String cancelStickAunt = server_url + "auntManageApp/updateAyIdCancelTopping";
    //获取服务
    public static String auntService = server_url + "auntManageApp/selectShopIdSetvice";
    //获取护工类型
    public static String auntType = server_url + "auntManageApp/selectServiceType";
    //获取省份
    public static String getProvince = server_url + "auntManageApp/getProvince";
    public static String getAuntFollowList = server_url + "auntManageApp/selectHistoryUp";
    //保存护工跟单
    public static String saveAuntFollow = server_url + "auntManageApp/addAyUp";
    public static String selectEmployer2 = server_url + "housekeeping/comment/showAllEmployeNames";
    public static String getStaff = server_url + "housekeeping/order/getStaff";


    public static String checkCommonIcon = server_url + "commonico/selectByUserIdCommonIcon";
    public static String addCommonIcon = server_url + "commonico/insertCommonIcon";
    public static String delCommonIcon = server_url + "commonico/deleteCommonIcon";
    public static String checkNowRecord = server_url + "punchApi/selectDateRecord";
    public static String selectKqRecord = server_url + "punchApi/selectByUserIdRecord";
    public static String insertPunch = server_url + "punchApi/insertPunch";
    /**
     * Resolves to the same address as auntService above, because it is built from the identical
     * path.
     */
    public static String getServiceType = server_url + "auntManageApp/selectShopIdSetvice";
    //推送公共
    public static String pushPublicUser = server_url + "pushApp/selectPushAyGz";
    //----------------------------------家政地址------------------------------------------
    public static String showTaskList = server_url + "housekeeping/module/showTask";
    public static String addTask = server_url + "housekeeping/module/addTask";
    public static String approvalProcess = server_url + "pushApp/approvalProcess";
    public static String showNoticeList = server_url + "housekeeping/module/showNotice";
    public static String addNotice = server_url + "housekeeping/module/addNotice";
    public static String showOrder = server_url + "housekeeping/order/showOrder";
    public static String addApp = server_url + "housekeeping/order/addApp";
    public static String addarticle = server_url + "housekeeping/article/addApp";
    public static String addrecord = server_url + "housekeeping/record/add";
    public static String recordshowIcomeRecord = server_url + "housekeeping/record/showIcomeRecord";
    public static String showIcomeDetail = server_url + "housekeeping/record/showIcomeDetail";
    public static String showLocalMonth = server_url + "housekeeping/order/showLocalMonth";
    public static String selectLocalYear = server_url + "housekeeping/order/selectLocalYear";
    public static String showLocalYearAount = server_url + "housekeeping/order/showLocalYearAount";
    public static String showLocalYearEmployer = server_url + "housekeeping/order//showLocalYearEmployer";
    public static String checkEmployer = server_url + "housekeeping/employer/detectionEmployer";
    public static String saveEmployer = server_url + "housekeeping/employer/addEmployer";
    public static String updateEmployer = server_url + "housekeeping/employer/updateOrSave";
    public static String auntCare = server_url + "housekeeping/module/showAuntBirthday";
    public static String auntCommon = server_url + "pushApp/pushPublicUser";
    public static String selectEmployer = server_url + "housekeeping/employer/conditionGetEmployer";
    public static String lockEmployer = server_url + "housekeeping/employer/lockingOrUnlock";
    /**
     * Holds the same address as lockEmployer, since both use the lockingOrUnlock path; the URL
     * alone does not tell locking apart from unlocking.
     */
    public static String cancelLockEmployer = server_url + "housekeeping/employer/lockingOrUnlock";
    public static String stickEmployer = server_url + "housekeeping/employer/editTopping";
    public static String cancelStickEmployer = server_url + "housekeeping/employer/cancelTopping";
    public static String getEmployerFollowList = server_url + "housekeeping/employer/findEmployerFollowUp";
    public static String getEmployerFollowDetail = server_url + "housekeeping/employer/findFollowInfo";
    public static String employerCare = server_url + "housekeeping/module/showEmployeBirthday";
    public static String showBirthday = server_url + "/housekeeping/module/showBirthday";
    public static String employerCommon = server_url + "housekeeping/employer/pushToCommon";
    /**
     * Same address as addApp, whereas addarticle points to the article module's addApp path.
     */
    public static String addOrder = server_url + "housekeeping/order/addApp";
    public static String orderSort = server_url + "/housekeeping/order/sort";
    public static String employerFrom = server_url + "housekeeping/employer/getEmployerSource";
    public static String addComplaint = server_url + "housekeeping/employer/addComplaint";
    public static String complaintList = server_url + "housekeeping/employer/getComplaintList";
    public static String auntOrder = server_url + "housekeeping/order/showAuntOreder";


    /**
     * Uses the selectByUserId path of auntManageApp, which is separate from the userInformApp
     * paths selectByUserIdLog and selectByUserIdUserInform below.
     */
    public static String auntManage = server_url + "auntManageApp/selectByUserId";

    public static String getDepartmentList = server_url + "userApiMessage/selectCompanyDept";

    public static String editDept = server_url + "userApiMessage/editDept";


    public static String selectDept = server_url + "userApiMessage/selectDeptIdMessage";


    public static String selectByUserIdLog = server_url + "userInformApp/selectByUserIdLog";
    public static String selectByUserIdUserInform = server_url + "userInformApp/selectByUserIdUserInform";
    public static String getUserMessage = server_url + "userApiMessage/getUserMessage";
    public static String updateUserMessage = server_url + "userApiMessage/updateUserMessage";

    public static String getUserByIdMessage = server_url + "userApiMessage/getUserByIdMessage";

    public static String theme = server_url + "housekeeping/theme/useTheme";


    public static String selectAboutUs = server_url + "version/selectAboutUs";


    public static String listWord = server_url + "housekeeping/word/listWord";
    public static String addWord = server_url + "housekeeping/word/addWord";


    public static String readInform = server_url + "userInformApp/readInform";


    /**
     * These four page addresses are built from web_url, not server_url, so pages and API can point
     * at different hosts by changing only one of the two base declarations.
     */
    public static String auntAddWeb = web_url + "jiazheng/addAyi/addAyi.html";
    public static String employerAddWeb = web_url + "jiazheng/addAyi/addGzhu.html";
    public static String auntResume = web_url + "jiazheng/jianli/ayiResume.html";
    public static String employerResume = web_url + "jiazheng/jianli/guzhuResume.html";


    public static String isExitArticle = server_url + "housekeeping/article/isExitArticle";


    public static String homeSearch = server_url + "auntManageApp/selectHomeSerach";
}
