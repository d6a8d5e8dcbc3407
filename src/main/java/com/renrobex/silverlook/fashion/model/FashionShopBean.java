/*
 * Holds the parsed subject list reply. DingFashFragment copies each entry's id, name, small icon
 * and big icon into four index-aligned lists that feed the horizontal strip's adapter.
 */
package com.renrobex.silverlook.fashion.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * Subjects (Subject/GetSubjectList) shown in the strip of the 盯 page.
 */
public class FashionShopBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int Id;
        private String SubjectName;
        private String Icon;
        private String BigIcon;

        public int getId() {
            return Id;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public String getIcon() {
            return Icon;
        }

        public String getBigIcon() {
            return BigIcon;
        }
    }
}
