/*
 * Shows a paged, pull-to-refresh list of recommended stores for the located or chosen city, with a
 * header of shortcut images, a row of hot brand words and the city's weather. init subscribes to
 * location events on RxBus2, asks the presenter for brand words and page 1 of stores, and then
 * builds the adapter and the list header. The presenter answers through the StoreView callbacks
 * implemented here. The page counter times is shared by the refresh listeners, showCity,
 * handleStoreOptimize and failed. Page 1 replaces the rows, and later pages are appended both to
 * the adapter's list and to storeDataList, which row clicks read by position.
 */
package com.renrobex.silverlook.store.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.location.BDMapActivity;
import com.renrobex.silverlook.location.BDMapMarkerBean;
import com.renrobex.silverlook.location.LocationInfo;
import com.renrobex.silverlook.store.model.BrandBillboardBean;
import com.renrobex.silverlook.store.model.HotBrandWordsBean;
import com.renrobex.silverlook.store.model.StoreDetailTitleBean;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;
import com.renrobex.silverlook.store.model.TemperatureBean;
import com.renrobex.silverlook.store.presenter.StorePresenter;
import com.renrobex.silverlook.utils.ctmview.CustomToast;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;
import com.stx.xhb.xbanner.XBanner;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the screen and as the StoreView that its own presenter calls back, because
 * createBaseView returns this.
 */
