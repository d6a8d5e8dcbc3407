package com.renrobex.silverlook.user.view;

import android.os.Bundle;

import com.renrobex.silverlook.app.BaseFragment;

/**
 * Placeholder fragment. A layout id of 0 means it inflates no layout.
 */
public class UserInfoFragment extends BaseFragment {
    @Override
    public void getIntentData(Bundle arguments) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {

    }

    @Override
    public void setData() {

    }
}
