/*
 * Wraps one reusable Toast built on the application context, so its text and duration can change
 * between shows.
 */
package com.renrobex.silverlook.utils.ctmview;

import android.content.Context;
import android.widget.Toast;

/**
 * 自定义提示：show 之后 setMessage 仍可改变正在显示的文字，showTime 设定显示时长（毫秒）
 */
public class CustomToast {

    private Toast toast;

    public CustomToast(Context context) {
        // Starts with empty text; setMessage must run before show for anything to appear.
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    public void show() {
        toast.show();
    }

    public void showTime(int millis) {
        // Only two platform lengths exist: above 2000 ms picks long, otherwise short, so 3000
        // gives long and 1500 short.
        toast.setDuration(millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public void setMessage(String message) {
        toast.setText(message);
    }
}
