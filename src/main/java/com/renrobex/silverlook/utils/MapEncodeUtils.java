/*
 * Copies a form map into a new HashMap with every value turned into a string.
 */
package com.renrobex.silverlook.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求表单：与签名时相同的值（null 写作 "null"，@FieldMap 不接受 null）
 */
public class MapEncodeUtils {

    public static Map<String, String> encondeMap(Map<String, String> map) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // String.valueOf turns a null value into the text "null"; keys are copied as they are.
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }
}
