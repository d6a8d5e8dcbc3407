/*
 * Shows the store tab: a pull-to-refresh list of stores under a header with a banner, four
 * shortcut entries and hot brand words, plus the current place name and its weather. init
 * subscribes to location events, asks the presenter for hot brands and banner images, sets up the
 * list and its refresh listener, shows the place and adds the header. The presenter answers
 * through showHotBrandWords, showBannerUrlList, handleTemp, handleStoreOptimize and failed, which
 * fill the views. The page counter times is shared by the refresh listener, showCity,
 * handleStoreOptimize and failed. storeDataList holds the same items as the adapter, and the row
 * click handlers read it by position.
 */
package com.renrobex.silverlook.store.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseFragment;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.fashion.view.FashionChoiceActivity;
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
import com.renrobex.silverlook.widget.view.ImageCycleView;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;
import com.stx.xhb.xbanner.XBanner;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页内门店模块的页面
 */

public class StoreFragment extends BaseFragment<StorePresenter, StorePresenter.StoreView> implements StorePresenter.StoreView {
    //热门品牌名
    private ArrayList<String> hotBrandWords;

    /**
     * showHotBrandWords fills the children of this group in order and casts each one to TextView.
     */
    @BindView(R.id.hot_brand_words_ll)
    LinearLayout mHotBrandWordsGroup;
    @BindView(R.id.list_view)
    PullToRefreshListView list_view;

    /**
     * Starts with no data, so the list is empty until the first store page arrives.
     */
    private StoreAdapter adapter;
    //当前页码
    private int times = 1;
    /**
     * Holds the location subscription made in init so that onDestroy can dispose it.
     */
    private Disposable disposable;

