/*
 * Formats the wlan0 hardware address as colon-separated uppercase hex, falling back to a fixed
 * placeholder when no such interface exists or the lookup throws.
 */
package com.renrobex.silverlook.utils;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 读取 wlan0 的 MAC 地址，作为手机唯一码
 */
public class MacUtils {

    public static String getMacAddr() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                // An interface without a readable address returns an empty string, not the
                // placeholder.
                if (macBytes == null) return "";
                StringBuilder res = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints a Byte as unsigned, so -85 becomes AB.
                    res.append(String.format("%02X:", b));
                }
                // Drops the trailing colon left by the loop.
                if (res.length() > 0) res.deleteCharAt(res.length() - 1);
                return res.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}
