/*
 * Holds the parsed topic list reply: BaseBean's code and message, plus one DataBean per topic with
 * its id, name, description, list image and big image.
 */
package com.renrobex.silverlook.fashion.model;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * Topics (Talk/GetTalkList) listed on the 盯 page.
 */
public class FashionListPicBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int Id;
        private String TalkName;
        private String TalkDescribe;
        private String Image;
        /**
         * Not shown in the row itself; it is passed along with the topic's id, name and
         * description when the row is tapped on the 盯 page.
         */
        private String BigImage;

        public int getId() {
            return Id;
        }

        public String getTalkName() {
            return TalkName;
        }

        public String getTalkDescribe() {
            return TalkDescribe;
        }

        public String getImage() {
            return Image;
        }

        public String getBigImage() {
            return BigImage;
        }
    }
}
