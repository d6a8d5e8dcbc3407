/*
 * Builds its whole layout in code inside onCreate, so the title, year limit and message format
 * take effect only if they are set before the dialog is first shown. The picker's range is today
 * moved back and forward by the year limit. mDate holds the selected day at local midnight, which
 * dayOf builds on a cleared Calendar. The message text and the date given to both listeners all
 * come from that one field, and the picker's change callback overwrites it on each change.
 */
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the codbking date picker's DatePickDialog: a Dialog with the title, the selected
 * date in the message format, an android.widget.DatePicker limited to today +/- the year limit,
 * and 取消/确定 buttons. Each change goes to the change listener; 确定 closes it and hands the
 * selected date (at 00:00) to the sure listener. It starts on today.
 */
public class DatePickDialog extends Dialog {

    private int mYearLimit = 10;
    private String mTitle = "";
    private String mMessageFormat = "yyyy-MM-dd";
    private OnChangeLisener mChangeListener;
    private OnSureLisener mSureListener;
    private Date mDate;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int yearLimit) {
        mYearLimit = yearLimit;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** TYPE_YMD is the only type: the picker always picks year, month and day. */
    public void setType(DateType type) {
    }

    public void setMessageFormat(String messageFormat) {
        mMessageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener listener) {
        mChangeListener = listener;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        mSureListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);

        TextView title = new TextView(context);
        title.setText(mTitle);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        final TextView message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        DatePicker picker = new DatePicker(context);
        Calendar today = Calendar.getInstance();
        Calendar min = (Calendar) today.clone();
        min.add(Calendar.YEAR, -mYearLimit);
        Calendar max = (Calendar) today.clone();
        max.add(Calendar.YEAR, mYearLimit);
        picker.setMinDate(min.getTimeInMillis());
        picker.setMaxDate(max.getTimeInMillis());
        mDate = dayOf(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        message.setText(new SimpleDateFormat(mMessageFormat).format(mDate));
        picker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        mDate = dayOf(year, month, day);
                        message.setText(new SimpleDateFormat(mMessageFormat).format(mDate));
                        if (mChangeListener != null) {
                            mChangeListener.onChanged(mDate);
                        }
                    }
                });
        root.addView(picker);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mSureListener != null) {
                    mSureListener.onSure(mDate);
                }
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private static Date dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
