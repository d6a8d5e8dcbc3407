/*
 * Builds the 盯 page. init inflates a header holding a banner and a horizontal subject strip,
 * places it above a pull-to-refresh topic list, then calls initDate to send three presenter
 * requests. Replies come back through the FashionView callbacks, which clear and refill the lists
 * the adapters read and then notify the adapters. The topic list is paged by times: pull-down
 * resets it to 1, and pull-up increments it. stopRefresh closes the wait dialog and ends the pull
 * animation, and failed swaps in an error view whose retry reloads everything.
 */
package com.renrobex.silverlook.fashion.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.customview.MyTextView;
import com.refresh.PullToRefreshBase;
import com.refresh.PullToRefreshListView;
import com.renrobex.silverlook.R;
import com.renrobex.silverlook.app.BaseFragment;
import com.renrobex.silverlook.app.Constants;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.fashion.model.FashionDetailBean;
import com.renrobex.silverlook.fashion.model.FashionListPicBean;
import com.renrobex.silverlook.fashion.model.FashionShopBean;
import com.renrobex.silverlook.fashion.model.FashionTypeBean;
import com.renrobex.silverlook.fashion.presenter.FashionPresenter;
import com.renrobex.silverlook.fashion.view.adapter.HorizonRcvAdapter;
import com.renrobex.silverlook.homepage.view.ClassifyActivity;
import com.renrobex.silverlook.store.model.BrandBillboardBean;
import com.renrobex.silverlook.store.view.BrandBillboardH5Act;
import com.renrobex.silverlook.user.model.UnReadMsgBean;
import com.renrobex.silverlook.user.view.QuickLoginActivity;
import com.renrobex.silverlook.user.view.UserMsgActivity;
import com.renrobex.silverlook.utils.ExceptionHandle;
import com.renrobex.silverlook.utils.ToastAlone;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 盯: a brand banner, the subjects strip and the paged topics list, with search and messages in
 * the title bar.
 */
