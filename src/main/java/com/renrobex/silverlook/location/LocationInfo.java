/*
 * Carries a location status code, posted as an event; the constants are the codes used for that
 * status.
 */
package com.renrobex.silverlook.location;

public class LocationInfo {
    public static final int POSITIONING_YET = -1;//未定位成功
    public static final int POSITIONING = 0;//定位中
    public static final int POSITIONING_SUCEESS = 1;//定位成功
    public static final int POSITIONING_FAILED = 2;//定位失败
    public static final int USER_CHANGING = 3; //用户改变了定位

    /**
     * If never set, this defaults to 0, which equals POSITIONING rather than POSITIONING_YET.
     */
    private int LOCATION_STATUS;

    public int getLOCATION_STATUS() {
        return LOCATION_STATUS;
    }

    public void setLOCATION_STATUS(int LOCATION_STATUS) {
        this.LOCATION_STATUS = LOCATION_STATUS;
    }
}
