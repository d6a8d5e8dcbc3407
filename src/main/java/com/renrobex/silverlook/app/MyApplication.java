/*
 * Application entry point that starts the app's SDKs in onCreate, restores the last logged-in user
 * and keeps process-wide singletons in static fields. attachBaseContext installs multidex before
 * onCreate runs. onCreate sets the static context that addSql and delteAll later use to build
 * their shared database helper lazily. The user manager, setting manager and context getters
 * return null until onCreate has run.
 */
package com.renrobex.silverlook.app;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.lbsapi.BMapManager;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.renrobex.silverlook.location.LocationManager;
import com.renrobex.silverlook.user.model.DataBean;
import com.renrobex.silverlook.user.model.UserManager;
import com.renrobex.silverlook.utils.MacUtils;
import com.renrobex.silverlook.utils.MySqlHelper;
import com.renrobex.silverlook.utils.RequestUtils;
import com.renrobex.silverlook.utils.SharedPreferencesUtil;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;

public class MyApplication extends Application {

    private static MySqlHelper helper;
    private static boolean DEBUG = false;
    private static Context context;
    private static SettingManager settingManager;
    private static UserManager userManager;
    /**
     * Starts as an empty string, and only setNetKey replaces it; the value is static, so it is
     * shared by the whole process.
     */
    private static String netKey = "";
    public BMapManager mBMapManager = null;

    public static String getNetKey() {
        return netKey;
    }
    public static void setNetKey(String netKey) {
        MyApplication.netKey = netKey;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initBUGLY();
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        SDKInitializer.initialize(getApplicationContext());
        MobSDK.init(getApplicationContext());                                                           //初始化mobSDK
        LocationManager.getInstance().startLocation(this);                                                 //开启定位
        // The static context is assigned only here, so getContext, addSql and delteAll depend on
        // onCreate having completed.
        context = this;
        userManager = UserManager.getInstance();
        // The user saved by the last login (USER_INFO) stays logged in.
        String user = SharedPreferencesUtil.getInstance(this).getString(Constants.USER_INFO);
        // An empty or missing saved string skips the restore, leaving the user manager as the
        // singleton returned it.
        if (!TextUtils.isEmpty(user)) {
            userManager.setData(new Gson().fromJson(user, DataBean.class));
        }
        settingManager = SettingManager.getInstance();
        settingManager.setmPhoneUniquecode(MacUtils.getMacAddr());
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex files are installed before
        // onCreate touches any SDK class.
        MultiDex.install(this);
    }
    /**
     * 根据当前分钟生成 netKey
     */
    private void initCurrentTime() {
        Calendar c = Calendar.getInstance();
        // Only the minute field, 0 to 59, is passed to solveTime; the hour and date play no part
        // in the key.
        int min = c.get(Calendar.MINUTE);
        String time = RequestUtils.solveTime(min);
        setNetKey(time);
    }

    /**
     * 腾讯bugly
     */
    private void initBUGLY() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash uploads are enabled only when the process name equals the package name, or when
        // getProcessName returned null.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        Bugly.init(context, "YOUR_BUGLY_APP_ID", DEBUG, strategy);
        Beta.autoCheckUpgrade=true;
        Beta.initDelay=3*1000;

    }
    public static void addSql(String userName, String uid){
        // The helper is built on first use by either addSql or delteAll and then shared, which
        // needs context to have been set by onCreate.
        if (helper == null){
            helper = new MySqlHelper(context);
        }
        helper.addBySql(userName,uid);
    }

    public static void delteAll(){
        if (helper == null){
            helper = new MySqlHelper(context);
        }
        helper.deleteAllBySql();
    }

    public static UserManager getUserManager() {
        return userManager;
    }

    public static SettingManager getSettingManager() {
        return settingManager;
    }

    public static Context getContext() {
        return context;
    }
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process name followed by NUL bytes; trim strips characters at or
            // below a space, NUL included, so the result can equal the package name.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

}
