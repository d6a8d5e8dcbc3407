/*
 * The key is the UTF-8 bytes of getNetKey(), read again on every call, so a changed key takes
 * effect at once. Any exception, such as a key length that AES rejects, is logged, and the method
 * then returns an empty string instead of throwing.
 */
package com.renrobex.silverlook.utils;

import android.util.Base64;

import com.renrobex.silverlook.app.MyApplication;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * X-TOKEN 加密：以当前 netKey（32 位）为密钥的 AES/ECB/PKCS5Padding，结果 Base64
 */
public class AESUtils {

    public static String encode(String content) {
        try {
            SecretKeySpec key = new SecretKeySpec(MyApplication.getNetKey().getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
