/*
 * Version-check response: data holds three strings (the version, the download address and a
 * content description), with no setters, so the values come only from the parsed response.
 */
package com.renrobex.silverlook.user.model;

import com.renrobex.silverlook.net.BaseBean;

/**
 * 版本检查：有新版本时返回版本号、下载地址和说明
 */
public class UpdataVersion extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String Version;
        private String DownloadAddress;
        private String ContentDescription;

        public String getVersion() {
            return Version;
        }

        public String getDownloadAddress() {
            return DownloadAddress;
        }

        public String getContentDescription() {
            return ContentDescription;
        }
    }
}
