/*
 * Turns a Uri into a filesystem path, asking the media provider for content Uris, and makes sure a
 * directory exists before it is used.
 */
package com.renrobex.silverlook.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 文件路径工具
 */
public class FileUtil {

    /**
     * file:// 与无 scheme 的 Uri 直接取路径，content:// 从媒体库查文件路径
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column of the first row is read; a null cursor or an empty result leaves
        // the path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // Closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    /**
     * 目录不存在时创建，返回该目录
     */
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdirs also creates missing parent directories; its result is not checked, so the
            // path is returned even if creation failed.
            dir.mkdirs();
        }
        return dirPath;
    }
}
