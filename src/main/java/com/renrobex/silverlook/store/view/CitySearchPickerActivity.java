/*
 * Lets the user pick a city or district, either by typing a keyword or by tapping an earlier
 * search. The choice is stored in the user manager, announced on RxBus2, and then MainActivity is
 * opened. init loads the search history through LocationPresenter and wires up the result list and
 * the text watcher. The presenter answers through CitySearchView callbacks that this activity
 * implements itself. The shared type field records which request was sent last, so success and
 * failed can tell a history load or clear from a keyword search.
 */
package com.renrobex.silverlook.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.location.LocationInfo;
import com.renrobex.silverlook.main.MainActivity;
import com.renrobex.silverlook.store.model.CitySearchBean;
import com.renrobex.silverlook.store.model.LocationHistoryBean;
import com.renrobex.silverlook.store.presenter.LocationPresenter;
import com.renrobex.silverlook.store.view.adapter.ResultListAdapter;
import com.renrobex.silverlook.utils.CommonUtils;
import com.renrobex.silverlook.widget.view.AutoLineList;

import java.util.List;

public class CitySearchPickerActivity extends BaseActivity<LocationPresenter, LocationPresenter.CitySearchView> implements LocationPresenter.CitySearchView {
    public static final String KEY_PICKED_CITY = "picked_city";
    @BindView(R.id.title)
    LinearLayout title;//标题
    @BindView(R.id.search)
    TextView search;//搜索
    @BindView(R.id.et_search)
    EditText et_search;//搜索输入框
    private ViewGroup emptyView;//无搜索结果
    @BindView(R.id.history_layout)
    AutoLineList history_layout;//搜索历史列表
    @BindView(R.id.location_history_layout)
    RelativeLayout location_history_layout;//历史搜索layout
    /**
     * Written in init, onClick and the text watcher, and read only in success and failed, which
     * could not otherwise tell which request a LocationHistoryBean answers.
     */
    private int type = 0;//0-初始化获取搜索历史  1--清空历史搜索 2--城市模糊搜索

    @Override
    protected LocationPresenter createPresenter() {
        return new LocationPresenter();
    }

    @Override
    protected LocationPresenter.CitySearchView createBaseView() {
        // The activity itself is the view, so presenter results come back to showCitySearch,
        // success and failed.
        return this;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public void setData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_city_search;
    }

    @Override
    public void init() {
        //设置状态栏颜色
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);
        // The history request is keyed by the phone's unique code from the setting manager; its
        // answer reaches success or failed while type is 0.
        mPresenter.getLocationSearchHistory(MyApplication.getSettingManager().getmPhoneUniquecode());
        type = 0;

        // Starts with no rows; showCitySearch fills it through changeData.
        mResultAdapter = new ResultListAdapter(this, null);
        emptyView = findViewById(R.id.empty_view);

        mResultListView = findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //获取区县
                MyApplication.getUserManager().setSelectDistrict(mResultAdapter.getItem(i).getArea());
                MyApplication.getUserManager().setSelectProvince(mResultAdapter.getItem(i).getProvince());
                MyApplication.getUserManager().setSelectCity(mResultAdapter.getItem(i).getCity());
                MyApplication.getUserManager().setSelectText(mResultAdapter.getItem(i).getText());
                // The result's type is a numeric string; a non-numeric value makes parseInt throw
                // NumberFormatException, and the click stops here.
                MyApplication.getUserManager().setSelectCityType(Integer.parseInt(mResultAdapter.getItem(i).getType()));
                MyApplication.getUserManager().setSelectId(mResultAdapter.getItem(i).getId());
                MyApplication.getUserManager().setLocationType(1);
                // The shown name follows the stored type: 2 shows the city and 3 shows the area,
                // so a type "3" result with area X shows X. Any other type keeps the previous show
                // text.
                switch (MyApplication.getUserManager().getSelectCityType()) {
                    case 2:
                        MyApplication.getUserManager().setShowCity(mResultAdapter.getItem(i).getCity());
                        break;
                    case 3:
                        MyApplication.getUserManager().setShowCity(mResultAdapter.getItem(i).getArea());
                        break;
                }
                // Records the pick through the presenter with an empty first argument plus the
                // result's type and id.
                mPresenter.saveSearch("", mResultAdapter.getItem(i).getType(), mResultAdapter.getItem(i).getId());

