/*
 * Holds the parsed fashion type list reply: BaseBean's code and message, plus entries that each
 * pair an id with the type name shown in the strip.
 */
package com.renrobex.silverlook.fashion.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * Fashion types shown in the strip of the fashion tab.
 */
public class FashionTypeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int Id;
        private String FashionTypeName;

        public int getId() {
            return Id;
        }

        public String getFashionTypeName() {
            return FashionTypeName;
        }
    }
}
