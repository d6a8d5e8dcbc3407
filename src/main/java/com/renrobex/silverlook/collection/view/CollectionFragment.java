package com.renrobex.silverlook.collection.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseFragment;

/**
 * The collection tab. Data is loaded again each time the fragment resumes.
 */
public class CollectionFragment extends BaseFragment{


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to the tab reloads.
        initDate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 下拉刷新
     */
    private void refreshDate() {

    }
    /**
     * 停止刷新
     */
    private void stopRefresh() {

    }
    /**
     * 初始化数据
     */
    private void initDate() {

    }
    @Override
    public int getLayoutId() {
        return R.layout.frag_collection;
    }

    @Override
    public void init() {

    }
    @Override
    public void setData() {

    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }
    /**
     * 无网络时点击重新加载
     */
    private class noInternetReload implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            initDate();
        }
    }
}
