package com.quaralor.yanlin.health.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One province of the asset province.json, {"name": .., "city": [{"name": .., "area": [..]}]},
 * parsed one element at a time for the province, city and area picker.
 */
public class JsonBean implements IPickerViewData {

    @SerializedName("name")
    private String name;
    @SerializedName(value = "city", alternate = {"cityList"})
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * The picker shows the province name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        @SerializedName("name")
        private String name;
        /**
         * The city's districts; may be absent or empty.
         */
        @SerializedName("area")
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
