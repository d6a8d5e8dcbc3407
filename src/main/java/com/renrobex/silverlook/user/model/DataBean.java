/*
 * Plain mutable holder for one user's profile: status flags, device and user identifiers, avatar,
 * sex, birthday, user name and phone. Every field is reached through a getter and setter that do
 * no validation. UserManager keeps one instance as the current user and swaps in a fresh instance
 * on clear().
 */
package com.renrobex.silverlook.user.model;

public class DataBean {

    /**
     * Status starts at 0 explicitly. The other int fields start at Java's default 0, and every
     * String starts at null until its setter runs.
     */
    private int Status = 0;
    /**
     * Stored as an int here, while the nested DataBean in InfoUserNameState keeps a field of the
     * same name as a String.
     */
    private int IsPassWord;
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

    public int getIsPassWord() {
        return IsPassWord;
    }

    public void setIsPassWord(int passWordStatus) {
        IsPassWord = passWordStatus;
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
