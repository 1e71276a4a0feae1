/*
 * Holds the fixed option lists and code tables behind the app's pickers, plus a few shared values
 * set at runtime. initData must run before the height, weight, education and work getters, which
 * otherwise return null, and before getFollowStatusCode. The other list getters build a new list
 * on every call, so callers may modify what they get. Text-to-code lookups for payment type,
 * follow status and sex turn a chosen label into a numeric string code, and getFollowStatusString
 * goes the other way. setTypeList keeps the aunt type list and its id-to-text map in step, while
 * the star sign table is filled lazily on first use.
 */
package com.quaralor.yanlin.util;

import com.quaralor.yanlin.bean.AddAuntLeftBean;
import com.quaralor.yanlin.bean.json.AuntServiceJson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 各种静态数据
 */

public class DataUtils {

    /**
     * Starts empty and is replaced as a whole by setTypeList.
     */
    public static List<AddAuntLeftBean> typeList = new ArrayList<>();
    /**
     * Maps each type id to its text in list order; it stays null until setTypeList or
     * setAuntTypeMap is called.
     */
    private static LinkedHashMap<String,String> auntTypeMap;
    public static AuntServiceJson auntServiceJson;

    /**
     * Filled by initData. Each init method replaces its list, so calling initData again resets
     * these lists rather than appending to them.
     */
    private static List<String> heightList;
    private static List<String> weightList;
    private static List<String> eduList;
    private static List<String> workList;
    private static List<String> province;

    /**
     * A text-to-code table and its reverse, both filled by initFollowStatus: six statuses with
     * codes 1 to 6.
     */
    private static Map<String,String> followStatusCodeMap = new TreeMap<>();
    private static Map<String,String> followStatusMap = new TreeMap<>();

    /**
     * Filled lazily by fillData on the first getConstellation call; its indexes are the ones the
     * month switch in getConstellation relies on.
     */
    private static ArrayList<String> constellationList = new ArrayList<>();

    /**
     * These calls do not depend on each other, so their order does not matter, and running
     * initData again rebuilds the same data.
     */
    public static void initData() {
        initHeight();
        initWeight();
        initEdu();
        initWork();
        initFollowStatus();
    }

    private static void initHeight() {
        heightList = new ArrayList<>();
        // The first and last entries are open-ended labels and the rest go up in steps of 5; the
        // list is in display order.
        heightList.add("140及以下");
        heightList.add("145");
        heightList.add("150");
        heightList.add("155");
        heightList.add("160");
        heightList.add("165");
        heightList.add("170");
        heightList.add("175");
        heightList.add("180");
        heightList.add("185");
        heightList.add("190");
        heightList.add("195");
        heightList.add("200及以上");
    }

    private static void initWeight() {
        weightList = new ArrayList<>();
        weightList.add("40及以下");
        weightList.add("45");
        weightList.add("50");
        weightList.add("55");
        weightList.add("60");
        weightList.add("65");
        weightList.add("70");
        weightList.add("75");
        weightList.add("80");
        weightList.add("85");
        weightList.add("90");
        weightList.add("95");
        weightList.add("100及以上");
    }

    private static void initEdu() {
        eduList = new ArrayList<>();
        eduList.add("小学");
        eduList.add("初中");
        eduList.add("高中");
        eduList.add("大专");
        eduList.add("本科");
    }

    private static void initWork() {
        workList = new ArrayList<>();
        workList.add("一年以下");
        workList.add("1-3年");
        workList.add("3-5年");
        workList.add("5-7年");
        workList.add("7年以上");
    }

