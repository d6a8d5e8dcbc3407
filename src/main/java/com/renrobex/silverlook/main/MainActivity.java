/*
 * Hosts the app's main screen: a bottom navigation bar whose clicks call showPage, which swaps
 * fragments in the R.id.fragment container by hiding the previous one and adding or showing the
 * new one. Fragments come from a FragmentStack keyed by tab id; mCurrentTab, mPreviousTab and
 * mCurrentFragment carry the switching state between calls. init must run before any page switch
 * because showPage returns early while the fragment manager is unset. An RxBus subscription lets
 * other screens send the user back to the first tab, and back presses need a second press within
 * two seconds to close.
 */
package com.renrobex.silverlook.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.github.androidtools.StatusBarUtil;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.BaseFragment;
import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.app.RxBus2;
import com.renrobex.silverlook.user.event.BaseEvent;
import com.renrobex.silverlook.user.view.QuickLoginActivity;
import com.renrobex.silverlook.utils.ToastAlone;
import com.renrobex.silverlook.widget.view.CustomBottomLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 首页
 */

public class MainActivity extends BaseActivity<BasePresenter,BaseView> implements View.OnClickListener {

	@BindView(R.id.custom_bottom) CustomBottomLayout customBottomLayout;

	private int oldBottomIndex;//上一次底部导航的 index
	private int mCurrentTab = -1;
	private int mPreviousTab = -1;
	private BaseFragment mCurrentFragment;
	private FragmentStack mFmtStack = new FragmentStack();
	private FragmentManager mFragManager;
	/**
	 * Subscription to BaseEvent on the bus, released in onDestroy.
	 */
	private Disposable disposable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (disposable != null)
			disposable.dispose();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void setData() {

	}

	@Override
	public void init() {
		StatusBarUtil.setColor(this,ContextCompat.getColor(this,R.color.app_top_bg),50);
		customBottomLayout.setOnBottomClickListener(this);
		// Set before the first showPage call, which otherwise returns early without showing
		// anything.
		mFragManager = getSupportFragmentManager();
		showPage(0,null,false);
		intiRxbus();
	}

	private void intiRxbus() {
		try {
			// Only events with isBase set act; they reset the status bar colour and switch to tab
			// 0, the same as tapping the first bottom button.
			disposable = RxBus2.getInstance().toObservable(BaseEvent.class).subscribe(new Consumer<BaseEvent>() {
				@Override
				public void accept(BaseEvent event) throws Exception {
					if (event.isBase) {
						StatusBarUtil.setColor(MainActivity.this,ContextCompat.getColor(MainActivity.this,R.color.app_top_bg),50);
						showPage(0,null,false);
					}
				}
			});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void getIntentData(Bundle bundle) {

	}
	
	@Override
	public void onClick(View v) {

		switch(v.getId()) {
		case R.id.bottom_menu_button1: //首页
			StatusBarUtil.setColor(this,ContextCompat.getColor(this,R.color.app_top_bg),50);
			showPage(0,null,false);
			break;
		case R.id.bottom_menu_button2: //发现
			StatusBarUtil.setColor(this,ContextCompat.getColor(this,R.color.app_top_bg),50);
			showPage(0x10000000,null,false);
			break;
		case R.id.bottom_menu_button3: //我的
			// Without a UID the login screen opens and the current tab stays unchanged.
			if (TextUtils.isEmpty(MyApplication.getUserManager().getData().getUID())) {
				startActivity(new Intent(this, QuickLoginActivity.class));
			} else {
				StatusBarUtil.setColor(this,	ContextCompat.getColor(this, R.color.app_top_bg), 50);
				showPage(0x20000000, null, false);
			}
			break;
		case R.id.bottom_menu_button3_3: //摄像头
			if (TextUtils.isEmpty(MyApplication.getUserManager().getData().getUID())) {
				startActivity(new Intent(this, QuickLoginActivity.class));
			} else {
				StatusBarUtil.setColor(this,	ContextCompat.getColor(this, R.color.app_top_bg), 50);
				// The camera button uses the negative id -0x20000000, separate from the 0x20000000
				// tab.
				showPage(-0x20000000, null, false);
			}
			break;
		case R.id.bottom_menu_button4: //购物车
			StatusBarUtil.setColor(this,	ContextCompat.getColor(this, R.color.rose_red_color), 50);
			showPage(0x30000000, null, false);
			break;
		}
	}

	private long mExitTime = 0 ;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
			// mExitTime starts at 0, so the first press always shows the toast; for a press at
			// 10000 ms and another at 11500 ms, the difference of 1500 is not above 2000, so the
			// activity finishes.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				mExitTime = System.currentTimeMillis() ;
				ToastAlone.showToast(this, "再按一次退出程序",Toast.LENGTH_LONG);
			} else {
				finish() ;
			}
			return true ;
		}
		// Other keys and held-down back repeats are not consumed.
		return false;
	}

	/**
	 * 切换页面
	 * @param tabId
	 * @param args
	 */
	public void showPage(int tabId, Bundle args, boolean isShowExitButton) {
		// Repeating the current tab does nothing, so the same fragment is never hidden and
		// re-shown.
		if (tabId == mCurrentTab)
			return;

		// The tab state is updated before the manager check, so it changes even if the method
		// returns there.
		mPreviousTab = mCurrentTab;
		mCurrentTab = tabId;
		BaseFragment mPreFragment = mCurrentFragment;

		if(mFragManager == null)
			 return;

		BaseFragment fragment = mFmtStack.getFragment(tabId);
		int pos = 0;

		// The value from getTabBySpec picks which bottom item is highlighted; any value other than
		// the four listed keeps oldBottomIndex.
		switch (FragmentStack.getTabBySpec(tabId)){
			case 0: //首页
				 pos = 0;
				 break;
			case 0x10000000: //发现
				 pos = 1;
				 break;
			case 0x20000000: //我的
				 pos = 2;
				 break;
			case 0x30000000: //购物车
				pos = 3;
				break;
			default:
				 pos = oldBottomIndex;
		}

		if (mCurrentFragment != fragment) {
			mCurrentFragment = fragment;
		}

		// The fragment is told which tab it replaced and which id it now represents.
		mCurrentFragment.setPrevious(mPreviousTab);
		mCurrentFragment.setFragmentId(mCurrentTab);
		customBottomLayout.selectedIndex(pos);

		FragmentTransaction transaction = mFragManager.beginTransaction();
		if (mPreFragment != null) {
			transaction.hide(mPreFragment);
		}
		if (args != null) {
			fragment.setBundle(args);
		}

		// A fragment is added to the container only the first time; afterwards it is shown,
		// keeping its existing instance and view state.
		if (!fragment.isAdded()) {
			transaction.add(R.id.fragment, fragment);
		} else {
			transaction.show(fragment);
		}

		// This commit does not throw if the activity state has already been saved, but the change
		// may then be lost on restore.
		transaction.commitAllowingStateLoss();
	}
}
