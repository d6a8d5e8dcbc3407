/*
 * Shows a full-screen panorama for a coordinate pair passed in the starting Intent. onCreate first
 * makes sure the application-wide BMapManager exists, then inflates the layout and wires the back
 * button. It then gives the longitude and latitude to the PanoramaView at medium image definition.
 * The panorama view's own onResume, onPause and destroy calls are driven from the matching
 * activity callbacks.
 */
package com.renrobex.silverlook.location;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.MyApplication;

public class FullViewActivity extends AppCompatActivity {
    private PanoramaView mmpanorama;
    private LinearLayout title;
    private ImageView mLeftBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the shared manager is in place before the layout that
        // contains the PanoramaView is inflated.
        initBaiduFullView();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_full_view);
        initView();

        Intent intent = getIntent();
        // If either extra is missing, its default is used, so the panorama always receives a
        // coordinate.
        double longitude = intent.getDoubleExtra("longitude", 121.54646);
        double latitude = intent.getDoubleExtra("latitude", 31.5468);
        // 根据百度经纬度坐标展示全景图
        mmpanorama.setPanorama(longitude, latitude);
        mmpanorama.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);
    }

    private void initView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.app_top_bg), 50);

        // On API 19 and above the status bar is made translucent; OR-ing the flag keeps the
        // window's other flags intact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
        // These lookups must come after setContentView in onCreate, or findViewById would find no
        // views.
        mmpanorama = findViewById(R.id.mmpanorama);
        title = findViewById(R.id.title);
        mLeftBack = findViewById(R.id.left_back);
        mLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Creates and initializes the manager only when MyApplication has none, so later activities in
     * the same process reuse the stored instance. The listener only logs the result: a nonzero
     * permission state is logged as a key or network error, and zero is logged as success.
     */
    private void initBaiduFullView() {
        MyApplication application = (MyApplication) getApplication();
        if (application.mBMapManager == null) {
            application.mBMapManager = new BMapManager(application);
            application.mBMapManager.init(new MKGeneralListener() {
                @Override
                public void onGetPermissionState(int i) {
                    if (i != 0) {
                        //授权Key错误：
                        Log.d("11111", "请在AndoridManifest.xml中输入正确的授权Key,并检查您的网络连接是否正常！error: " + i);
                    } else {
                        Log.d("11111", "key认证成功");
                    }
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The panorama view is resumed and paused together with the activity.
        mmpanorama.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mmpanorama.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // The panorama is destroyed before super.onDestroy, while the activity is still valid.
        mmpanorama.destroy();
        super.onDestroy();
    }
}
