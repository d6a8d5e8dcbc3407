/*
 * Shows a route on a Baidu map from the user's stored location to the first destination passed in
 * the launching intent, and lets the user switch travel mode or hand navigation to an external map
 * app. init takes the map and calls getDataFromOtherAct, which builds the marker list, asks the
 * presenter for travel times and has BDMapUtils draw markers and a car route. Results arrive
 * through callbacks: getReturnMaptime fills the three mode time labels, and setTextSuccess fills
 * the store labels and sets currentENDBean, which navigation needs. The mode buttons redraw the
 * route and recolor themselves through setColor.
 */
package com.renrobex.silverlook.location;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.net.BaseBean;
import com.renrobex.silverlook.store.model.StoreOptimizeBean;
import com.renrobex.silverlook.user.model.InfoMapTimeBean;
import com.renrobex.silverlook.user.model.InfoUserNameState;
import com.renrobex.silverlook.user.model.UnReadMsgBean;
import com.renrobex.silverlook.user.model.UserMsgBean;
import com.renrobex.silverlook.user.presenter.UserMsgPresenter;
import com.renrobex.silverlook.utils.AppManager;
import com.renrobex.silverlook.utils.BDMapUtils;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;

import java.util.ArrayList;

/**
 * 百度地图处理中心
 */
public class BDMapActivity extends BaseActivity<UserMsgPresenter, UserMsgPresenter.UserMsgView> implements UserMsgPresenter.UserMsgView, BDMapUtils.SetBDmapInfoListener {

    private static final String TAG = "BDMapActivity";
    @BindView(R.id.txt_car)
    TextView txt_car;
    @BindView(R.id.img_car)
    ImageView img_car;
    @BindView(R.id.lay_car)
    LinearLayout lay_car;
    @BindView(R.id.txt_bus)
    TextView txt_bus;
    @BindView(R.id.img_bus)
    ImageView img_bus;
    @BindView(R.id.lay_bus)
    LinearLayout lay_bus;
    @BindView(R.id.txt_runing)
    TextView txt_runing;
    @BindView(R.id.img_runing)
    ImageView img_runing;
    @BindView(R.id.lay_runing)
    LinearLayout lay_runing;

