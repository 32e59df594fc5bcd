// Stand-in for OkGo 3.x (com.lzy.okgo): ordered request parameters; a key may carry several
// values (putUrlParams), which are sent as repeated fields. Null values are dropped.
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {

    private final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    /** Replaces the values of key. */
    public void put(String key, String value) {
        put(key, value, true);
    }

    public void put(String key, String value, boolean isReplace) {
        if (key == null || value == null) return;
        List<String> values = urlParamsMap.get(key);
        if (values == null || isReplace) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    /** Adds every value under key, e.g. upload[]=a&upload[]=b. */
    public void putUrlParams(String key, List<String> values) {
        if (key == null || values == null) return;
        for (String value : values) {
            put(key, value, false);
        }
    }

    /** Copies the other's keys over these. */
    public void put(HttpParams params) {
        if (params == null) return;
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            urlParamsMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    public Map<String, List<String>> getUrlParams() {
        return urlParamsMap;
    }
}
