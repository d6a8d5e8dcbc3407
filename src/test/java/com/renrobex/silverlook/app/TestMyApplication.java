package com.renrobex.silverlook.app;

import android.content.Intent;
import android.net.ConnectivityManager;

import butterknife.internal.DebouncingOnClickListener;

import com.renrobex.silverlook.location.LocationManager;
import com.renrobex.silverlook.user.model.UserManager;
import com.renrobex.silverlook.utils.SharedPreferencesUtil;
import com.renrobex.silverlook.utils.ToastAlone;

import java.lang.reflect.Field;

import server.StandInServer;

/**
 * The application Robolectric uses in tests (it takes Test + the manifest's application class):
 * before MyApplication starts, the stand-in server starts afresh on this machine, the app is
 * pointed at it, and the process-wide singletons of an earlier test are dropped. After it, the
 * sticky connectivity broadcast that a device keeps from its boot is sent.
 */
public class TestMyApplication extends MyApplication {

    public static StandInServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("silverlook.host", server.getBaseUrl());
        } else {
            int port = server.getPort();
            server.stop();
            server = StandInServer.start(port);
        }
        clear(RxBus2.class, "instance");
        clear(SettingManager.class, "instance");
        clear(UserManager.class, "instance");
        clear(LocationManager.class, "instance");
        clear(SharedPreferencesUtil.class, "instance");
        clear(ToastAlone.class, "mToast");
        clear(MyApplication.class, "helper");
        // ButterKnife turns clicks back on when the looper idles; a test that ended first leaves them off.
        set(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
        sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static void clear(Class<?> type, String name) {
        set(type, name, null);
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
