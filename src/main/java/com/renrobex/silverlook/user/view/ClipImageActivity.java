/*
 * Avatar cropping screen. init decodes the image at the Intent's data Uri into mBitmap and shows
 * it; if nothing can be decoded, it finishes at once with RESULT_CANCELED. The confirm button runs
 * clip, which cuts out the largest centered square, writes it to a cache file and returns that
 * file's Uri. The cancel button and the title's back button share this listener and both take
 * onClick's else branch, which cancels.
 */
package com.renrobex.silverlook.user.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.widget.view.MainTopTitle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪头像：把传入的图片（intent 的 data）裁成居中的正方形，存为 JPEG 文件，以 RESULT_OK 和文件的 Uri 返回
 */
public class ClipImageActivity extends BaseActivity<BasePresenter, BaseView> implements View.OnClickListener {

    private Bitmap mBitmap;

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        MainTopTitle.Builder builder = new MainTopTitle.Builder("裁剪头像");
        builder.left(2).leftOnClickListener(this).titleColor(R.color.insert_color);
        ((MainTopTitle) findViewById(R.id.title)).setBuilder(builder);
        findViewById(R.id.clip_cancel).setOnClickListener(this);
        findViewById(R.id.clip_ok).setOnClickListener(this);
        try {
            // Any exception while opening or decoding is only logged; it leaves mBitmap null, so
            // the check below ends the screen.
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            mBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // decodeStream also returns null for data it cannot decode, so this check covers both
        // unreadable input and input that is not an image.
        if (mBitmap == null) {
            ToastAlone.showShortToast("图片读取失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.clip_image)).setImageBitmap(mBitmap);
    }

    @Override
    public void setData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clip_ok) {
            clip();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void clip() {
        // Example: a 400x300 bitmap gives side 300 and offsets (50, 0), which keeps the middle
        // 300x300 region.
        int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2, (mBitmap.getHeight() - side) / 2, side, side);
        // The timestamp in the name gives each crop its own file in the cache directory.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes JPEG at quality 90; try-with-resources closes the stream whether or not
            // writing succeeds.
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the screen stays open, so the user can try again or cancel.
            ToastAlone.showShortToast("图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
