/*
 * Inflates a title bar layout and applies a Builder's settings to it in one pass. The Builder only
 * collects values, and nothing on screen changes until setBuilder runs. Each call reapplies every
 * field, so unset options fall back to hidden views or null listeners. A resource id of 0 means
 * unset for colors, images and the right-side text.
 */
package com.renrobex.silverlook.widget.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrobex.silverlook.R;

/**
 * 通用标题栏：左侧返回图标、标题、右侧文字或图标，由 Builder 配置
 */
public class MainTopTitle extends RelativeLayout {

    private ImageView titleLeft;
    private TextView titleName;
    private ImageView titleRight;
    private ImageView titleRightStart;
    private TextView titleRightText;

    public MainTopTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.main_top_title, this, true);
        titleLeft = findViewById(R.id.title_left);
        titleName = findViewById(R.id.title_name);
        titleRight = findViewById(R.id.title_right);
        titleRightStart = findViewById(R.id.title_right_start);
        titleRightText = findViewById(R.id.title_right_text);
    }

    public void setBuilder(Builder builder) {
        // A null builder leaves the bar exactly as inflated.
        if (builder == null) return;
        titleName.setText(builder.title);
        // titleColor and bg must be color resource ids, resolved here, not ARGB values.
        if (builder.titleColor != 0) titleName.setTextColor(ContextCompat.getColor(getContext(), builder.titleColor));
        if (builder.bg != 0) setBackgroundColor(ContextCompat.getColor(getContext(), builder.bg));
        // Only the value 2 shows the left icon; 0, which is the default, or any other value hides
        // it.
        titleLeft.setVisibility(builder.left == 2 ? View.VISIBLE : View.GONE);
        if (builder.leftImg != 0) titleLeft.setImageResource(builder.leftImg);
        // Set even when null, which clears an earlier listener.
        titleLeft.setOnClickListener(builder.leftOnClickListener);
        // right is passed straight through as a visibility constant and defaults to GONE.
        titleRight.setVisibility(builder.right);
        titleRight.setOnClickListener(builder.rightOnClickListener);
        // This icon has no visibility option of its own; it appears exactly when it has a
        // listener.
        titleRightStart.setVisibility(builder.rightStartOnClickListener == null ? View.GONE : View.VISIBLE);
        titleRightStart.setOnClickListener(builder.rightStartOnClickListener);
        // The text shows only for a non-zero string resource id.
        titleRightText.setVisibility(builder.rightChar == 0 ? View.GONE : View.VISIBLE);
        if (builder.rightChar != 0) titleRightText.setText(builder.rightChar);
        if (builder.rightCharColor != 0) titleRightText.setTextColor(ContextCompat.getColor(getContext(), builder.rightCharColor));
        // The right text and the right icon share rightOnClickListener, so both trigger the same
        // action.
        titleRightText.setOnClickListener(builder.rightOnClickListener);
    }

    public static class Builder {
        private String title;
        private int left;
        private int leftImg;
        private int titleColor;
        private int bg;
        /**
         * Defaults to GONE, so a builder that never calls right hides the right icon.
         */
        private int right = View.GONE;
        /**
         * A string resource id, not text; 0 hides the right text.
         */
        private int rightChar;
        private int rightCharColor;
        private OnClickListener leftOnClickListener;
        private OnClickListener rightOnClickListener;
        private OnClickListener rightStartOnClickListener;

        /**
         * The title is the only required value; a null title leaves the text empty.
         */
        public Builder(String title) {
            this.title = title;
        }

        /** 2：显示左侧返回图标 */
        public Builder left(int left) {
            this.left = left;
            // Each setter returns this, so calls chain before the builder is handed to setBuilder.
            return this;
        }

        /**
         * A drawable resource id that replaces the layout's default left icon; 0 keeps the
         * default.
         */
        public Builder leftImg(int leftImg) {
            this.leftImg = leftImg;
            return this;
        }

        public Builder leftOnClickListener(OnClickListener listener) {
            this.leftOnClickListener = listener;
            return this;
        }

        public Builder titleColor(int colorRes) {
            this.titleColor = colorRes;
            return this;
        }

        public Builder bg(int colorRes) {
            this.bg = colorRes;
            return this;
        }

        /** 右侧图标的可见性（View.VISIBLE / View.GONE） */
        public Builder right(int right) {
            this.right = right;
            return this;
        }

        public Builder rightChar(int strRes) {
            this.rightChar = strRes;
            return this;
        }

        public Builder rightCharColor(int colorRes) {
            this.rightCharColor = colorRes;
            return this;
        }

        /**
         * Also handles taps on the right text.
         */
        public Builder rightOnClickListener(OnClickListener listener) {
            this.rightOnClickListener = listener;
            return this;
        }

        public Builder rightStartOnClickListener(OnClickListener listener) {
            this.rightStartOnClickListener = listener;
            return this;
        }
    }
}
