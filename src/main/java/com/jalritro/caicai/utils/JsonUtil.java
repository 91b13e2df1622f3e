package com.jalritro.caicai.utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.util.List;

/**
 * JSON 工具：fastjson 的解析、序列化，以及 org.json 对象的取值
 */
public class JsonUtil {

    /**
     * json 字符串转成 clazz 对象
     */
    public static <T> T Json2T(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * 列表序列化成 json 数组字符串
     */
    public static String list2JsonSerial(List<?> list) {
        return JSON.toJSONString(list);
    }

    /**
     * 取字符串，没有这个键时为 ""
     */
    public static String getString(JSONObject obj, String key) {
        return obj.optString(key);
    }

    /**
     * 取布尔值，没有这个键时为 false
     */
    public static boolean getBoolean(JSONObject obj, String key) {
        return obj.optBoolean(key);
    }
}
