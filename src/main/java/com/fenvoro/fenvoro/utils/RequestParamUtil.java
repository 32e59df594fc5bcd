package com.fenvoro.fenvoro.utils;

import com.fenvoro.fenvoro.App;
import com.fenvoro.fenvoro.bean.AreaDateBean;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Parses the area data of all_area.json.
 */
public class RequestParamUtil {

    /**
     * The provinces, each with its cities under getAreas(). Empty, never null, when json is
     * empty or not an area array.
     */
    public static ArrayList<AreaDateBean> parseData(String json) {
        ArrayList<AreaDateBean> list = null;
        try {
            list = App.getGson().fromJson(json, new TypeToken<ArrayList<AreaDateBean>>() {
            }.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<AreaDateBean>() : list;
    }
}
