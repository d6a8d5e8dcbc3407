/*
 * Shows fashion categories as a row of tabs, with one FashionPageFragment per category, and shows
 * the user's city or district in the title bar. init asks the presenter for categories;
 * showTitleType builds the fragments, fills the tab row and shows the first one. Switching goes
 * through showPage, which hides the visible fragment and adds or shows the chosen one in
 * fragment_fashion, passing the category id only when it is first added. Tapping the location
 * opens the city picker, and onResume refreshes the label on return.
 */
package com.renrobex.silverlook.fashion.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseFragment;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.fashion.model.FashionDetailBean;
import com.renrobex.silverlook.fashion.model.FashionListPicBean;
import com.renrobex.silverlook.fashion.model.FashionShopBean;
import com.renrobex.silverlook.fashion.model.FashionTypeBean;
import com.renrobex.silverlook.fashion.presenter.FashionPresenter;
import com.renrobex.silverlook.main.FragmentStack;
import com.renrobex.silverlook.store.model.BrandBillboardBean;
import com.renrobex.silverlook.store.view.CityPickerActivity;
import com.renrobex.silverlook.user.model.UnReadMsgBean;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.widget.view.MyGridLayout;

import java.util.List;

public class FashionFragment extends BaseFragment<FashionPresenter, FashionPresenter.FashionView> implements FashionPresenter.FashionView {
    @BindView(R.id.horizontal_view)
    MyGridLayout horizontal_view;//标题栏
    @BindView(R.id.content_rl)
    RelativeLayout mContentView;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.u_loc)
    TextView u_loc;
    /**
     * Categories from the last showTitleType; index i matches tab i and fragments[i].
     */
    private List<FashionTypeBean.DataBean> data;

    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    private FragmentManager mFragManager;
    private FragmentStack mFmtStack = new FragmentStack();
    private BaseFragment mCurrentFragment;
    private int mCurrentTab = -1;
    private int mPreviousTab = -1;
    private BaseFragment[] fragments;//fragment数组
    /**
     * Tab marked selected when the row is built and shown first after categories load.
     */
    private int selectedIndex = 0;//首次选中第一个
    private int oldBottomIndex;
    private String currentCity="";

    @Override
    public void onResume() {
        // Location type 2 shows the district and any other type the selected city. Unlike
        // showCity, type 0 also shows the selected city here, not getCity().
        if (MyApplication.getUserManager().getLocationType() == 2) {
            u_loc.setText(MyApplication.getUserManager().getSelectDistrict());
        } else {
            u_loc.setText(MyApplication.getUserManager().getSelectCity());
        }
        super.onResume();
    }

    @Override
    public void init() {
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.app_top_bg), 50);
        initErrorView(mFrameLayout, mContentView);
        // The host context must be an AppCompatActivity; pages are placed through the activity's
        // fragment manager.
        mFragManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
        mPresenter.gainFashionType();
        showCity();
    }

    private void showCity() {
        // Type 0 shows the located city only when it is non-empty; types 1 and 2 take currentCity
        // from getShowCity. Any other type leaves the label and currentCity unchanged.
        if (MyApplication.getUserManager().getLocationType() == 0) {
            if (!TextUtils.isEmpty(MyApplication.getUserManager().getCity())) {
                u_loc.setText(MyApplication.getUserManager().getCity());
                currentCity=MyApplication.getUserManager().getCity();
            }
        } else if (MyApplication.getUserManager().getLocationType() == 1) {
            u_loc.setText(MyApplication.getUserManager().getSelectCity());
            currentCity=MyApplication.getUserManager().getShowCity();
        } else if (MyApplication.getUserManager().getLocationType() == 2) {
            u_loc.setText(MyApplication.getUserManager().getSelectDistrict());
            currentCity=MyApplication.getUserManager().getShowCity();
        }
    }

    /**
     * 根据标题显示不同的fragment
     */
    private void initTitle() {
        // getView and getCount read data, so the adapter is only set after showTitleType has
        // filled it. Each call inflates a fresh item and marks selectedIndex as selected.
        horizontal_view.setGridAdapter(new MyGridLayout.GridAdatper() {
            @Override
            public View getView(int position) {

                View view = LayoutInflater.from(mContext).inflate(R.layout.fashion_title_item, null, false);
                TextView textView = view.findViewById(R.id.value);
                textView.setText(data.get(position).getFashionTypeName());
                if (position == selectedIndex) {
                    view.setSelected(true);
                }
                return view;
            }

            @Override
            public int getCount() {
                return data.size();
            }
        });

        horizontal_view.setOnItemClickListener(new MyGridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View holdView, int position) {
                show(position);
            }
        });

    }

    private void show(int position) {
        // The category id goes in the bundle, but showPage applies it only when the fragment is
        // not yet added, so reselecting a tab keeps its first arguments.
        BaseFragment fragment = fragments[position];
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.FASHION_TYPE, data.get(position).getId());
        showPage(fragment, bundle);
    }

    @Override
    protected FashionPresenter createPresenter() {
        return new FashionPresenter();
    }

    @Override
    public void failed(Object t) {
        closeWaitDialog();
    }

    @OnClick(R.id.u_loc)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.u_loc:
                startActivity(new Intent(getActivity(), CityPickerActivity.class));
                break;
        }
    }

    @Override
    public void showFashionDetail(FashionDetailBean bean) {

    }

    @Override
    public void showBeannerListImg(FashionListPicBean bean) {

    }

    @Override
    public void getUnReadMsgSize(UnReadMsgBean bean) {

    }

    @Override
    public void getUnReadMsgSizeError(UnReadMsgBean bean) {

    }

    @Override
    public void showTitleType(FashionTypeBean bean) {
        hideErrorView(null, null, null, null);
        data = bean.getData();
        // A later categories response, for example after a reload, replaces the array with new
        // fragments; the page still visible is hidden by showPage because mCurrentFragment still
        // points to it.
        fragments = new BaseFragment[data.size()];
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = new FashionPageFragment();
        }
        initTitle();
        show(selectedIndex);
    }

    @Override
    public void showBeannerUrlPic(FashionShopBean bean) {

    }

    @Override
    public void showBannerUrlList(BrandBillboardBean bean) {

    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable errorExecption) {
        // Codes 1000 and 1001 show the no-internet view with no reload action; only 1002 gets a
        // reload that asks for the categories again.
        if (errorExecption.code == 1000 || errorExecption.code == 1001) {
            showErrorView(null, null, Constants.ERROR_NO_INTERNET, null);
        }
        if (errorExecption.code == 1002) {//无网络
            showErrorView(null, null, Constants.ERROR_NO_INTERNET, new noInternetReload());
        }
    }

    /**
     * Returns without switching until init has set the fragment manager. Example: the first call
     * has no old page and adds page 0; tab 2 hides 0 and adds 2; tab 0 then hides 2 and shows the
     * already added 0.
     */
    public void showPage(BaseFragment page, Bundle bundle) {
        BaseFragment<?, ?> oldPage = mCurrentFragment;
        if (mFragManager == null) {
            return;
        }
        if (mCurrentFragment != page) {
            mCurrentFragment = page;
        }
        mCurrentFragment.setPrevious(mPreviousTab);
        mCurrentFragment.setFragmentId(mCurrentTab);
        FragmentTransaction transaction = mFragManager.beginTransaction();
        if (oldPage != null) {
            transaction.hide(oldPage);
        }
        if (!page.isAdded()) {
            if (bundle != null) {
                page.setArguments(bundle);
            }
            transaction.add(R.id.fragment_fashion, page);
        } else {
            transaction.show(page);
        }

        // commitAllowingStateLoss lets the switch go through even after the host has saved its
        // state, at the cost of the change being lost if that state is restored.
        transaction.commitAllowingStateLoss();

    }

    /**
     * Retry action for the no-internet view; it asks for the categories again, and a successful
     * reply rebuilds all tabs.
     */
    private class noInternetReload implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mPresenter.gainFashionType();
        }
    }

    @Override
    protected FashionPresenter.FashionView createBaseView() {
        return this;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fasion;
    }

    @Override
    public void setData() {

    }

    @Override
    public void success(Object t) {

    }

}
