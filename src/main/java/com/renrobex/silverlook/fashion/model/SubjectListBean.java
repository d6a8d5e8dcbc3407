/*
 * Response envelope that nests a page of subjects. The outer object has an int code, a message and
 * one DataBean, which holds a Count and a List of ListBean items, each with an id, title, click
 * amount and image.
 */
package com.renrobex.silverlook.fashion.model;

import java.util.List;

public class SubjectListBean {

    private int code;
    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Count is stored apart from the list, and nothing here keeps it equal to the list's size.
         */
        private int Count;
        /**
         * The field is named List, the same as its type; Java keeps field and type names apart, so
         * List<ListBean> still resolves to java.util.List.
         */
        private List<ListBean> List;

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        public static class ListBean {

            private int Id;
            private String Title;
            private int ClickAmount;
            private String Image;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getClickAmount() {
                return ClickAmount;
            }

            public void setClickAmount(int ClickAmount) {
                this.ClickAmount = ClickAmount;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }
        }
    }
}
