package com.fenvevo.merchant.reader.jsonRpcUtilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject access without checked exceptions: missing keys give the default, failed writes are
 * ignored.
 */
public class jsonUtil {

    public static String getString(JSONObject object, String key) {
        return object == null || object.isNull(key) ? null : object.opt(key).toString();
    }

    public static Boolean getBool(JSONObject object, String key, Boolean defaultValue) {
        if (object == null || object.isNull(key)) {
            return defaultValue;
        }
        return (Boolean) object.opt(key);
    }

    public static Integer getInt(JSONObject object, String key, Integer defaultValue) {
        if (object == null || object.isNull(key)) {
            return defaultValue;
        }
        return object.optInt(key, defaultValue == null ? 0 : defaultValue);
    }

    public static JSONObject getObject(JSONObject object, String key) {
        return object == null ? null : object.optJSONObject(key);
    }

    public static JSONArray getArray(JSONObject object, String key) {
        return object == null ? null : object.optJSONArray(key);
    }

    public static void setString(JSONObject object, String key, String value) {
        put(object, key, value);
    }

    public static void setInt(JSONObject object, String key, Integer value) {
        put(object, key, value);
    }

    public static void setBool(JSONObject object, String key, boolean value) {
        put(object, key, value);
    }

    public static void setObject(JSONObject object, String key, Object value) {
        put(object, key, value);
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
            // only thrown for NaN numbers and null keys, which callers never pass
        }
    }
}