    /**
     * Rebuilds the list on every call, dropping each element equal to 请选择 and turning the rest
     * into strings by concatenation. An element that cannot be read is printed and skipped.
     */
    public static void initProvince(JSONArray arr) {
        province = new ArrayList<>();
        for(int i = 0;i < arr.length();i++) {
            try {
                // arr.get returns an Object, so only a String element with exactly this text is
                // dropped.
                if(!"请选择".equals(arr.get(i))) {
                    province.add(arr.get(i) + "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static List<String> getHeightList() {
        return heightList;
    }

    public static List<String> getWeightList() {
        return weightList;
    }

    public static List<String> getEduList() {
        return eduList;
    }

    public static List<String> getWorkList() {
        return workList;
    }

    public static List<String> getMonth() {
        List<String> list = new ArrayList<>();
        list.add("1个月");
        list.add("2个月");
        list.add("3个月");
        list.add("4个月");
        list.add("5个月");
        list.add("6个月");
        list.add("7个月");
        list.add("8个月");
        list.add("9个月");
        list.add("10个月");
        list.add("11个月");
        list.add("12个月");
        return list;
    }

    public static List<String> getCameraData() {
        List<String> list = new ArrayList<>();
        list.add("相机");
        list.add("相册");
        return list;
    }

    public static List<String> getFamilyList() {
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6人以上");
        return list;
    }

    public static List<String> getSynRank() {
        List<String> list = new ArrayList<>();
        list.add("综合排序");
        list.add("经验从高到低");
        list.add("经验从低到高");
        // The two age orderings are offered only when StringUtils.isEmployer is false, so the list
        // has five entries in that case and three otherwise.
        if(!StringUtils.isEmployer) {
            list.add("年龄从大到小");
            list.add("年龄从小到大");
        }
        return list;
    }

    public static List<String> getOrderType() {
        List<String> list = new ArrayList<>();
        list.add("现金");
        list.add("支付宝");
        list.add("微信");
        list.add("网银");
        list.add("银行");
        return list;
    }

    public static String getOrderCode(String one) {
        // Switching on a String throws NullPointerException for null. Any text outside the five
        // labels falls through to an empty string; for example, 微信 gives 3.
        switch (one) {
            case "现金":
                return "1";
            case "支付宝":
                return "2";
            case "微信":
                return "3";
            case "网银":
                return "4";
            case "银行":
                return "5";

        }
        return "";
    }

    public static List<String> getAuntFollowStatus() {
        List<String> list = new ArrayList<>();
        list.add("正在找工作"); // 1
        list.add("试用期"); //4
        list.add("工作中");//5
        list.add("潜在客户");//2
        list.add("意向客户");//3
        list.add("流失客户");//6
        return list;
    }

    public static List<String> getEmployerFollowStatus() {
        List<String> list = new ArrayList<>();
        // Same labels and order as getAuntFollowStatus.
        list.add("正在找工作");
        list.add("试用期");
        list.add("工作中");
        list.add("潜在客户");
        list.add("意向客户");
        list.add("流失客户");
        return list;
    }

    private static void initFollowStatus() {
        // The codes do not follow list order: 试用期 is 4 and 潜在客户 is 2, as noted in
        // getAuntFollowStatus.
        followStatusCodeMap.put("正在找工作","1");
        followStatusCodeMap.put("试用期","4");
        followStatusCodeMap.put("工作中","5");
        followStatusCodeMap.put("潜在客户","2");
        followStatusCodeMap.put("意向客户","3");
        followStatusCodeMap.put("流失客户","6");

        // Builds the reverse code-to-text map. The codes are distinct, so no entry overwrites
        // another.
        for(String key : followStatusCodeMap.keySet()) {
            followStatusMap.put(followStatusCodeMap.get(key),key);
        }
    }

    public static String getFollowStatusCode(String text) {
        // Does not initialise the table itself, so it returns null before initData has run;
        // unknown text also gives null.
        return followStatusCodeMap.get(text);
    }

    public static String getFollowStatusString(String code) {
        // Initialises the table when it is empty, so this lookup works even if initData has not
        // run.
        if(followStatusMap == null || followStatusMap.size() <= 0) {
            initFollowStatus();
        }

        // A null or unknown code gives an empty string rather than null; for example, 4 gives 试用期.
        if(code != null && followStatusMap.containsKey(code)) {
            return followStatusMap.get(code);
        }

        return "";
    }

    public static List<String> getAuntEmployer() {
        List<String> list = new ArrayList<>();
        list.add("阿姨");
        list.add("雇主");
        return list;
    }

    public static String getTwelve(String date) {
        if(StringUtils.isEmpty(date)) {
            return "";
        }
        // Non-numeric text throws NumberFormatException here.
        Integer y = Integer.parseInt(date);
        if(y < 1900) {
            return "未知";
        }
        Integer start = 1900;
        String[] yearArr = new String[]{"鼠","牛","虎", "兔", "龙", "蛇", "马","羊", "猴","鸡", "狗","猪"};
        // 1900 maps to index 0 (鼠) and the cycle repeats every 12 years: 1990 gives (1990 - 1900)
        // % 12 = 6, which is 马. The array order matches getTwelveList.
        return yearArr[(y - start) % yearArr.length];
    }

    /*
       根据“xxxx年x月x日”格式的日期返回星座
     */
    public static String getConstellation(String date) {
        String constellation = "";
        // fillData inserts at fixed indexes, so it must only run while the list is empty.
        if(constellationList.isEmpty()) {
            fillData();
        }
        // Text shorter than a 9-character date such as "1990年1月1日" gives "". The
        // text must contain 年, 月 and 日, or substring throws.
        if(!StringUtils.isEmpty(date) && (date.length() >= 9)) {
            String month = date.substring(date.indexOf("年") + 1,date.indexOf("月"));
            String day = date.substring(date.indexOf("月") + 1,date.indexOf("日"));
            // A month or day that is not a number throws NumberFormatException. A month outside 1
            // to 12 matches no case and leaves the result empty.
            int m = Integer.parseInt(month);
            int d = Integer.parseInt(day);
            // Each case picks between the sign that ends in that month and the one that starts in
            // it, using a cut-off day. For 1990年3月25日, m = 3 and d = 25 > 20, giving index 2, 白羊座;
            // 3月20日 still gives index 1, 双鱼座.
            switch(m) {
                case 1 :
                    // January wraps round to the last index, 11, for the sign that spans the turn
                    // of the year.
                    constellation = (d <= 20 ? constellationList.get(11) : constellationList.get(0));
                    break;
                case 2 :
                    constellation = (d <= 19 ? constellationList.get(0) : constellationList.get(1));
                    break;
                case 3 :
                    constellation = (d <= 20 ? constellationList.get(1) : constellationList.get(2));
                    break;
                case 4 :
                    constellation = (d <= 20 ? constellationList.get(2) : constellationList.get(3));
                    break;
                case 5 :
                    constellation = (d <= 21 ? constellationList.get(3) : constellationList.get(4));
                    break;
                case 6 :
                    constellation = (d <= 21 ? constellationList.get(4) : constellationList.get(5));
                    break;
                case 7 :
                    constellation = (d <= 22 ? constellationList.get(5) : constellationList.get(6));
                    break;
                case 8 :
                    constellation = (d <= 23 ? constellationList.get(6) : constellationList.get(7));
                    break;
                case 9 :
                    constellation = (d <= 23 ? constellationList.get(7) : constellationList.get(8));
                    break;
                case 10 :
                    constellation = (d <= 23 ? constellationList.get(8) : constellationList.get(9));
                    break;
                case 11 :
                    constellation = (d <= 22 ? constellationList.get(9) : constellationList.get(10));
                    break;
                case 12 :
                    constellation = (d <= 21 ? constellationList.get(10) : constellationList.get(11));
                    break;
            }

        }
        return constellation;
    }

    private static void fillData() {
        // Index 0 is the sign that starts in late January; getConstellation depends on this order.
        constellationList.add(0,"水瓶座");
        constellationList.add(1,"双鱼座");
        constellationList.add(2,"白羊座");
        constellationList.add(3,"金牛座");
        constellationList.add(4,"双子座");
        constellationList.add(5,"巨蟹座");
        constellationList.add(6,"狮子座");
        constellationList.add(7,"处女座");
        constellationList.add(8,"天秤座");
        constellationList.add(9,"天蝎座");
        constellationList.add(10,"射手座");
        constellationList.add(11,"魔羯座");

    }

    public static List<String> getConstellationList() {
        // A new list in the same order as fillData, so a position in it matches the indexes used
        // by getConstellation.
        List<String> constellationList = new ArrayList<>();
        constellationList.add(0,"水瓶座");
        constellationList.add(1,"双鱼座");
        constellationList.add(2,"白羊座");
        constellationList.add(3,"金牛座");
        constellationList.add(4,"双子座");
        constellationList.add(5,"巨蟹座");
        constellationList.add(6,"狮子座");
        constellationList.add(7,"处女座");
        constellationList.add(8,"天秤座");
        constellationList.add(9,"天蝎座");
        constellationList.add(10,"射手座");
        constellationList.add(11,"魔羯座");
        return constellationList;
    }

    public static List<String> getTwelveList() {
        // Same order as the array in getTwelve, so index i is the sign for years where (year -
        // 1900) % 12 equals i.
        List<String> twelve = new ArrayList<>();
        twelve.add(0,"鼠");
        twelve.add(1,"牛");
        twelve.add(2,"虎");
        twelve.add(3,"兔");
        twelve.add(4,"龙");
        twelve.add(5,"蛇");
        twelve.add(6,"马");
        twelve.add(7,"羊");
        twelve.add(8,"猴");
        twelve.add(9,"鸡");
        twelve.add(10,"狗");
        twelve.add(11,"猪");
        return twelve;
    }

    public static List<AddAuntLeftBean> getTypeList() {
        return typeList;
    }

    public static void setTypeList(List<AddAuntLeftBean> typeList) {
        // Also rebuilds auntTypeMap so it stays in step with the list. If two beans share an id,
        // the later text wins but the key keeps its first position, because a LinkedHashMap keeps
        // insertion order when a key is put again.
        DataUtils.typeList = typeList;
        auntTypeMap = new LinkedHashMap<>();
        for(AddAuntLeftBean one : typeList) {
            auntTypeMap.put(one.getId(),one.getText());
        }
    }

    public static LinkedHashMap<String,String> getAuntTypeMap() {
        return auntTypeMap;
    }

    public static void setAuntTypeMap(LinkedHashMap<String,String> typeMap) {
        // Replaces only the map and leaves typeList as it is, so after this call the two can
        // differ.
        auntTypeMap = typeMap;
    }

    public static List<String> getPayList() {
        // Same labels as getOrderType with 网银 and 微信 swapped. getOrderCode maps by text, so the
        // order does not change the codes.
        List<String> list = new ArrayList<>();
        list.add("现金");
        list.add("支付宝");
        list.add("网银");
        list.add("微信");
        list.add("银行");
        return list;
    }

    public static List<String> getOrderStatusList() {
        // The same six statuses as getAuntFollowStatus, in a different order.
        List<String> list = new ArrayList<>();
        list.add("正在找工作");
        list.add("潜在客户");
        list.add("意向客户");
        list.add("试用期");
        list.add("工作中");
        list.add("流失客户");
        return list;
    }

    public static List<String> getTjtData() {
        List<String> list = new ArrayList<>();
        list.add("工单");
        list.add("阿姨");
        list.add("雇主");
        return list;
    }

    public static AuntServiceJson getAuntServiceJson() {
        return auntServiceJson;
    }

    public static void setAuntServiceJson(AuntServiceJson auntServiceJson) {
        DataUtils.auntServiceJson = auntServiceJson;
    }

    public static String getSearch(LinkedHashMap<String,String> map) {
        // Joins the keys in the map's insertion order with commas, then removes the trailing
        // comma. Keys 3 and 7 give 3,7, an empty map gives an empty string, and a null map throws.
        String result = "";
        Set<String> keySet = map.keySet();
        for(String key : keySet) {
            result += key + ",";
        }

        if(result.endsWith(",")) {
            result = result.substring(0,result.length() - 1);
        }
        return result;
    }

    public static String getSexByBoolean(boolean isFamale) {
        // true gives 2 and false gives 1.
        return isFamale?"2":"1";
    }

    public static String getZhuByBoolean(boolean b) {
        // The opposite mapping to getSexByBoolean: true gives 1 and false gives 2.
        return b?"1":"2";
    }
}
