/*
 * Base presenter holding a weak reference to its view and the LifeSubscription set by its owning
 * screen. NetRequest fetches server time, turns it into a key stored on MyApplication, then tells
 * the listener to go on or fail; invoke passes an observable and subscriber to BaseModel with that
 * LifeSubscription.
 */
package com.renrobex.silverlook.app;

import android.content.Context;
import android.util.Log;

import com.renrobex.silverlook.net.BaseModel;
import com.renrobex.silverlook.net.BaseTimeBean;
import com.renrobex.silverlook.utils.RequestUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * @Desc: Presenter层基类
 */

public abstract class BasePresenter<T> {

    public String tag = getClass().getSimpleName();
    protected Context mContext;
    /**
     * Weak, so the presenter does not keep a destroyed screen alive; get returns null once the
     * view is collected.
     */
    private WeakReference<T> mViewRef; //View接口类型的弱引用
    public LifeSubscription lifeSubscription;//事务绑定
    /**
     * Listener of the latest NetRequest call; the callbacks use their own captured listener.
     */
    public NetPerformSuccess successListener;
    //Presenter的业务逻辑处理
    public void subscribe() {

    }

    // Presenter的资源回收
    public void unsubscribe() {

    }

    /**
     * 绑定view，一般在初始化中调用该方法
     *
     * @param view view
     */
    public void attach(T view) {
        mViewRef = new WeakReference<T>(view);
    }

    /**
     * 解除绑定view，一般在onDestroy中调用
     */
    public void detach() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * View接口类型的弱引用
     */
    public T getView() {
        // Usable only between attach and detach; outside that mViewRef is null.
        return mViewRef.get();
    }


    public void setLifeSubscription(LifeSubscription lifeSubscription) {
        this.lifeSubscription = lifeSubscription;
    }

    //滞留判断请求
    protected void NetRequest(final NetPerformSuccess listener) {
        // Each call answers its own listener, so several requests may run at once.
        successListener = listener;
        BaseModel.getNetTime(new Observer<BaseTimeBean>() {
            @Override
            public void onCompleted() {
                Log.i("====", "==关于取时间==");
            }

            @Override
            public void onError(Throwable e) {
                Log.i("====", "==关于取时间=onError=");
                // 取时间失败（如无网络）时照常发出请求，由请求自己的错误回调把 ExceptionHandle 的错误码交给界面
                listener.doNext();
            }

            @Override
            public void onNext(BaseTimeBean data) {
                Log.d("====", "getData成功getData成功getData成功getData成功=");
                // The key is stored before doNext, so the request doNext sends can use it; any
                // other code calls doFail.
                if (data.getCode() == Constants.SUCCESS) {
                    String key = RequestUtils.solveTime(data.getData());
                    MyApplication.setNetKey(key);
                    listener.doNext();//处理成功
                }else{
                    listener.doFail();
                }
            }
        }, new HashMap<String, String>());

    }

    /**
     * Its own type parameter T hides the class's view type and is the observable's item type.
     */
    protected  <T> void invoke(Observable<T> observable, Subscriber<T> subscriber){
            BaseModel.invoke(lifeSubscription,observable,subscriber);
    }

    //时间控制结果
    public interface NetPerformSuccess {
        void doNext();//成功

        void doFail();//失败
    }
}
