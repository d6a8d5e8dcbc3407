/*
 * Holds the details of a single subject. Unlike the list beans, data here is one object rather
 * than a list, carrying the id, name and big picture that ClassifyPresenter hands to its view.
 */
package com.renrobex.silverlook.fashion.model;

import com.renrobex.silverlook.net.BaseBean;

/**
 * One subject (Subject/GetSubjectById): its name and big picture.
 */
public class FashionTrendBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int Id;
        private String SubjectName;
        private String BigIcon;

        public int getId() {
            return Id;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public String getBigIcon() {
            return BigIcon;
        }
    }
}
