/*
 * Lets the user pick a city or a district of the current city. init asks the presenter for three
 * lists, and each callback rebuilds its own section. A pick writes the choice into UserManager and
 * sets the location type so the locator no longer overwrites it. It then posts USER_CHANGING over
 * RxBus2 and closes. The search button opens a separate search screen.
 */
package com.renrobex.silverlook.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.location.LocationInfo;
import com.renrobex.silverlook.store.model.CityBean;
import com.renrobex.silverlook.store.model.DistrictSearchBean;
import com.renrobex.silverlook.store.presenter.AllCitiesPresenter;
import com.renrobex.silverlook.store.view.adapter.HotCityGridAdapter;
import com.renrobex.silverlook.user.model.UserManager;
import com.renrobex.silverlook.widget.view.AutoLineList;
import com.renrobex.silverlook.widget.view.WrapHeightGridView;

/**
 * 城市选择：当前城市的区县、热门城市、按拼音首字母排列的全部城市
 */
public class CityPickerActivity extends BaseActivity<AllCitiesPresenter, AllCitiesPresenter.CityAllView> implements AllCitiesPresenter.CityAllView {

    @BindView(R.id.title)
    LinearLayout title;//标题
    @BindView(R.id.search)
    TextView search;//搜索
    /**
     * These three views are looked up by hand in init instead of being bound.
     */
    private AutoLineList district_layout;//区县
    private WrapHeightGridView hot_city_grid;//热门城市
    private LinearLayout all_city_layout;//全部城市

    @Override
    protected AllCitiesPresenter createPresenter() {
        return new AllCitiesPresenter();
    }

    @Override
    protected AllCitiesPresenter.CityAllView createBaseView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public void setData() {

    }

    @Override
    public void init() {
        // Tints the status bar with app_top_bg at alpha 50.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        district_layout = findViewById(R.id.district_layout);
        hot_city_grid = findViewById(R.id.hot_city_grid);
        all_city_layout = findViewById(R.id.all_city_layout);
        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CityPickerActivity.this, CitySearchPickerActivity.class));
            }
        });
        hot_city_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast needs HotCityGridAdapter's items to be CityBean.DataBean.
                pickCity((CityBean.DataBean) parent.getItemAtPosition(position));
            }
        });
        // Three independent requests. Each answer fills its own section, so the order they arrive
        // in does not matter.
        mPresenter.getAllCities();
        mPresenter.getHotCities();
        mPresenter.getDistrict();
    }

    @Override
    public void showAllCities(CityBean cityBean) {
        // Rebuilds from scratch, so a second answer replaces the rows instead of duplicating them.
        all_city_layout.removeAllViews();
        // Starts empty so that the first city always shows its letter.
        String letter = "";
        // 列表已按拼音首字母排序，每组第一个城市上方显示字母
        for (final CityBean.DataBean city : cityBean.getData()) {
            View row = View.inflate(this, R.layout.cp_item_city_listview, null);
            TextView letterView = row.findViewById(R.id.tv_item_city_listview_letter);
            TextView name = row.findViewById(R.id.tv_item_city_listview_name);
            // For example, "beijing" shows "B", then "baoding" hides its "B", then "chengdu" shows
            // "C". An empty pinyin would throw here.
            String first = city.getCitypinyin().substring(0, 1).toUpperCase();
            letterView.setText(first);
            letterView.setVisibility(first.equals(letter) ? View.GONE : View.VISIBLE);
            letter = first;
            name.setText(city.getCity());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickCity(city);
                }
            });
            all_city_layout.addView(row);
        }
    }

    @Override
    public void showHotCities(CityBean cityBean) {
        hot_city_grid.setAdapter(new HotCityGridAdapter(this, cityBean.getData()));
    }

    @Override
    public void showDistrict(DistrictSearchBean districtBean) {
        // Cleared first so that a repeated answer does not duplicate the districts.
        district_layout.removeAllViews();
        for (final DistrictSearchBean.DataBean district : districtBean.getData()) {
            View view = View.inflate(this, R.layout.location_history_item, null);
            TextView name = view.findViewById(R.id.city_name);
            name.setText(district.getText());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickDistrict(district);
                }
            });
            district_layout.addView(view);
        }
    }

    /**
     * 选择城市
     */
    private void pickCity(CityBean.DataBean city) {
        UserManager userManager = MyApplication.getUserManager();
        userManager.setSelectProvince(city.getProvince());
        userManager.setSelectCity(city.getCity());
        userManager.setSelectId(city.getId());
        userManager.setSelectText(city.getCity());
        // Clears any earlier district so it is not kept with the new city.
        userManager.setSelectDistrict("");
        userManager.setShowCity(city.getCity());
        userManager.setSelectCityType(2);
        // A non-zero type stops the locator's onLocationChanged from copying the located place
        // over this selection.
        userManager.setLocationType(1);
        locationChanged();
    }

    /**
     * 选择当前城市的区县
     */
    private void pickDistrict(DistrictSearchBean.DataBean district) {
        // Changes only the district fields. The selected province and city stay, since the
        // districts come from the current city's list.
        UserManager userManager = MyApplication.getUserManager();
        userManager.setSelectDistrict(district.getText());
        userManager.setSelectText(district.getText());
        userManager.setShowCity(district.getText());
        userManager.setDistrictId(district.getId());
        userManager.setSelectCityType(3);
        // Type 2 marks a district choice, as against 1 for a city in pickCity.
        userManager.setLocationType(2);
        locationChanged();
    }

    /**
     * 发出城市变化通知并返回
     */
    private void locationChanged() {
        // USER_CHANGING is a separate status from the locator's success and failure, and it is
        // posted before the screen closes.
        LocationInfo info = new LocationInfo();
        info.setLOCATION_STATUS(LocationInfo.USER_CHANGING);
        RxBus2.getInstance().post(info);
        finish();
    }

    @Override
    public void success(CityBean bean) {

    }

    @Override
    public void failed(CityBean bean) {

    }
}