public class StoreActivity extends BaseActivity<StorePresenter, StorePresenter.StoreView> implements StorePresenter.StoreView{
    Context mContext;
    /**
     * Stores received so far, in request order; null until the first page arrives. The positions
     * of the adapter rows index into this list when a row or its distance is clicked.
     */
    private List<StoreOptimizeBean.DataBean> storeDataList;
    /**
     * Subscription to location events; it is disposed in onDestroy.
     */
    private Disposable disposable;
    @BindView(R.id.list_view)
    PullToRefreshListView list_view;
    /**
     * Used only for the "no more data" message shown when a later page comes back empty.
     */
    private CustomToast myToast;
    /**
     * Page number sent with each store request. It is reset to 1 by pull-down and by a city
     * change, raised by one on each pull-up once page 1 has loaded, and lowered again when that
     * page fails.
     */
    private int times=1;
    private static final String TAG = "StoreActivity";
    @BindView(R.id.hot_brand_words_ll)
    LinearLayout mHotBrandWordsGroup;
    @BindView(R.id.store_search_layout)
    RelativeLayout store_search_layout;
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.weather_des)
    TextView weather_des;
    @BindView(R.id.u_loc)
    TextView u_loc;
    @BindView(R.id.top_right)
    RelativeLayout mTempRl;
    @BindView(R.id.back_jindian_iv)
    ImageView back_jindian_iv;
    @BindView(R.id.title)
    LinearLayout title;
    private StoreAdapter adapter;
    /**
     * The ListView inside list_view, kept together with headView so that a repeat call of
     * addHeadViewToStoreFgt removes and re-adds the same header instead of inflating a new one.
     */
    private ListView headViewlist;
    private View headView;
    /**
     * City value last handled by showCity. It starts empty, so the first showCity call with a
     * non-empty value loads the weather and page 1.
     */
    private String currentCity = "";
    private ArrayList<String> imgesUrl=new ArrayList<>();
    /**
     * Brand names of the hot word row. They are filled by the first response with entries, and
     * later responses are ignored while the list is non-empty.
     */
    private ArrayList<String> hotBrandWords;
    private ArrayList<String> mImageUrlH5Detail = new ArrayList<>();
    /**
     * Intent extra keys that StoreSearchActivity receives for a preset brand id and name.
     */
    private String SKIPTOSEARCH_TAG_ID="SKIPTOSEARCH_TAG_ID";
    private String SKIPTOSEARCH_TAG_NAME="SKIPTOSEARCH_TAG_NAME";
    private String TAG_H5_ACT = "TAG_H5_ACT";
    @Override
    public int getLayoutId() {
        return R.layout.act_store;
    }

    @Override
    public void init() {
        mContext=  this;
        // Tints the status bar with the rose red colour; the last argument is the library's alpha
        // value.
        StatusBarUtil.setColor(StoreActivity.this, ContextCompat.getColor(StoreActivity.this, R.color.rose_red_color),50);
        myToast=new CustomToast(mContext);
        // STATUS POSITIONING only shows a waiting text. A success or a user change runs showCity,
        // which reloads only when the city value differs from currentCity. Any other status is
        // ignored.
        disposable =RxBus2.getInstance().toObservable(LocationInfo.class).subscribe(new Consumer<LocationInfo>() {
            @Override
            public void accept(LocationInfo locationInfo) throws Exception {
                if(locationInfo.getLOCATION_STATUS()==LocationInfo.POSITIONING){
                    u_loc.setText("正在定位中");
                } else if(locationInfo.getLOCATION_STATUS()==LocationInfo.POSITIONING_SUCEESS){
                    showCity();
                }else if(locationInfo.getLOCATION_STATUS()==LocationInfo.USER_CHANGING){
                    showCity();
                }
            }
        });
        initHotBrand();
        getStoreOptimize();
        // The adapter starts with null data, so it shows no rows until setData creates its own
        // list.
        adapter=new StoreAdapter(mContext,null);
        list_view.setAdapter(adapter);
        // Pull-down reloads from page 1 together with the brand words; pull-up asks for the next
        // page.
        list_view.setMode(PullToRefreshBase.Mode.BOTH);
        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        mContext,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                list_view
                        .getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // The refresh header stays visible until stopRefresh ends it from a result or
                // failure callback.
                list_view.setRefreshing();
                times=1;
                // Requesting the words again has an effect only if no word was stored before,
                // since showHotBrandWords returns early once the list holds entries.
                initHotBrand();
                getStoreOptimize();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        mContext,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                list_view
                        .getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                list_view.setRefreshing();
                // Until page 1 has loaded, a pull-up asks for page 1 again.
                if(storeDataList!=null) times+=1;
                getStoreOptimize();
            }
        });
        showCity();
        addHeadViewToStoreFgt();
    }

    /**
     * Ends the refresh and the wait dialog first, so both stop even when the page is empty.
     */
    @Override
    public void handleStoreOptimize(StoreOptimizeBean result) {
        stopRefresh();
        closeWaitDialog();
        // An empty page after the first only shows the toast and changes no rows. An empty page 1
        // falls through and clears the list.
        if(result.getData().size()==0&&times!=1){
            myToast.show();
            myToast.showTime(2000);
            myToast.setMessage("没有更多数据了!");
            return;
        }
        // Page 1 replaces the rows: the adapter copies the entries into its own list, while
        // storeDataList keeps the response list itself. Later pages are added to both lists,
        // keeping the same order, because click handlers look up storeDataList by the adapter
        // position.
        if(times==1){
            adapter.setData(result.getData());
            storeDataList=result.getData();
        }else{
            adapter.addData(result.getData());
            storeDataList.addAll(result.getData());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG,"onPause");
        stopRefresh();
        Log.i("oooo","====onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("oooo","====onStop");
    }
    /**
     * 隐藏刷新状态
     */
    private void stopRefresh() {
        // Returns early when the list view is not bound, so a late callback does nothing here.
        if(list_view==null){
            return;
        }
        if (list_view.isRefreshing()) {
            list_view.onRefreshComplete();
        }
    }
    HeadViewHodler holder;
    /**
     * 添加头视图
     */
    private void addHeadViewToStoreFgt(){
        if(headViewlist==null){
            headViewlist=list_view.getRefreshableView();
        }
        else {
            headViewlist.removeHeaderView(headView);
        }
        if(headView!=null){
            holder= (HeadViewHodler) headView.getTag();
        }else{
            headView = LayoutInflater.from(mContext).inflate(R.layout.store_fgt_headview_layout,null, false);
            holder=new HeadViewHodler(headView);
            headView.setTag(holder);
        }
        initHeadViewListener(holder);
        headViewlist.addHeaderView(this.headView);
    }
    private void initHotBrand(){
        // The result arrives in showHotBrandWords.
        mPresenter.getHotBrandWord();
    }
    @Override
    public void showHotBrandWords(HotBrandWordsBean hotBrandWordsBean) {
        // Names and ids are gathered in two parallel lists, so index i in one matches index i in
        // the other.
        if(hotBrandWords == null){
            hotBrandWords = new ArrayList<>();
        }
        if(hotBrandWords.size()>0)return;
        // Final so that every click listener below captures this same list of ids.
        final ArrayList<String> idlist = new ArrayList<>();
        for(int i = 0; i<hotBrandWordsBean.getData().size(); i++){
            hotBrandWords.add(hotBrandWordsBean.getData().get(i).getBrandName());
            idlist.add(hotBrandWordsBean.getData().get(i).getBrandId());
        }
        // Each child is filled by index; children beyond the entries received stay as they are.
        // The index is stored as the tag so that a click can look up both the name and the id.
        for(int i = 0; i < mHotBrandWordsGroup.getChildCount() && i < hotBrandWords.size(); i++){
            ((TextView)mHotBrandWordsGroup.getChildAt(i)).setText(hotBrandWords.get(i));
            mHotBrandWordsGroup.getChildAt(i).setTag(i);
            mHotBrandWordsGroup.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, StoreSearchActivity.class);
                    int index=(Integer) v.getTag();
                    // The search screen opens only when both the name and the id at that index are
                    // non-empty; otherwise the click does nothing.
                    if(!TextUtils.isEmpty(hotBrandWords.get(index))&&!TextUtils.isEmpty(idlist.get(index))){
                        intent.putExtra(SKIPTOSEARCH_TAG_ID,idlist.get(index));
                        intent.putExtra(SKIPTOSEARCH_TAG_NAME,hotBrandWords.get(index));
                        startActivity(intent);
                    }
                }
            });
        }
    }
    /**
     * Looks up the header's three shortcut images and its banner once, so the holder can be kept
     * as the header's tag and reused.
     */
    static class HeadViewHodler{
        ImageView store_bsrm_iv;
        ImageView store_ppbj_iv;
        ImageView store_youhui_iv;
        XBanner mBanner;
        public HeadViewHodler(View view){
            store_bsrm_iv= view.findViewById(R.id.store_bsrm_iv);
            store_ppbj_iv= view.findViewById(R.id.store_ppbj_iv);
            store_youhui_iv= view.findViewById(R.id.store_youhui_iv);
            mBanner= view.findViewById(R.id.mBanner);
        }
    }
    /**
     * Each shortcut image opens its own screen, with no extras.
     */
    private void initHeadViewListener(HeadViewHodler holder){
        holder.store_bsrm_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,NearbyHotStoreActivity.class));
            }
        });
        holder.store_ppbj_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,BrandQuoteActivity.class));
            }
        });
        holder.store_youhui_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,DiscountsActivity.class));
            }
        });
    }
    /**
     * Rows of the store list. It holds its own list, separate from storeDataList: setData replaces
     * the contents and addData appends to them.
     */
    private class StoreAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater layoutInflater;
        private List<StoreOptimizeBean.DataBean> data;
        public StoreAdapter(Context content, List<StoreOptimizeBean.DataBean> data) {
            this.context = content;
            layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.data=data;
        }
        @Override
        public int getCount() {
            // data is null until the first setData call, which gives zero rows.
            if(data!=null){
                return data.size();
            }
            return 0;
        }
        @Override
        public StoreOptimizeBean.DataBean getItem(int position) {
            return data.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so no row has an id of its own.
            return 0;
        }
        public void setData(List<StoreOptimizeBean.DataBean> data) {
            // The list is created on the first call. Later calls clear it and copy the new entries
            // in, so the caller's list is not held here.
            if(this.data==null){
                this.data=new ArrayList<>();
            }
            this.data.clear();
            if(data!=null){
                this.data.addAll(data);
            }
            notifyDataSetChanged();
        }
        public void addData(List<StoreOptimizeBean.DataBean> data) {
            if(data!=null){
                this.data.addAll(data);
            }
            notifyDataSetChanged();
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row brings its holder in the tag. A new row is inflated and its holder is
            // stored as the tag for later reuse.
            StoreFragment.ViewHolder viewHolder=null;
            if (convertView != null) {
                viewHolder = (StoreFragment.ViewHolder) convertView.getTag();
            } else {
                convertView = layoutInflater.inflate(R.layout.store_collection_item, parent, false);
                viewHolder = new StoreFragment.ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            viewHolder.address.setText(data.get(position).getStoreData().getStreetName());
            viewHolder.business_hours.setText(data.get(position).getStoreData().getBusinessHours());
            viewHolder.store_name.setText(data.get(position).getStoreData().getStoreName());
            viewHolder.distance.setText(data.get(position).getStoreData().getRangeMeter());
            viewHolder.heat.setText(data.get(position).getStoreData().getRealClickAmount());
            Glide.with(context)
                    .load(data.get(position).getStoreData().getStoreImage())
                    .fitCenter()
                    .error(R.mipmap.icon_img_error)
                    .placeholder(R.mipmap.icon_img_error)
                    .into(viewHolder.picture);
            // Listeners are set again on every bind, so they capture this row's position. The row
            // click sends the store's id, longitude and latitude, read from storeDataList, to the
            // details screen.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    StoreOptimizeBean.DataBean.StoreDataBean bean=storeDataList.get(position).getStoreData();
                    // Concatenating the id with an empty string turns it into a String.
                    bundle.putParcelable("StoreDetailTitleBean",new StoreDetailTitleBean(bean.getId()+"",bean.getStoreLongitude(),bean.getStoreLatitude()));
                    Intent intent = new Intent(mContext, StoreDetailsActivity.class);
                    intent.putExtra(Constants.BUNDLE_PARCLER,bundle);
                    startActivity(intent);
                }
            });
            // Clicking the distance text opens the map screen with one marker for this store.
            viewHolder.distance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putParcelableArrayList("BDMapMarkerBean", (ArrayList) prepareBDmarerList(position));
                    Intent intent = new Intent(mContext, BDMapActivity.class);
                    intent.putExtra(Constants.BUNDLE_PARCLER,bundle);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
    /**
     * Fields are filled by ButterKnife.bind through StoreActivity$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.picture)
        ImageView picture;
        @BindView(R.id.store_name)
        TextView store_name;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.business_hours)
        TextView business_hours;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.heat)
        TextView heat;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * The presenter is created here and answers through the StoreView returned by createBaseView.
     */
    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter();
    }

    @Override
    protected StorePresenter.StoreView createBaseView() {
        return this;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    public void setData() {

    }

    @Override
    public void handleAd() {

    }

    @Override
    public void failed(Object msg) {
        // A failed store page (msg is its number) is asked for again by the next pull-up.
        if(msg!=null&&times>1) times--;
        // Ends the refresh and the wait dialog whether or not the page counter was lowered.
        stopRefresh();
        closeWaitDialog();
    }

    @Override
    public void handleTemp(TemperatureBean bean) {
        mTempRl.setVisibility(View.VISIBLE);
        temperature.setText(bean.getData().getTemperature()+"℃");
        weather_des.setText(bean.getData().getType());
    }

    @Override
    public void success(Object msg) {

    }

    @OnClick({R.id.top_left,R.id.store_search_layout,R.id.back_jindian_iv})
    void onClick(View view){
        switch (view.getId()){
            case R.id.top_left:
                startActivity(new Intent(mContext,CityPickerActivity.class));
                break;
            case R.id.store_search_layout:
                startActivity(new Intent(mContext,StoreSearchActivity.class));
                break;
            case R.id.back_jindian_iv:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sends the current page and the selected city to the presenter. The result arrives in
     * handleStoreOptimize, or in failed when the request fails. For example, with times at 3 the
     * page argument is "3".
     */
    private void getStoreOptimize(){
        showWaitDialog();
        String isPosition ="";
        // isPosition is "1" when the shown location text equals the located city or district, and
        // "0" when it shows a chosen place.
        if(u_loc.getText().equals(MyApplication.getUserManager().getCity()) || u_loc.getText().equals(MyApplication.getUserManager().getDistrict())){
            isPosition = "1";//当前城市
        } else {
            isPosition = "0";//选择的城市
        }
        // Location type 2 also sends the selected district; the other types send an empty
        // district.
        if(MyApplication.getUserManager().getLocationType()==2){
            mPresenter.gainStoreOptimize("", MyApplication.getUserManager().getSelectCity(), MyApplication.getUserManager().getSelectDistrict(), isPosition, String.valueOf(times));
        } else {
            mPresenter.gainStoreOptimize("", MyApplication.getUserManager().getSelectCity(), "", isPosition, String.valueOf(times));
        }
    }

    @Override
    public void showBannerUrlList(BrandBillboardBean msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends the location events, so none reach this screen's views after it is
        // destroyed.
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Shows the place for the current location type and reloads only when the tracked value
     * changes. On a change it requests the weather with the user's longitude and latitude, resets
     * times to 1 and asks for page 1. For example, at start currentCity is empty, so type 0 with a
     * known city loads everything. A later event with the same city only updates the text.
     */
    private void showCity(){
        if(MyApplication.getUserManager().getLocationType()==0){
            // Type 0 waits until a located city is known; the other types do not check for an
            // empty value.
            if(!TextUtils.isEmpty(MyApplication.getUserManager().getCity())){
                u_loc.setText(MyApplication.getUserManager().getCity());
                if(!currentCity.equals(MyApplication.getUserManager().getCity())){
                    mPresenter.gainTemp(MyApplication.getUserManager().getCity(),MyApplication.getUserManager().getLongitude(),MyApplication.getUserManager().getLatitude());
                    times=1;
                    getStoreOptimize();
                }
                currentCity=MyApplication.getUserManager().getCity();
            }
        }
        else if(MyApplication.getUserManager().getLocationType()==1){
            u_loc.setText(MyApplication.getUserManager().getSelectCity());
            if(!currentCity.equals(MyApplication.getUserManager().getShowCity())){
                mPresenter.gainTemp(MyApplication.getUserManager().getShowCity(),MyApplication.getUserManager().getLongitude(),MyApplication.getUserManager().getLatitude());
                times=1;
                getStoreOptimize();
            }
            currentCity=MyApplication.getUserManager().getShowCity();
        } else  if(MyApplication.getUserManager().getLocationType()==2){
            u_loc.setText(MyApplication.getUserManager().getSelectDistrict());
            if(!currentCity.equals(MyApplication.getUserManager().getSelectDistrict())){
                mPresenter.gainTemp(MyApplication.getUserManager().getSelectDistrict(),MyApplication.getUserManager().getLongitude(),MyApplication.getUserManager().getLatitude());
                times=1;
                getStoreOptimize();
            }
            currentCity=MyApplication.getUserManager().getShowCity();
        }
    }
    /**
     * Builds a one-element marker list for the map screen from the stored store at that position.
     * LatLng takes the latitude first, and both coordinates are parsed from strings with
     * Double.parseDouble, which throws on text that is not a number.
     */
    private List<BDMapMarkerBean> prepareBDmarerList(int position){
        List<BDMapMarkerBean> beanList = new ArrayList<>();
        BDMapMarkerBean bean=new BDMapMarkerBean(storeDataList.get(position).getStoreData().getStoreName(),
                storeDataList.get(position).getStoreData().getRangeMeter(),
                new LatLng(Double.parseDouble(storeDataList.get(position).getStoreData().getStoreLatitude()),Double.parseDouble(storeDataList.get(position).getStoreData().getStoreLongitude())),
                storeDataList.get(position).getStoreData().getStreetName());
        beanList.add(bean);
        return beanList;
    }
}
