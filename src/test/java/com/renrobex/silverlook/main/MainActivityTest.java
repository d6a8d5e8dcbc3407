/*
 * Drives the main screen under Robolectric. JUnit makes a new instance for each test, so each test
 * gets a freshly set-up MainActivity from the field. tap() clicks a view and then drains the main
 * looper, and shown() reports which tab fragment sits in the main frame. The tests cover the start
 * tab, tab switching, the two login-guarded buttons, the two-press back exit, and a bus event that
 * sends only the live screen back to the home tab.
 */
package com.renrobex.silverlook.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.fashion.view.FashionFragment;
import com.renrobex.silverlook.homepage.view.HomePageFragment;
import com.renrobex.silverlook.store.view.StoreFragment;
import com.renrobex.silverlook.user.event.BaseEvent;
import com.renrobex.silverlook.user.view.QuickLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start and resume and makes the activity visible, so its views and first
     * fragment exist when each test begins.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** The tab shown in the main frame (a tab's own pages, such as the fashion pages, sit inside it). */
    private Fragment shown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // isVisible() is checked first, so getView() is only read for a fragment that is
            // showing. Matching the parent's id skips nested fragments whose views sit in other
            // containers, and the method returns null when no visible fragment is in that frame.
            if (f.isVisible() && ((android.view.View) f.getView().getParent()).getId() == R.id.fragment) return f;
        }
        return null;
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        // Idling the main looper runs the click's queued work, such as committed fragment
        // transactions, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAppStartsOnTheHomeTab() {
        assertTrue(shown() instanceof HomePageFragment);
        assertEquals(R.id.fragment, ((android.view.View) shown().getView().getParent()).getId());
        assertTrue(main.findViewById(R.id.bottom_menu_button1).isSelected());
    }

    @Test
    public void tabsSwitchAndTheLoginTabsAskForALogin() {
        tap(R.id.bottom_menu_button2);
        assertTrue(shown() instanceof FashionFragment);
        assertTrue(main.findViewById(R.id.bottom_menu_button2).isSelected());
        tap(R.id.bottom_menu_button4);
        assertTrue(shown() instanceof StoreFragment);
        assertTrue(main.findViewById(R.id.bottom_menu_button4).isSelected());

        // Both guarded buttons must start the quick-login screen and leave the store tab shown, so
        // neither switches the tab.
        for (int id : new int[]{R.id.bottom_menu_button3, R.id.bottom_menu_button3_3}) {
            tap(id);
            assertEquals(QuickLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(shown() instanceof StoreFragment);
        }
    }

    @Test
    public void backTwiceFinishesOnceWarns() {
        // The first press only shows the toast and leaves the activity running; the second, sent
        // straight after, must finish it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theHomeEventReachesTheOpenMainScreenAlone() {
        // A second main screen is moved to the store tab and then destroyed. Its status bar colour
        // is recorded so the last assertion can show that the event posted later did not reach the
        // destroyed screen.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        closed.get().findViewById(R.id.bottom_menu_button4).performClick();
        int storeBar = closed.get().getWindow().getStatusBarColor();
        closed.pause().stop().destroy();
        tap(R.id.bottom_menu_button2);
        // The event must bring the live screen from the fashion tab back to home and select the
        // first bottom button.
        RxBus2.getInstance().post(new BaseEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof HomePageFragment);
        assertTrue(main.findViewById(R.id.bottom_menu_button1).isSelected());
        assertEquals(storeBar, closed.get().getWindow().getStatusBarColor());
    }
}
