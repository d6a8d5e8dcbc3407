package com.renrobex.silverlook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.TestMyApplication;
import com.renrobex.silverlook.user.model.UserBean;
import com.renrobex.silverlook.user.model.UserModel;
import com.renrobex.silverlook.utils.RequestUtils;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import server.StandInServer;

/**
 * What the tests share: the stand-in server of this test, and a wait that runs the main looper
 * while the app's requests go out on their own threads and answer on the main thread.
 */
public class AppTests {

    public static StandInServer server() {
        return TestMyApplication.server;
    }

    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A field that no view shows, e.g. the page a paged screen asked for last (its times), or the bus a screen listens on. */
    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds, as Android would, the activity an intent names, with that intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> build(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that `from` started last, built with its intent. */
    public static <T extends Activity> T next(Activity from) {
        return AppTests.<T>build(shadowOf(from).getNextStartedActivity()).get();
    }

    /** The view under root that shows this text. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Logs the phone in through the app's own model and the server's SMS code (a new phone gets
     * an account) and keeps the user in UserManager, as a login on the screen does.
     */
    public static void login(String phone) {
        MyApplication.setNetKey(RequestUtils.solveTime(Calendar.getInstance().get(Calendar.MINUTE)));
        UserModel.getInstance().getVerifyCode(phone, "2").toBlocking().first();
        UserBean bean = UserModel.getInstance().quickLogin(phone, server().lastCode(phone)).toBlocking().first();
        if (bean.getCode() != 200) throw new AssertionError("login: " + bean.getCode() + " " + bean.getMsg());
        MyApplication.getUserManager().setData(bean.getData());
    }

    /**
     * Gives the platform a location fix and the place that Geocoder answers for it, as a device
     * would. Robolectric's own Geocoder shadow keeps its answer per instance, which the app's own
     * Geocoder never sees, so a test that uses this takes @Config(shadows = AppTests.PlaceGeocoder.class).
     */
    public static void locate(double lng, double lat, String province, String city, String district) {
        Location location = new Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLongitude(lng);
        location.setLatitude(lat);
        location.setTime(System.currentTimeMillis());
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        PlaceGeocoder.address = address;
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Geocoder under test: answers every position with the place given to locate. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return address == null ? Collections.<Address>emptyList() : Collections.singletonList(address);
        }
    }
}
