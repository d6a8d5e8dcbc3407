/*
 * Holds the app's image directory under external storage and creates folders on demand.
 */
package com.renrobex.silverlook.utils;

import android.os.Environment;

import java.io.File;

/**
 * 图片目录
 */
public class ImageUtils {

    /**
     * Computed once at class load; it ends with a slash so file names can be appended directly.
     */
    public static String filePath = Environment.getExternalStorageDirectory().getPath() + "/image/";

    public static void makeFolder(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
