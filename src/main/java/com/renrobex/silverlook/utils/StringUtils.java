/*
 * Drops the last character of the city when it contains 县, otherwise of the province.
 */
package com.renrobex.silverlook.utils;

public class StringUtils {

    public static String extractLocation(String province,String city) {

        if (city.contains("县")){
            return city.substring(0,city.length()-1);
        }else{
            return province.substring(0,province.length()-1);
        }

    }

}
