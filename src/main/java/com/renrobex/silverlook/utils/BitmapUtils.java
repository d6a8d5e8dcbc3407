/*
 * Reads a whole file into memory and returns it Base64-encoded without line breaks.
 */
package com.renrobex.silverlook.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片转字符串（上传头像用）
 */
public class BitmapUtils {

    /**
     * 图片文件内容的 Base64 字符串；读取失败时为空串
     */
    public static String bitmapToString2(File file) {
        // The buffer is sized from file.length(), which is 0 for a missing file; that file then
        // fails to open and the method returns the empty string.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // read() may return fewer bytes than requested, so this loops until the buffer is full
            // or the stream ends early, which leaves any unfilled tail as zeros.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
