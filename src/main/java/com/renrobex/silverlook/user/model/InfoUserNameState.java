/*
 * Response envelope for UserApi.getBackUserNameState, made of an int code, a message and one
 * nested data object holding the user's profile. Inside this class the nested DataBean shadows the
 * package-level DataBean, so a bare DataBean here means the nested type.
 */
package com.renrobex.silverlook.user.model;

public class InfoUserNameState {

    /**
     * Stays null unless set, so callers must check it before reading any profile field.
     */
    private DataBean data;
    /**
     * code and msg carry the outcome reported by the server. Nothing here checks or interprets
     * them.
     */
    private int code;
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

    /**
     * Has the same fields as the package-level DataBean except IsPassWord, which is a String here.
     * Copying data between the two types needs an explicit conversion of that field.
     */
    public static class DataBean {

        /**
         * Status and the other ints default to 0, and the Strings default to null, until they are
         * populated.
         */
        private int Status=0;
        private String IsPassWord;
        private String EquipmentId;
        private String UID;
        private String HeadPortrait;
        private int Sex;
        private String Birthday;
        private String UserName;
        private String Phone;
        private int UpdateStatus;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getIsPassWord() {
            return IsPassWord;
        }

        public void setIsPassWord(String isPassWord) {
            IsPassWord = isPassWord;
        }

        public String getEquipmentId() {
            return EquipmentId;
        }

        public void setEquipmentId(String equipmentId) {
            EquipmentId = equipmentId;
        }

        public String getUID() {
            return UID;
        }

        public void setUID(String UID) {
            this.UID = UID;
        }

        public String getHeadPortrait() {
            return HeadPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            HeadPortrait = headPortrait;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int sex) {
            Sex = sex;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String birthday) {
            Birthday = birthday;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public int getUpdateStatus() {
            return UpdateStatus;
        }

        public void setUpdateStatus(int updateStatus) {
            UpdateStatus = updateStatus;
        }
    }
}