public class DingFashFragment extends BaseFragment<FashionPresenter, FashionPresenter.FashionView> implements FashionPresenter.FashionView {
    @BindView(R.id.list_view)
    PullToRefreshListView list_view;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.ding_fashion_ll)
    LinearLayout ding_fashion_ll;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.news_homepage_tv)
    MyTextView news_homepage_tv;
    @BindView(R.id.message)
    View message;

    private XBanner banner;
    /**
     * Index-aligned with bannerImages, so a tap at a given position opens the H5 page for the
     * image shown there.
     */
    private List<String> bannerImages = new ArrayList<>();
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Index-aligned lists for the subject strip, one entry per subject in reply order. They go to
     * the adapter once in init and are afterwards only cleared and refilled in place before the
     * adapter is notified.
     */
    private List<String> icon = new ArrayList<>();
    private List<String> name = new ArrayList<>();
    private List<Integer> id = new ArrayList<>();
    private List<String> bigPic = new ArrayList<>();
    private HorizonRcvAdapter subjectAdapter;
    /**
     * Topics from every page loaded so far, read directly by TalkAdapter.
     */
    private List<FashionListPicBean.DataBean> talks = new ArrayList<>();
    private TalkAdapter talkAdapter = new TalkAdapter();
    /**
     * Page number of the latest topic request, starting at 1. Pull-up increments it before asking
     * for the next page, and an empty later page steps it back.
     */
    private int times = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ding_fashion;
    }

    @Override
    public void init() {
        initErrorView(framelayout, ding_fashion_ll);
        // Inflated with no parent and added as a list header, so the banner and the strip scroll
        // together with the topic rows.
        View head = LayoutInflater.from(mContext).inflate(R.layout.ding_fashion_head, null, false);
        banner = head.findViewById(R.id.banner);
        RecyclerView subjects = head.findViewById(R.id.subject_rv);
        subjects.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        subjectAdapter = new HorizonRcvAdapter(mContext, icon, name, id, bigPic);
        subjects.setAdapter(subjectAdapter);
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        list_view.getRefreshableView().addHeaderView(head);
        list_view.setAdapter(talkAdapter);
        // BOTH enables pull-down, which reloads the whole page, and pull-up, which loads the next
        // topic page.
        list_view.setMode(PullToRefreshBase.Mode.BOTH);
        list_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after page 1 has loaded, the first pull-up sends times "2". Only the
                // topic list is requested; the banner and the strip keep their contents.
                times++;
                mPresenter.gainListImageUrl(times + "");
            }
        });
        initDate();
    }

    private void initDate() {
        showWaitDialog();
        // Reset before the topic request so that showBeannerListImg sees page 1 and clears the old
        // topics instead of appending to them. The three requests run independently, and their
        // replies can arrive in any order.
        times = 1;
        mPresenter.gainBrandImageUrl("1");
        mPresenter.getFashionShopPic();
        mPresenter.gainListImageUrl(times + "");
    }

    private void stopRefresh() {
        // Only the topic reply, errorExecption and failed call this. The wait dialog opened in
        // initDate therefore stays up until the topic list answers or an error arrives, however
        // soon the banner and strip replies land.
        closeWaitDialog();
        if (list_view != null && list_view.isRefreshing()) {
            list_view.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unread badge every time the fragment resumes, for example on returning
        // from the message page.
        showUnRead();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When fragments are switched with show and hide they get no onResume, so the badge is
        // also refreshed when the page becomes visible again.
        if (!hidden) {
            showUnRead();
        }
    }

    private void showUnRead() {
        // Only a signed-in user, marked by a non-empty UID, asks for the count. Otherwise the
        // badge keeps whatever it last showed.
        if (!TextUtils.isEmpty(MyApplication.getUserManager().getData().getUID())) {
            mPresenter.getUnReadMsgSize();
        }
    }

    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.message:
                // An empty UID means nobody is signed in, so the message entry opens quick login
                // instead of the message list.
                if (TextUtils.isEmpty(MyApplication.getUserManager().getData().getUID())) {
                    startActivity(new Intent(mContext, QuickLoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, UserMsgActivity.class));
                }
                break;
            case R.id.search_homepage_tv:
                startActivity(new Intent(mContext, FashionSearchActivity.class));
                break;
        }
    }

    @Override
    public void showBannerUrlList(BrandBillboardBean bean) {
        // Both lists are cleared and rebuilt together so that each index pairs an image with its
        // H5 URL. A reload therefore replaces the banner contents rather than adding to them.
        bannerImages.clear();
        bannerUrls.clear();
        for (BrandBillboardBean.DataBean data : bean.getData()) {
            bannerImages.add(data.getBannerImage());
            bannerUrls.add(data.getH5Url());
        }
        banner.setData(bannerImages, null);
        // Each image is loaded by position from bannerImages with Glide, and the error icon serves
        // both as the placeholder and as the failure image.
        banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(mContext).load(bannerImages.get(position)).fitCenter()
                        .error(R.mipmap.icon_img_error).placeholder(R.mipmap.icon_img_error)
                        .into((ImageView) view);
            }
        });
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                Intent intent = new Intent(mContext, BrandBillboardH5Act.class);
                // The URL at the tapped index is passed to BrandBillboardH5Act under the extra key
                // TAG_H5_ACT.
                intent.putExtra("TAG_H5_ACT", bannerUrls.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showBeannerUrlPic(FashionShopBean bean) {
        // The four lists are cleared and refilled in step, so index i describes the same subject
        // in each. The adapter is notified once, after the loop.
        icon.clear();
        name.clear();
        id.clear();
        bigPic.clear();
        for (FashionShopBean.DataBean data : bean.getData()) {
            icon.add(data.getIcon());
            name.add(data.getSubjectName());
            id.add(data.getId());
            bigPic.add(data.getBigIcon());
        }
        subjectAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBeannerListImg(FashionListPicBean bean) {
        // A topic reply hides any error view left by an earlier failure and ends the dialog and
        // the pull animation.
        hideErrorView(null, null, null, null);
        stopRefresh();
        // Page 1 replaces the whole list. A later page that comes back empty marks the end: times
        // steps back and a toast says there is no more. Example: page 3 returns empty, times goes
        // from 3 to 2, and the next pull-up asks for 3 again.
        if (times == 1) {
            talks.clear();
        } else if (bean.getData().size() == 0) {
            times--;
            ToastAlone.showShortToast("暂无更多数据了");
        }
        talks.addAll(bean.getData());
        talkAdapter.notifyDataSetChanged();
    }

    @Override
    public void getUnReadMsgSize(UnReadMsgBean bean) {
        // The count is shown as text, and the badge is visible only while the count is above 0.
        // Example: 3 shows "3", and 0 hides the badge.
        news_homepage_tv.setText(bean.getData() + "");
        news_homepage_tv.setVisibility(bean.getData() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getUnReadMsgSizeError(UnReadMsgBean bean) {
        // On an error the badge is hidden rather than left showing an old count.
        news_homepage_tv.setVisibility(View.GONE);
    }

    @Override
    public void showTitleType(FashionTypeBean bean) {
    }

    @Override
    public void showFashionDetail(FashionDetailBean bean) {
    }

    @Override
    public void errorExecption(ExceptionHandle.ResponeThrowable ret) {
        // A mapped service error only ends the progress. The page keeps what it had loaded and
        // shows no error view.
        stopRefresh();
    }

    /**
     * The page's loads end here with no code (FashionPresenter), as when the server can't be
     * reached: the page offers to load again, as the home tab does for that case.
     */
    @Override
    public void failed(Object o) {
        stopRefresh();
        // Retry calls initDate, which resets to page 1 and requests the banner, the subjects and
        // the topics again.
        showErrorView(null, null, Constants.ERROR_NO_INTERNET, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDate();
            }
        });
    }

    @Override
    public void success(Object o) {
    }

    @Override
    protected FashionPresenter createPresenter() {
        return new FashionPresenter();
    }

    @Override
    protected FashionPresenter.FashionView createBaseView() {
        return this;
    }

    @Override
    public void getIntentData(Bundle bundle) {
    }

    @Override
    public void setData() {
    }

    /**
     * Topic rows; a tap opens the topic's articles in ClassifyActivity.
     */
    private class TalkAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return talks.size();
        }

        @Override
        public FashionListPicBean.DataBean getItem(int position) {
            return talks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: the layout is inflated only for a new row. The text, the image
            // and the click listener are set again on every call, so a reused row never shows or
            // opens the previous topic.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ding_talk, parent, false);
            }
            final FashionListPicBean.DataBean talk = getItem(position);
            ((TextView) convertView.findViewById(R.id.talk_name)).setText("#" + talk.getTalkName() + "#");
            ((TextView) convertView.findViewById(R.id.talk_describe)).setText(talk.getTalkDescribe());
            Glide.with(mContext).load(talk.getImage()).placeholder(R.mipmap.icon_img_error).error(R.mipmap.icon_img_error)
                    .into((ImageView) convertView.findViewById(R.id.talk_image));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the topic's id, description, big image and name under the extra keys
                    // id, TalkDescribe, bigPic and name.
                    Intent intent = new Intent(mContext, ClassifyActivity.class);
                    intent.putExtra("id", talk.getId());
                    intent.putExtra("TalkDescribe", talk.getTalkDescribe());
                    intent.putExtra("bigPic", talk.getBigImage());
                    intent.putExtra("name", talk.getTalkName());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
