/*
 * Maps any throwable raised by a request to a ResponeThrowable carrying a numeric category code,
 * so callers branch on one field instead of on exception types.
 */
package com.renrobex.silverlook.utils;

import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * 请求异常分类：1000 未知/服务器错误，1001 解析错误，1002 网络错误，1006 数据为空
 */
public class ExceptionHandle {

    public static ResponeThrowable handleException(Throwable e) {
        // An already classified error passes through unchanged and keeps its code.
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        } else if (e instanceof JsonParseException) {
            return new ResponeThrowable(e, 1001);
        } else if (e instanceof IOException) {
            return new ResponeThrowable(e, 1002);
        }
        // Every other throwable, runtime errors included, falls to 1000.
        return new ResponeThrowable(e, 1000);
    }

    public static class ResponeThrowable extends Exception {
        public int code;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        /**
         * Message-only form for errors the app raises itself, with no underlying cause.
         */
        public ResponeThrowable(String message, int code) {
            super(message);
            this.code = code;
        }
    }
}
