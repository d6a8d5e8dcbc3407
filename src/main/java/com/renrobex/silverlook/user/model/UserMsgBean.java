/*
 * Message-list response: data is a list of DataBean messages, each with an id, title, content, url
 * and creation time. DataBean implements Parcelable so that a single message can travel as an
 * Intent extra. writeToParcel and the Parcel constructor must handle the same five fields in the
 * same order (the int first, then four strings), or the fields come back shifted.
 */
package com.renrobex.silverlook.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrobex.silverlook.net.BaseBean;

import java.util.List;

/**
 * 消息列表；单条消息可放进 Intent 交给消息详情
 */
public class UserMsgBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private int Id;
        private String Title;
        private String Content;
        private String Url;
        private String CreateTime;

        protected DataBean(Parcel in) {
            Id = in.readInt();
            Title = in.readString();
            Content = in.readString();
            Url = in.readString();
            CreateTime = in.readString();
        }

        /**
         * Parcelable requires this static field; Android uses it to rebuild DataBean instances and
         * arrays when it reads the extra back out of the Intent.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getUrl() {
            return Url;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(Id);
            parcel.writeString(Title);
            parcel.writeString(Content);
            parcel.writeString(Url);
            parcel.writeString(CreateTime);
        }
    }
}
