/*
 * Colors every non-overlapping occurrence of one search string inside this TextView's text. Start
 * offsets are collected first, then one ForegroundColorSpan per offset is applied to a
 * SpannableStringBuilder holding the whole text.
 */
package com.renrobex.silverlook.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class MyColorTextView extends TextView {
    public MyColorTextView(Context context) {
        super(context);
    }


    public MyColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setSpecifiedTextsColor(String text, String specifiedText, int color) {
        List<Integer> sTextsStartList = new ArrayList<>();
        int sTextLength = specifiedText.length();
        if (sTextLength == 0) {
            // an empty search text would match at every position forever
            this.setText(text);
            return;
        }
        String temp = text;
        int lengSum = 0;
        int pos;
        // Each pass searches only the tail after the last match and adds back the consumed length
        // to get full-text offsets, so overlaps are skipped: "abcab" with "ab" yields 0 then 3,
        // and "aaa" with "aa" yields only 0.
        do {
            pos = temp.indexOf(specifiedText);
            if (pos != -1) {
                pos += lengSum;
                sTextsStartList.add(pos);
                lengSum = pos + sTextLength;//计算被查找过的总长度
                temp = text.substring(lengSum);
            }
        } while (pos != -1);
        SpannableStringBuilder styledText = new SpannableStringBuilder(text);
        for (Integer startPos : sTextsStartList) {
            // A separate span object is needed for each colored range.
            styledText.setSpan(new ForegroundColorSpan(color),
                    startPos, startPos + sTextLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.setText(styledText);
    }
}
