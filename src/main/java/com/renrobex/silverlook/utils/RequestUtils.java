/*
 * Builds request signatures and JSON payloads for network calls. generateHToken and hashMapToJson
 * both first add agent, version and u_token to the caller's map, so the map passed in is changed.
 * generateHToken then joins the sorted entries as key=value pairs separated by & and passes the
 * text to getHeaderToken, which appends the network key from MyApplication and returns the
 * lowercase hex MD5 of the result. The two solveTime overloads pick one of twelve fixed prefixes
 * by five-minute slot and append a constant suffix.
 */
package com.renrobex.silverlook.utils;

import android.text.TextUtils;
import android.util.Log;

import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RequestUtils {

    private static String key = "YOUR_KEY";

    /**
     * Reads the minutes as the two characters three to five from the end, so the input must end in
     * mm:ss. For "10:37:15" that is "37", and 37 / 5 = 7 selects keys[7]. Strings shorter than
     * five characters or non-numeric minutes throw.
     */
    public static String solveTime(String time) {
        String[] keys = new String[]{"abc00", "abc01", "abc02", "abc03", "abc04", "abc05", "abc06", "abc07", "abc08", "abc09", "abc10", "abc11"};
        StringBuffer sb = new StringBuffer(time);
        String min = sb.substring(sb.length() - 5, sb.length() - 3);
        Log.i("====", "==min==" + min);
        int m = Integer.parseInt(min);
        String str = keys[m / 5] + ".op@x[y%.op@x[y%.op@x[y%.op";
        return str;
    }

    /**
     * Same lookup with the minute given directly. It must be 0 to 59 so that minute / 5 stays
     * within the twelve keys; for example 59 / 5 = 11 is the last one.
     */
    public static String solveTime(int minute) {
        String[] keys = new String[]{"abc00", "abc01", "abc02", "abc03", "abc04", "abc05", "abc06", "abc07", "abc08", "abc09", "abc10", "abc11"};
        String str = keys[minute / 5] + ".op@x[y%.op@x[y%.op@x[y%.op";
        return str;
    }

    public static String getHeaderToken(String h) {

        // The key from MyApplication is appended before hashing, so the same h gives a different
        // token under a different key.
        String src = h + MyApplication.getNetKey();
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        try {
            // 创建具有指定算法名称的信息摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 使用指定的字节数组对摘要进行最后更新，然后完成摘要计算
            byte[] bs = md.digest(src.getBytes());
            String sb = "";
            for (byte b : bs) {
                // 将字节转换为两位十六进制字符串
                int n = b & 0xff;
                String s = Integer.toHexString(n);
                if (s.length() == 1) {
                    s = "0" + s;
                }
                sb = sb + s;
            }
            System.out.println(sb);
            return sb;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Every value is written as a quoted string with no escaping, in the map's own iteration
     * order. Because three keys are always added first, there is always a trailing comma for the
     * substring to cut.
     */
    public static String hashMapToJson(Map map) {
        map.put("agent", Constants.AGENT);
        map.put("version", MyApplication.getSettingManager().getVersion());
        if (!TextUtils.isEmpty(MyApplication.getUserManager().getData().getUID())) {
            map.put("u_token", MyApplication.getUserManager().getData().getUID());
        } else {
            map.put("u_token", "");
        }
        String result = "{";
        Set set = map.entrySet();
        for (Object o : set) {
            Map.Entry entry = (Map.Entry) o;
            result += "\"" + entry.getKey() + "\":";
            result += "\"" + entry.getValue() + "\",";
        }
        result = result.substring(0, result.lastIndexOf(",")) + "}";
        System.out.println(result);
        return result;
    }

    /**
     * map 生成h值  # 需要排序
     *
     * @param map
     * @return
     */
    public static String generateHToken(Map map) {

        map.put("agent",Constants.AGENT);
        map.put("version", MyApplication.getSettingManager().getVersion());//版本号
        Log.i("====","version===="+MyApplication.getSettingManager().getVersion());
        if (!TextUtils.isEmpty(MyApplication.getUserManager().getData().getUID())){//登录时才上传u_token
            map.put("u_token", MyApplication.getUserManager().getData().getUID());
            Log.i("====", "==u_token==" + MyApplication.getUserManager().getData().getUID());

        }else{
            map.put("u_token", "");
            Log.i("====", "==u_token=else="  );
        }

        // map 排序: 先把map的key存放到list
        Set set = map.keySet();
        // Keys are cast to String and sorted in natural order, so all keys must be Strings. For
        // example, a map with a and b gives a, agent, b, u_token, version.
        List list = new ArrayList<>(set);
        // 数组排序
        Collections.sort(list);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                sb.append((String) list.get(i));
                sb.append("=");
                sb.append(map.get(list.get(i)));
            } else {
                sb.append("&");
                sb.append((String) list.get(i));
                sb.append("=");
                sb.append(map.get(list.get(i)));
            }
        }
        // This log call computes the digest a second time from the same text that is returned
        // below.
        Log.d("kankan", "sb=" + getHeaderToken(sb.toString()));
        Log.i("request", "request=" + sb.toString());
        return getHeaderToken(sb.toString());
    }
}
