/*
 * Shows a web page in a WebView under a title bar whose left button closes the screen. The page
 * address comes from the intent extra stored under TAG_H5_ACT, and a built-in default is used when
 * that extra is absent. A wait dialog opens before loading starts. The WebViewClient closes it
 * when the page finishes or either error callback fires. Links tapped inside the page open in the
 * same WebView.
 */
package com.renrobex.silverlook.store.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseActivity;
import com.renrobex.silverlook.app.BasePresenter;
import com.renrobex.silverlook.app.BaseView;
import com.renrobex.silverlook.widget.view.MainTopTitle;

public class BrandBillboardH5Act extends BaseActivity<BasePresenter, BaseView> {

	@BindView(R.id.title)
	MainTopTitle mTitle;
	@BindView(R.id.my_webview)
	WebView mWebview;

	/**
	 * Intent extra key that getUrlFromStoreFgt reads; callers must store the URL under this exact
	 * string.
	 */
	private String TAG_H5_ACT = "TAG_H5_ACT";
	/**
	 * Default page, kept unless getUrlFromStoreFgt finds a non-null extra.
	 */
	private String currentH5url="http://api.example/APP/companyprofile.shtml";
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_company_detail;
	}

	@Override
	public void init() {

		MainTopTitle.Builder builder=new MainTopTitle.Builder("");
		// The left button's click finishes the activity and returns to the previous screen.
		builder.left(2).leftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}).titleColor(R.color.insert_color);
		mTitle.setBuilder(builder);


		// Must run before loadUrl below so that a passed-in address replaces the default.
		getUrlFromStoreFgt();
		// Closed again by onPageFinished or by either onReceivedError override.
		showWaitDialog(true);
		mWebview.loadUrl(currentH5url);

		WebSettings settings=mWebview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		mWebview.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// instead of handing the URL to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				closeWaitDialog();
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				closeWaitDialog();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				closeWaitDialog();
			}
		});

		
	}

	private void getUrlFromStoreFgt() {
		// keep the default page when no url was passed in
		String url = getIntent().getStringExtra(TAG_H5_ACT);
		// An empty string is not null, so it still replaces the default.
		if (url != null) {
			currentH5url = url;
		}

	}

	@Override
	public void setData() {

	}

	@Override
	public void getIntentData(Bundle bundle) {

	}
}