    /**
     * Inflated once and reused on later calls; its HeadViewHodler travels as the view's tag.
     */
    private View headView;
    /**
     * The ListView inside list_view, taken on the first addHeadViewToStoreFgt call.
     */
    private ListView headViewlist;
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.weather_des)
    TextView weather_des;
    @BindView(R.id.top_right)
    RelativeLayout mTempRl;
    @BindView(R.id.u_loc)
    TextView u_loc;
    @BindView(R.id.title)
    LinearLayout title;
    private CustomToast myToast;
    /**
     * The place the last weather and store request was made for. showCity compares against it so
     * the same place is not fetched again. It starts empty, so the first place with a name
     * triggers a fetch.
     */
    private String currentCity = "";

    /**
     * Null until the first store page arrives. After that, it holds the same rows in the same
     * order as the adapter, so a row position indexes both.
     */
    private List<StoreOptimizeBean.DataBean> storeDataList;
    private static final String TAG = "StoreFragment";
    @BindView(R.id.store_search_layout)
    RelativeLayout store_search_layout;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    public void setData() {
    }

    /**
     * The header is added last, after showCity, so holder is null until then; showBannerUrlList
     * reads holder.
     */
    @Override
    public void init() {
        myToast = new CustomToast(getActivity());
        // Statuses other than these three leave the label unchanged.
        disposable = RxBus2.getInstance().toObservable(LocationInfo.class).subscribe(new Consumer<LocationInfo>(){
            @Override
            public void accept(LocationInfo info) throws Exception {
                if(info.getLOCATION_STATUS() == LocationInfo.POSITIONING){
                    u_loc.setText("正在定位中");
                }else if(info.getLOCATION_STATUS() == LocationInfo.POSITIONING_SUCEESS){
                    showCity();
                }else if(info.getLOCATION_STATUS() == LocationInfo.USER_CHANGING){
                    showCity();
                }
            }
        });
        initHotBrand();
        initBannerData();
        adapter = new StoreAdapter(mContext,null);
        list_view.setAdapter(adapter);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        list_view.setMode(PullToRefreshBase.Mode.BOTH);
        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Shows the time of this refresh as the last-updated text.
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                list_view.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                list_view.setRefreshing();
                // Resets to page 1 so that the answer replaces the list instead of appending to
                // it.
                times = 1;
                initBannerData();
                initHotBrand();
                getStoreOptimize();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                list_view.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                list_view.setRefreshing();
                // Each pull-up asks for the next page, e.g. after pages 1 and 2 it requests "3";
                // while page 1 has not loaded, it asks for page 1 again.
                if(storeDataList != null) times++;
                getStoreOptimize();
            }
        });

        // showCity may already send the first store request, with times at 1.
        showCity();
        addHeadViewToStoreFgt();
    }

    @Override
    public void handleAd() {

    }

    /**
     * The page number in times decides how a store page is used; the dialog and refresh animation
     * are closed for every answer.
     */
    @Override
    public void handleStoreOptimize(StoreOptimizeBean bean) {
        stopRefresh();
        closeWaitDialog();
        // An empty page after the first, e.g. an empty page 3, shows a message for 2000 ms and
        // keeps the list. An empty first page clears the list.
        if(bean.getData().size() == 0 && times != 1){
            myToast.show();
            myToast.showTime(2000);
            myToast.setMessage("没有更多数据了!");
            return;
        }
        // Page 1 replaces the adapter's rows and storeDataList. A later page appends the same
        // items to both, which keeps positions aligned.
        if(times == 1){
            adapter.setData(bean.getData());
            storeDataList = bean.getData();
        }else{
            adapter.addData(bean.getData());
            storeDataList.addAll(bean.getData());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // Ends a refresh animation that is still running when the page is left.
        stopRefresh();
        Log.i("oooo","====onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("oooo","====onStop");
    }

    private void stopRefresh(){
        // list_view can be null here, so the method returns early.
        if(list_view == null){
            return;
        }
        if(list_view.isRefreshing()){
            list_view.onRefreshComplete();
        }
    }

    /**
     * 往智选门店里添加头部布局
     */
    private void addHeadViewToStoreFgt() {
        // The first call caches the ListView. A later call removes the old header first, so the
        // header is never added twice.
        if(headViewlist == null){
            headViewlist = list_view.getRefreshableView();
        }else{
            headViewlist.removeHeaderView(headView);
        }
        // A reused header gets its existing holder back from the tag instead of looking the views
        // up again.
        if(headView != null){
            holder = (HeadViewHodler)headView.getTag();
        }else{
            headView = LayoutInflater.from(mContext).inflate(R.layout.store_fgt_headview_layout,null,false);
            holder = new HeadViewHodler();
            holder.mBanner = headView.findViewById(R.id.mBanner);
            holder.nearby_hot = headView.findViewById(R.id.nearby_hot);
            holder.brand_queto_layout = headView.findViewById(R.id.brand_queto_layout);
            holder.discounts_layout = headView.findViewById(R.id.discounts_layout);
            holder.fashion_choice_layout = headView.findViewById(R.id.fashion_choice_layout);
            headView.setTag(holder);
        }
        // The listeners are set again on every call, then the header goes in front of the store
        // rows.
        initHeadViewListener(holder);
        headViewlist.addHeaderView(headView);
    }

    /**
     * The header's holder, read by showBannerUrlList; it is null until addHeadViewToStoreFgt runs.
     */
    HeadViewHodler holder;
    /**
     * Views inside the list header, looked up once by id.
     */
    static class HeadViewHodler {
        ImageCycleView mViewPager;
        XBanner mBanner;
        LinearLayout nearby_hot;
        LinearLayout brand_queto_layout;
        LinearLayout discounts_layout;
        LinearLayout fashion_choice_layout;
    }

    private void initHotBrand() {
        // The answer arrives in showHotBrandWords.
        mPresenter.getHotBrandWord();
    }

    private void initBannerData(){
        // The answer arrives in showBannerUrlList.
        mPresenter.gainBrandImageUrl("1");
    }

    /**
     * Extra keys under which a tapped hot brand's id and name go to StoreSearchActivity.
     */
    private String SKIPTOSEARCH_TAG_ID = "SKIPTOSEARCH_TAG_ID";
    private String SKIPTOSEARCH_TAG_NAME = "SKIPTOSEARCH_TAG_NAME";
    @Override
    public void showHotBrandWords(HotBrandWordsBean bean) {
        //热门品牌id
        final ArrayList<String> idlist;
        // The words are filled in only once. A later answer, e.g. after a pull-down refresh,
        // returns early while hotBrandWords has entries.
        if(hotBrandWords == null){
            hotBrandWords = new ArrayList<>();
        }
        if(hotBrandWords.size() > 0){
            return;
        }
        // Names and ids are added in step, so one index gives a brand's name and its id; the click
        // listeners keep this list.
        idlist = new ArrayList<>();
        for (int i = 0; i < bean.getData().size(); i++) {
            hotBrandWords.add(bean.getData().get(i).getBrandName());
            idlist.add(bean.getData().get(i).getBrandId());
        }
        // Each child must be a TextView; children beyond the brands received stay as they are.
        // The child's index is stored as its tag for the click lookup.
        for (int i = 0; i < mHotBrandWordsGroup.getChildCount() && i < hotBrandWords.size(); i++) {
            ((TextView) (mHotBrandWordsGroup.getChildAt(i))).setText(hotBrandWords.get(i));
            mHotBrandWordsGroup.getChildAt(i).setTag(i);
            mHotBrandWordsGroup.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), StoreSearchActivity.class);
                    int index = (int) v.getTag();
                    // A brand with an empty name or id opens nothing.
                    if(TextUtils.isEmpty(hotBrandWords.get(index)) || TextUtils.isEmpty(idlist.get(index))){
                        return;
                    }
                    intent.putExtra(SKIPTOSEARCH_TAG_ID,idlist.get(index));
                    intent.putExtra(SKIPTOSEARCH_TAG_NAME,hotBrandWords.get(index));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The image and H5 lists run in parallel by banner position.
     */
    private ArrayList<String> imgesUrl = new ArrayList<>();
    private ArrayList<String> mImageUrlH5Detail = new ArrayList<>();
    @Override
    public void showBannerUrlList(BrandBillboardBean bean) {
        // Both lists are cleared together so that one banner position indexes the image and the
        // H5 page of the same entry.
        if(imgesUrl.size() > 0){
            imgesUrl.clear();
            mImageUrlH5Detail.clear();
        }
        for (int i = 0; i < bean.getData().size(); i++) {
            imgesUrl.add(i, bean.getData().get(i).getBannerImage());
            mImageUrlH5Detail.add(i,bean.getData().get(i).getH5Url());
        }
        // The banner is fed the image URL list; loadBanner and the click listener then index both
        // lists by the banner's position.
        holder.mBanner.setData(imgesUrl,null);
        holder.mBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // An empty URL loads nothing into that page's view.
                if(!TextUtils.isEmpty(imgesUrl.get(position))){
                    Glide.with(getActivity()).load(imgesUrl.get(position)).fitCenter()
                            .error(R.mipmap.icon_img_error)
                            .placeholder(R.mipmap.city_hot_brand_error_icon)
                            .into((ImageView) view);
                }
            }
        });
        holder.mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // An entry without an H5 page does not open a detail page.
                if(!TextUtils.isEmpty(mImageUrlH5Detail.get(position))){
                    Intent intent = new Intent(getActivity(), BrandBillboardH5Act.class);
                    intent.putExtra(TAG_H5_ACT,mImageUrlH5Detail.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Extra key that carries the H5 page address to BrandBillboardH5Act.
     */
    private String TAG_H5_ACT = "TAG_H5_ACT";

    /**
     * Each of the four header entries opens its own activity; no data is passed.
     */
    private void initHeadViewListener(HeadViewHodler hodler) {
        hodler.nearby_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,NearbyHotStoreActivity.class));
            }
        });

        hodler.brand_queto_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,BrandQuoteActivity.class));
            }
        });

        hodler.discounts_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,DiscountsActivity.class));
            }
        });

        hodler.fashion_choice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,FashionChoiceActivity.class));
            }
        });
    }

    /**
     * The wait dialog shown here is closed by handleStoreOptimize or failed.
     */
    private void getStoreOptimize(){
         showWaitDialog();
        String isNearLocal = "";
        // isNearLocal is "1" when the label shows the located city or district, e.g. the label
        // equals getCity(). Otherwise it is "0", as for a city picked by hand.
        if(u_loc.getText().equals(MyApplication.getUserManager().getCity())
                || u_loc.getText().equals(MyApplication.getUserManager().getDistrict())){
            isNearLocal = "1";
        }else{
            isNearLocal = "0";
        }

        // With location type 2, the selected district goes along with the selected city. Any other
        // type sends an empty district. The page number is sent as text, e.g. "3".
        if(MyApplication.getUserManager().getLocationType() == 2){
            mPresenter.gainStoreOptimize("",
                    MyApplication.getUserManager().getSelectCity(),
                    MyApplication.getUserManager().getSelectDistrict(),
                    isNearLocal,String.valueOf(times));
        }else{
            mPresenter.gainStoreOptimize("",MyApplication.getUserManager().getSelectCity(),
                    "",isNearLocal,String.valueOf(times));
        }
    }

    /**
     * top_left opens the city picker; the search bar opens the store search.
     */
    @OnClick({R.id.top_left,R.id.store_search_layout})
    void onClick(View view){
        switch(view.getId()){
            case R.id.top_left:
                startActivity(new Intent(mContext,CityPickerActivity.class));
                break;
            case R.id.store_search_layout:
                startActivity(new Intent(mContext, StoreSearchActivity.class));
                break;
        }
    }

    private void showCity(){
        // Type 0 uses the located city and does nothing while that name is empty. Type 1 shows the
        // selected city, and type 2 shows the selected district.
        if(MyApplication.getUserManager().getLocationType() == 0){
            if(!TextUtils.isEmpty(MyApplication.getUserManager().getCity())){
                u_loc.setText(MyApplication.getUserManager().getCity());
                if(!currentCity.equals(MyApplication.getUserManager().getCity())){
                    mPresenter.gainTemp(MyApplication.getUserManager().getCity(),
                            MyApplication.getUserManager().getLongitude(),
                            MyApplication.getUserManager().getLatitude());
                    // A place change restarts paging at page 1, so the new place's stores replace
                    // the old list; weather is asked for the same place.
                    times = 1;
                    getStoreOptimize();
                }
                currentCity = MyApplication.getUserManager().getCity();
            }
        }else if(MyApplication.getUserManager().getLocationType() == 1){
            u_loc.setText(MyApplication.getUserManager().getSelectCity());
            if(!currentCity.equals(MyApplication.getUserManager().getShowCity())){
                mPresenter.gainTemp(MyApplication.getUserManager().getShowCity(),
                        MyApplication.getUserManager().getLongitude(),
                        MyApplication.getUserManager().getLatitude());
                times = 1;
                getStoreOptimize();
            }
            currentCity = MyApplication.getUserManager().getShowCity();
        }else if(MyApplication.getUserManager().getLocationType() == 2){
            u_loc.setText(MyApplication.getUserManager().getSelectDistrict());
            if(!currentCity.equals(MyApplication.getUserManager().getSelectDistrict())){
                mPresenter.gainTemp(MyApplication.getUserManager().getSelectDistrict(),
                        MyApplication.getUserManager().getLongitude(),
                        MyApplication.getUserManager().getLatitude());
                times = 1;
                getStoreOptimize();
            }
            currentCity = MyApplication.getUserManager().getShowCity();
        }
    }

    @Override
    protected StorePresenter.StoreView createBaseView() {
        return this;
    }

    @Override
    public void success(Object data) {

    }

    @Override
    public void failed(Object msg) {
        // A failed store page (msg is its number) is asked for again by the next pull-up.
        if(msg != null && times > 1) times--;
        // Closes the refresh animation and wait dialog, just as a successful answer does.
        stopRefresh();
        closeWaitDialog();
    }

    @Override
    protected StorePresenter createPresenter() {
        return new StorePresenter();
    }


    @Override
    public void handleTemp(TemperatureBean bean) {
        // The weather block becomes visible only after the first answer. The degree sign is
        // appended to the value, e.g. 25 becomes "25℃".
        mTempRl.setVisibility(View.VISIBLE);
        temperature.setText(bean.getData().getTemperature() + "℃");
        weather_des.setText(bean.getData().getType());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a one-marker list for the row at position from storeDataList. The latitude and
     * longitude are stored as text and parsed with Double.parseDouble, so a non-numeric value
     * throws NumberFormatException.
     */
    private List<BDMapMarkerBean> prepareBDmarerList(int position){
        List<BDMapMarkerBean> list = new ArrayList<>();
        list.add(new BDMapMarkerBean(storeDataList.get(position).getStoreData().getStoreName(),
                storeDataList.get(position).getStoreData().getRangeMeter(),
                new LatLng(Double.parseDouble(storeDataList.get(position).getStoreData().getStoreLatitude()),
                        Double.parseDouble(storeDataList.get(position).getStoreData().getStoreLongitude())),
                storeDataList.get(position).getStoreData().getStreetName()));
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable is only null if init never ran.
        if(disposable != null){
            disposable.dispose();
        }
    }

    /**
     * Rows come from its own data list: setData replaces that list and addData appends to it.
     */
    private class StoreAdapter extends BaseAdapter{

        private Context context;
        private LayoutInflater layoutInflater;
        private List<StoreOptimizeBean.DataBean> data;

        public StoreAdapter(Context context, List<StoreOptimizeBean.DataBean> data){
            this.context = context;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.data = data;
        }

        @Override
        public int getCount() {
            if(data != null){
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
            return 0;
        }

        /**
         * Copies the given items into the adapter's own list, creating it on first use. A null
         * argument leaves the list empty.
         */
        public void setData(List<StoreOptimizeBean.DataBean> dataBeanList){
            if(data == null){
                data = new ArrayList<>();
            }
            data.clear();
            if(dataBeanList != null){
                data.addAll(dataBeanList);
            }
            notifyDataSetChanged();
        }

        /**
         * Needs setData to have run first, since data starts null.
         */
        public void addData(List<StoreOptimizeBean.DataBean> dataBeanList){
            if(dataBeanList != null){
                data.addAll(dataBeanList);
            }
            notifyDataSetChanged();
        }
        /**
         * One field reused by every getView call; it holds the holder of the row being drawn.
         */
        ViewHolder holder;
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row brings its holder as its tag, so the lookup by id happens only for
            // newly inflated rows.
            if(convertView != null){
                holder = (ViewHolder) convertView.getTag();
            }else{
                convertView = layoutInflater.inflate(R.layout.store_collection_item,parent,false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder.address.setText(data.get(position).getStoreData().getStreetName());
            holder.business_hours.setText(data.get(position).getStoreData().getBusinessHours());
            holder.store_name.setText(data.get(position).getStoreData().getStoreName());
            holder.distance.setText(data.get(position).getStoreData().getRangeMeter());
            holder.heat.setText(data.get(position).getStoreData().getRealClickAmount());

            // Glide shows the error image while loading and when the load fails.
            Glide.with(context).load(data.get(position).getStoreData().getStoreImage())
                    .fitCenter()
                    .error(R.mipmap.icon_img_error)
                    .placeholder(R.mipmap.icon_img_error)
                    .into(holder.picture);

            // The click reads storeDataList at the same position, which holds the same row as the
            // adapter. The store id goes as text along with its coordinates, inside a Bundle under
            // Constants.BUNDLE_PARCLER.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    StoreOptimizeBean.DataBean.StoreDataBean bean = storeDataList.get(position).getStoreData();
                    bundle.putParcelable("StoreDetailTitleBean",new StoreDetailTitleBean(bean.getId()+""
                            ,bean.getStoreLongitude(),bean.getStoreLatitude()));
                    Intent intent = new Intent(getActivity(), StoreDetailsActivity.class);
                    intent.putExtra(Constants.BUNDLE_PARCLER, bundle);
                    startActivity(intent);
                }
            });

            // Tapping the distance opens the map with a single marker for this store.
            holder.distance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("BDMapMarkerBean",
                            (ArrayList)prepareBDmarerList(position));
                    Intent intent = new Intent(getActivity(),BDMapActivity.class);
                    intent.putExtra(Constants.BUNDLE_PARCLER, bundle);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through StoreFragment$ViewHolder_ViewBinding,
     * which looks up each id in the row view.
     */
    static class ViewHolder {
        @BindView(R.id.business_hours)
        TextView business_hours;
        @BindView(R.id.store_name)
        TextView store_name;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.heat)
        TextView heat;
        @BindView(R.id.picture)
        ImageView picture;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }
}