    /**
     * Destination used for external navigation; it stays null until setTextSuccess runs, and
     * threeNavigation does nothing but show a toast before then.
     */
    private BDMapMarkerBean currentENDBean;
    private Context mContext;
    /**
     * Index 0 is the user's own position, added first in getDataFromOtherAct; index 1 is the first
     * marker from the intent and is the one every route and travel time request uses.
     */
    private ArrayList<BDMapMarkerBean> mapMarkerBeen = new ArrayList<BDMapMarkerBean>();
    /**
     * These two labels are both the dialog items and the values threeNavigation compares against,
     * so they must stay identical.
     */
    private String BDMAP = "百度地图";
    private String GDMAP = "高德地图";
    /**
     * 出发点
     */
    private LatLng startLocation;
    /**
     * 交易数据
     */
    private StoreOptimizeBean.DataBean.StoreDataBean currentStoreDataBean;
    /**
     * Selected travel mode: 1 car, 2 bus, 3 walking; it stays 0 until a mode row is clicked, even
     * though a car route is drawn at start.
     */
    int mTyp = 0;

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }

    @BindView(R.id.left_back)
    ImageView mLeftBack;

    @BindView(R.id.tv_store_name)
    TextView mStoreName;
    @BindView(R.id.tv_store_street_name)
    TextView mStoreStreetName;

    /**
     * 导航按钮
     */
    @BindView(R.id.invoke_other_location_app)
    TextView mInvokeOtherLocationApp;
    @BindView(R.id.mapview_route)
    MapView mMapview;
    /**
     * 交易数据展示或收起
     */
    @BindView(R.id.ll_store_date)
    LinearLayout llStoreDate;

    @BindView(R.id.tv_route_style)
    TextView mRouteStyle;

    @BindView(R.id.title)
    LinearLayout title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bdmap_route;
    }

    @Override
    public void init() {
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg),50);

        // mBaiDuMap must be set before getDataFromOtherAct, which animates and draws on it.
        mBaiDuMap = mMapview.getMap();
        getDataFromOtherAct();
    }

    /**
     * Parameters are in driving, transit, walking order and go to the car, bus and walking labels;
     * an exception is printed and the labels are left as they were.
     */
    private void initShowMapTime(String drivingTime,String transitTime,String walkTime) {
        try {
            txt_car.setText(drivingTime);
            txt_bus.setText(transitTime);
            txt_runing.setText(walkTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An exception from judgeStyle, such as a null distance or non-numeric text before km, is
     * caught here and leaves the route style label unset.
     */
    private void initView(String storeName, String storeStreetName, String storeDistance) {
        try {
            mStoreName.setText(storeName);
            mStoreStreetName.setText(storeStreetName);
            mRouteStyle.setText(judgeStyle(storeDistance));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData() {

    }

    /**
     * 百度地图操作对象
     */
    private BaiduMap mBaiDuMap;

    private void getDataFromOtherAct() {

        // Both stored coordinates must parse as doubles; a null or non-numeric value throws here
        // and the rest of setup does not run.
        Log.d("data", "data1=" + Double.parseDouble(MyApplication.getUserManager().getLatitude()));
        Log.d("data", "data2=" + Double.parseDouble(MyApplication.getUserManager().getLongitude()));
        startLocation = new LatLng(Double.parseDouble(MyApplication.getUserManager().getLatitude()), Double.parseDouble(MyApplication.getUserManager().getLongitude()));
        mapMarkerBeen.add(new BDMapMarkerBean("我的位置", "1", startLocation, ""));

        mBaiDuMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(startLocation));//移动到出发点

        Bundle bundleArr = getIntent().getBundleExtra(Constants.BUNDLE_PARCLER);
        // The intent must carry a bundle under Constants.BUNDLE_PARCLER with at least one marker,
        // otherwise the index 1 reads below fail.
        ArrayList<BDMapMarkerBean> tempMarks = bundleArr.getParcelableArrayList("BDMapMarkerBean");

        for (int i = 0; i < tempMarks.size(); i++) {
            mapMarkerBeen.add(tempMarks.get(i));
        }

        String userLatitude = MyApplication.getUserManager().getLatitude();//用户的经纬度
        String userLongitude = MyApplication.getUserManager().getLongitude();//用户的经纬度
        String storeLatitude = String.valueOf(mapMarkerBeen.get(1).getStoreLatlng().latitude);//店铺的经纬度
        String storeLongitude = String.valueOf(mapMarkerBeen.get(1).getStoreLatlng().longitude);//店铺的经纬度

        // Coordinates are passed longitude before latitude, first for the user and then for the
        // store.
        mPresenter.getMapTimeList(userLongitude,userLatitude,storeLongitude,storeLatitude);

        BDMapUtils.getInstance().initBDutils(mBaiDuMap, this, mMapview, this);
        BDMapUtils.getInstance().showBDMarker(mBaiDuMap, mapMarkerBeen, this);
        // The first route uses Constants.tpe_car, the same type the car row uses.
        BDMapUtils.getInstance().showRouteLine(startLocation, mapMarkerBeen.get(1).getStoreLatlng(), mapMarkerBeen.get(1).getStoreDistance(),Constants.tpe_car);

    }

    @OnClick({R.id.invoke_other_location_app, R.id.left_back,R.id.lay_car,R.id.lay_bus,R.id.lay_runing})
    public void onViewClicked(View view) {
        // Each mode case sets mTyp, recolors through setColor and redraws the route from
        // startLocation to marker index 1 with the matching Constants type.
        switch (view.getId()) {
            case R.id.left_back:
                this.finish();
                break;

            case R.id.invoke_other_location_app:
                final String[] daoHang = {BDMAP, GDMAP};
                new AlertDialog.Builder(this).setTitle("导航选择").
                        setItems(daoHang, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped position in daoHang, so 0 selects BDMAP and
                                // 1 selects GDMAP.
                                threeNavigation(daoHang[which]);
                                dialog.dismiss();
                            }
                        }).
                        setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.lay_car://车
                mTyp = 1;
                setColor(mTyp);
                BDMapUtils.getInstance().
                        showRouteLine(startLocation, mapMarkerBeen.get(1).getStoreLatlng(), mapMarkerBeen.get(1).getStoreDistance(),Constants.tpe_car);

                break;

            case R.id.lay_bus://公交
                mTyp = 2;
                setColor(mTyp);
                BDMapUtils.getInstance().
                        showRouteLine(startLocation, mapMarkerBeen.get(1).getStoreLatlng(), mapMarkerBeen.get(1).getStoreDistance(),Constants.tpe_bus);

                break;

            case R.id.lay_runing://跑
                mTyp = 3;
                setColor(mTyp);
                BDMapUtils.getInstance().
                        showRouteLine(startLocation, mapMarkerBeen.get(1).getStoreLatlng(), mapMarkerBeen.get(1).getStoreDistance(),Constants.tpe_run);

                break;
        }
    }

    /**
     * Shows the chosen mode in red and resets the other two to dark gray; any type other than 1, 2
     * or 3 changes nothing.
     */
    private void setColor(int type){
        if(type==1) {
            img_car.setImageResource(R.drawable.icon_car_red);
            txt_car.setTextColor(Color.RED);

            img_bus.setImageResource(R.drawable.icon_bus);
            txt_bus.setTextColor(Color.DKGRAY);

            img_runing.setImageResource(R.drawable.icon_runing);
            txt_runing.setTextColor(Color.DKGRAY);
        }

        if(type==2) {
            img_bus.setImageResource(R.drawable.icon_bus_red);
            txt_bus.setTextColor(Color.RED);

            img_car.setImageResource(R.drawable.icon_car);
            txt_car.setTextColor(Color.DKGRAY);

            img_runing.setImageResource(R.drawable.icon_runing);
            txt_runing.setTextColor(Color.DKGRAY);
        }

        if(type==3) {
            img_runing.setImageResource(R.drawable.icon_runing_red);
            txt_runing.setTextColor(Color.RED);

            img_car.setImageResource(R.drawable.icon_car);
            txt_car.setTextColor(Color.DKGRAY);

            img_bus.setImageResource(R.drawable.icon_bus);
            txt_bus.setTextColor(Color.DKGRAY);
        }

    }
    /**
     * 导航事件
     */
    private void threeNavigation(String which) {

        if (currentENDBean == null) {
            ToastAlone.showShortToast("地图信息获取中...");
            return;
        }

        if (which.equals(BDMAP)) {
            // Baidu is started with the destination name only, while Gaode below receives
            // converted coordinates.
            if (isInstallByread("com.baidu.BaiduMap")) {
                startNative_Baidu(mContext, "", currentENDBean.getStoreName());
            } else {
                ToastAlone.showShortToast("请安装百度地图");
            }

        }

        if (which.equals(GDMAP)) {
            LatLng latLng = currentENDBean.getStoreLatlng();
            double[] gd = bdToGaoDe(latLng.latitude, latLng.longitude);
            if (isInstallByread("com.autonavi.minimap")) {
                startNative_Gaode(mContext, new SkipGDInfoBean(String.valueOf(gd[1]), String.valueOf(gd[0])));
            } else {
                ToastAlone.showShortToast("请安装高德地图");
            }
        }

    }

    /**
     * 百度转高德
     */
    private double[] bdToGaoDe(double lat, double lon) {
        final double xPi = 52.35987755982988;
        double[] amapLatLong = new double[2];
        // Subtracts fixed offsets, moves to polar form (z, theta), applies small sine and cosine
        // corrections and converts back. Index 0 comes from the longitude axis x and index 1 from
        // the latitude axis y, and the caller passes gd[1] first. Trace: lat 0.0060, lon 0.0065
        // gives x = y = 0, z = 0 and theta = -0.000003, so both results are 0.
        double x = lon - 0.0065;
        double y = lat - 0.0060;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        amapLatLong[0] = z * Math.cos(theta);
        amapLatLong[1] = z * Math.sin(theta);
        return amapLatLong;
    }

    /**
     * 通过 intent 唤起百度地图导航到目的地
     */
    public static void startNative_Baidu(Context context, String startName, String endName) {

        // An empty destination name returns without any message to the user.
        if (TextUtils.isEmpty(endName)) {
            return;
        }

        try {

            // The destination name is URI-encoded so spaces and non-ASCII text survive; mode is
            // fixed to transit whatever mode is selected on screen.
            Intent intent = Intent.getIntent("intent://map/direction?"
                    + "destination=" + Uri.encode(endName)
                    + "&mode=transit"
                    + "&src=" + "某某公司" + "#Intent;"
                    + "scheme=bdapp;package=com.baidu.BaiduMap;end");
            context.startActivity(intent); // 启动调用
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "地址解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 高德地图导航
     */

    public static void startNative_Gaode(Context context, SkipGDInfoBean skipGDInfoBean) {
        if (null == skipGDInfoBean) return;

        try {
            Intent intent = new Intent();
            // 设置意图动作为显示
            intent.setAction("android.intent.action.VIEW");
            // 设置意图分类为默认分类
            intent.addCategory("android.intent.category.DEFAULT");
            // 为意图设置数据，即将网址转成uri，再交给意图处理
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=" + "appname" + "&lat=" + skipGDInfoBean.getLat() + "&lon=" + skipGDInfoBean.getLon() + "&dev=" + 0 + "&style=" + 2));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "地址解析错误", Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 检查有木有安装应客
     */

    private boolean isInstallByread(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which
            // becomes false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView lifecycle calls are forwarded so the map pauses, resumes and is destroyed
        // together with the activity.
        mMapview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapview.onResume();
    }

    @Override
    protected void onDestroy() {

        mMapview.onDestroy();
        super.onDestroy();
    }

    /**
     * 判断出行方式
     */
    public String judgeStyle(String route) {
        // The default is walking. A route containing > returns driving. Otherwise, if it contains
        // km, the last two characters are dropped and the rest is truncated to an int: 3.2km gives
        // 3, which is at most 5, so bus; 12km gives 12, so driving. A route without km, such as
        // 800m, returns walking.
        String style = "您可以步行前往";
        // A null route throws here, before any check runs.
        StringBuffer buffer = new StringBuffer(route);

        if (route.indexOf(">") != -1) {
            Log.d(TAG, "您可以驾车前往");

        } else {
            if (route.indexOf("km") != -1) {
                String string = buffer.substring(0, route.length() - 2);
                int intString = (int) Double.parseDouble(string);
                if (intString <= 5) {
                    Log.d(TAG, "您可以公交前往");
                    return "您可以公交前往";

                } else {
                    Log.d(TAG, "您可以驾车前往");
                }

            } else {
                return style;
            }
        }
        return "您可以驾车前往";
    }


    @Override
    public void setTextSuccess(BDMapMarkerBean bean) {
        Log.d(TAG, "StoreName=" + bean.getStoreName());
        Log.d(TAG, "StoreStreetName=" + bean.getStoreStreetName());
        Log.d(TAG, "StoreDistance=" + bean.getStoreDistance());
        initView(bean.getStoreName(), bean.getStoreStreetName(), bean.getStoreDistance());
        // Once this is set, threeNavigation can launch external navigation.
        currentENDBean = bean;
    }

    @Override
    protected UserMsgPresenter createPresenter() {
        return new UserMsgPresenter();
    }

    @Override
    protected UserMsgPresenter.UserMsgView createBaseView() {
        return this;
    }

    @Override
    public void getReturnMaptime(InfoMapTimeBean bean) {

        Log.d("kankan","getWalktime="+bean.getData().getWalktime());
        Log.d("kankan","getTransittime="+bean.getData().getTransittime());
        Log.d("kankan","getDrivingtime="+bean.getData().getDrivingtime());

        // Values are reordered to driving, transit, walking to match initShowMapTime's parameters.
        initShowMapTime(bean.getData().getDrivingtime(),bean.getData().getTransittime(),bean.getData().getWalktime());
    }

    /**
     * This and the remaining view callbacks are empty, so this screen shows nothing for them.
     */
    @Override
    public void success(Object data) {

    }

    @Override
    public void failed(Object errorMessage) {

    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable responeThrowable) {

    }

    @Override
    public void getUnReadMsgSize(UnReadMsgBean msgSize) {

    }

    @Override
    public void getReturnUserNameState(InfoUserNameState state) {

    }

    @Override
    public void showUserMsg(UserMsgBean userMsgBean) {

    }

    @Override
    public void removeAllUserMsgSuccess(BaseBean baseBean) {

    }
}