                //发出城市变化通知
                LocationInfo event = new LocationInfo();
                event.setLOCATION_STATUS(LocationInfo.USER_CHANGING);
                RxBus2.getInstance().post(event);
                // The change event is posted before MainActivity starts, and finish closes this
                // screen.
                Intent intent = new Intent(CitySearchPickerActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        search.setVisibility(View.GONE);
        et_search.setVisibility(View.VISIBLE);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = editable.toString();
                // An emptied box hides both the result list and the empty view and sends no
                // request.
                if (TextUtils.isEmpty(keyword)) {
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    mResultListView.setVisibility(View.VISIBLE);
                    // Each non-empty edit sends a new search, one per keystroke; type 2 then makes
                    // success ignore history responses.
                    mPresenter.searchCity(keyword);

                    type = 2;

                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard of et_search each time the screen pauses.
        CommonUtils.hideKeyBorad(et_search,CitySearchPickerActivity.this);
    }

    private ResultListAdapter mResultAdapter;
    private ListView mResultListView;

    @OnClick({R.id.left_back, R.id.delete})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.delete:
                // Set before the request so that its answer is handled as a clear of the history.
                type = 1;
                mPresenter.deleteLocationSearchHistory(MyApplication.getSettingManager().getmPhoneUniquecode(), "1");
                break;
            default:
                break;
        }
    }

    @Override
    public void showCitySearch(CitySearchBean bean) {
        List<CitySearchBean.DataBean> cities = bean.getData();
        // A null or empty list shows the empty view in place of the list and its earlier rows.
        if (cities == null || cities.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            mResultListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            // changeData replaces the adapter's rows with the new matches; the list itself was
            // made visible by the text watcher.
            mResultAdapter.changeData(cities);
        }
    }

    /**
     * 点击搜索历史事件
     */
    public void searchHistoryClick(final LocationHistoryBean.DataBean bean) {
        // Province is always cleared, because only text, id and type are read from the history
        // entry.
        MyApplication.getUserManager().setSelectProvince("");
        MyApplication.getUserManager().setSelectText(bean.getText());
        MyApplication.getUserManager().setSelectId(bean.getId());
        // Type 2 stores the text as the city with location type 1, and type 3 stores it as the
        // district with location type 2. Other types change only province, text and id. A
        // non-numeric type makes parseInt throw.
        switch (Integer.parseInt(bean.getType())) {
            case 2:
                MyApplication.getUserManager().setSelectCity(bean.getText());
                MyApplication.getUserManager().setSelectDistrict("");
                MyApplication.getUserManager().setShowCity(bean.getText());
                MyApplication.getUserManager().setSelectCityType(2);
                MyApplication.getUserManager().setLocationType(1);
                break;
            case 3:
                MyApplication.getUserManager().setSelectCity("");
                MyApplication.getUserManager().setSelectDistrict(bean.getText());
                MyApplication.getUserManager().setShowCity(bean.getText());
                MyApplication.getUserManager().setSelectCityType(3);
                MyApplication.getUserManager().setLocationType(2);
                break;
        }

        //发出城市变化通知
        LocationInfo event = new LocationInfo();
        event.setLOCATION_STATUS(LocationInfo.USER_CHANGING);
        RxBus2.getInstance().post(event);
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void success(LocationHistoryBean bean) {
        // Types 0 and 1 both add rows from the returned list; a response while type is 2 changes
        // nothing.
        if (type == 0 || type == 1) {
            if (bean.getData() != null && bean.getData().size() > 0) {
                for (int i = 0; i < bean.getData().size(); i++) {
                    // Held in a final local so each row's listener passes its own entry to
                    // searchHistoryClick.
                    final LocationHistoryBean.DataBean dataBean = bean.getData().get(i);
                    View view = View.inflate(this, R.layout.location_history_item, null);
                    TextView city_name = view.findViewById(R.id.city_name);
                    city_name.setText(dataBean.getText());
                    city_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchHistoryClick(dataBean);
                        }
                    });
                    // Rows are appended to history_layout after any children it already holds.
                    history_layout.addView(view);
                }
            } else {
                // A null or empty list hides the whole history section, as when a clear leaves no
                // entries.
                location_history_layout.setVisibility(View.GONE);
                history_layout.setVisibility(View.GONE);
            }
        } else if (type == 2) {

        }
    }

    @Override
    public void failed(LocationHistoryBean bean) {
        // Only a failed initial load hides the history section; the wait dialog is closed for
        // every type.
        if (type == 0) {
            location_history_layout.setVisibility(View.GONE);
            history_layout.setVisibility(View.GONE);
        } else if (type == 1) {

        } else if (type == 2) {

        }
        closeWaitDialog();
    }
}
