package com.codbking.widget.bean;

/** Stand-in for the codbking date picker's DateType: the fields a DatePickDialog picks. */
public enum DateType {
    TYPE_YMD
}
