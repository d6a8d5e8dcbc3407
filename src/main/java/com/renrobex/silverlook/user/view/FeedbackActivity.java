/*
 * Collects feedback text with an optional phone and email and hands it to FeedbackPresenter. init
 * sets the title bar and a text watcher that swaps the hint and the button look as the message
 * empties or fills. Clicks on upload arrive through the ButterKnife binding and call upload.
 * upload checks for content and calls the presenter. The presenter's result comes back through
 * success, which closes the screen, or failed, which closes the wait dialog.
 */
package com.renrobex.silverlook.user.view;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.user.presenter.FeedbackPresenter;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.widget.view.MainTopTitle;

/**
 * 反馈的类
 */

public class FeedbackActivity extends BaseActivity<FeedbackPresenter, BaseView> implements BaseView<BaseBean> {
    @BindView(R.id.title)
    MainTopTitle title;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.text_size)
    TextView text_size;

    @Override
    public void init() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        //初始化标题栏
        MainTopTitle.Builder builder = new MainTopTitle.Builder(getString(R.string.feedback));
        builder.left(2).leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).titleColor(R.color.insert_color);
        title.setBuilder(builder);

        // Only afterTextChanged does work. The other two callbacks are empty.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Context.getDrawable(int) exists from API 21, which this annotation marks.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void afterTextChanged(Editable s) {
                int editLength = s.length();
                // An empty message shows the text_size view and a gray button. Typing one
                // character hides it and switches to the red button.
                if (editLength == 0) {
                    text_size.setVisibility(View.VISIBLE);
                    upload.setBackgroundDrawable(FeedbackActivity.this.getDrawable(R.drawable.gray_button));
                } else {
                    text_size.setVisibility(View.GONE);
                    upload.setBackgroundDrawable(FeedbackActivity.this.getDrawable(R.mipmap.red_button));
                }
            }
        });
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
    }

    @Override
    public void setData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected BaseView createBaseView() {
        // Returning this makes the activity the view that receives the presenter's success and
        // failed callbacks.
        return this;
    }

    @Override
    public void success(BaseBean bean) {
        //反馈成功，返回
        finish();
    }

    @Override
    public void failed(BaseBean bean) {
        // The activity keeps its input after a failure, so the user can tap upload again.
        closeWaitDialog();
    }

    @OnClick({R.id.upload})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload:
                //上传服务器
                upload();
                break;
        }
    }

    private void upload() {
        String contentText = edit.getText().toString();
        String phoneText = phone.getText().toString();
        String emailText = email.getText().toString();
        // Only the message is required. Empty phone and email strings are passed on as they are.
        if (TextUtils.isEmpty(contentText)) {
            ToastAlone.showShortToast("未输入任何内容");
            return;
        }
        //上传反馈
        mPresenter.feedback(contentText, phoneText, emailText);
    }
}
