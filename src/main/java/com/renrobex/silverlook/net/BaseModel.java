/*
 * Builds Retrofit service clients that return RxJava Observables and runs their calls off the main
 * thread. A subclass names its service interface as T. The constructor adds a debug-only logging
 * interceptor and a connect timeout to an OkHttp client, builds Retrofit against
 * NetConstants.HOST_URL, and creates the service into clientApi. invoke subscribes a request on
 * the IO scheduler, delivers results on the Android main thread and passes the Subscription to the
 * caller. getNetTime does the same for the time endpoint with its own client, without needing an
 * instance.
 */
package com.renrobex.silverlook.net;

import android.util.Log;

import com.renrobex.silverlook.app.BaseApi;
import com.renrobex.silverlook.app.LifeSubscription;
import com.renrobex.silverlook.app.MyApplication;
import com.renrobex.silverlook.utils.CommonUtils;
import com.renrobex.silverlook.utils.MapEncodeUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Not meant to be created directly: a subclass must fix T, because the constructor reads it back
 * from the generic superclass.
 */
public class BaseModel<T> {

    protected String body;
    protected Retrofit retrofit;
    /**
     * Used only as the connect timeout, in seconds, for both clients built here; read and write
     * timeouts keep OkHttp's defaults.
     */
    public static final int DEFAULT_TIMEOUT = 5;
    protected Map<String,String> map = new HashMap<>();
    protected T clientApi;
    /**
     * Per-instance builder, so each model builds its own OkHttp client.
     */
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

    /**
     * Static, and replaced on every getNetTime call, which builds a fresh client and Retrofit each
     * time.
     */
    private static BaseApi timeApi;//获取时间的api


    public BaseModel(){

        if(CommonUtils.isApkInDebug(MyApplication.getContext())) {//debug模式才能使用拦截器
            httpClientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Response response;
                    try{
                        response = chain.proceed(request);
                    }catch (Exception e){
                        throw e;
                    }

                    BufferedSource source = response.body().source();
                    // Loads the whole response body into the source's buffer, so a large body is
                    // held fully in memory while it is logged.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();

                    // Reading a clone leaves the original buffer intact, so the Gson converter can
                    // still consume the body. The paramstag placeholder marks where the request
                    // parameters go.
                    String msg=("url->" + request.url() + "\n"+ "headers->" + request.headers()
                            + "\n" + "paramstag" + "\n" + "response code->" + response.code()
                            + "\n" + "response headers->" + response.headers() + "\n" + "body->" + buffer.clone().readString(Charset.forName("UTF-8")));
                    if(request.method().equals("GET")){

                    }else if(request.method().equals("POST")){
                        //取出postBody中的参数
                        Buffer requestBuffer = new Buffer();
                        // Serializes the request body into a local buffer so its encoded form can
                        // be logged; a form body a=1&b=2 turns paramstag into request
                        // params:a=1&b=2.
                        request.body().writeTo(requestBuffer);
                        msg = msg.replace("paramstag", "request params:" + requestBuffer.readUtf8());
                        Log.i("====","=========================================================================================================");
                        Log.i("====","msg==" + msg);
                        Log.i("====","=========================================================================================================");
                    }
                    return response;
                }
            });
        }

        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Retrofit requires the base URL to end in a slash; the relative paths in NetConstants are
        // resolved against it.
        retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(NetConstants.HOST_URL)
                .build();

        // For a subclass such as SomeModel extends BaseModel<SomeApi>, the generic superclass is a
        // ParameterizedType whose first argument is SomeApi. Creating BaseModel itself, or leaving
        // T as a type variable in the subclass, makes one of these casts throw ClassCastException.
        Class<?> entityClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];

        // Retrofit.create accepts only an interface, so T must be one; the cast to T is unchecked.
        clientApi = (T) retrofit.create(entityClass);
    }

    //被观察的对象T,观察者Observer<T>
    public static <T> void invoke(LifeSubscription pager, Observable<T> o, Observer<T> s){
        // Subscribing starts the request; the returned Subscription is the handle for cancelling
        // it.
        Subscription subscribe = o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        pager.bindSubscription(subscribe);
    }

    public static void getNetTime(Observer<BaseTimeBean> observer,HashMap<String,String> map){

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // Same debug-only logging interceptor as in the constructor.
        if(CommonUtils.isApkInDebug(MyApplication.getContext())) {//debug模式才能使用拦截器
            httpClientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Response response;
                    try{
                        response = chain.proceed(request);
                    }catch (Exception e){
                        throw e;
                    }

                    BufferedSource source = response.body().source();
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();

                    String msg=("url->" + request.url() + "\n"+ "headers->" + request.headers()
                            + "\n" + "paramstag" + "\n" + "response code->" + response.code()
                            + "\n" + "response headers->" + response.headers() + "\n" + "body->" + buffer.clone().readString(Charset.forName("UTF-8")));
                    if(request.method().equals("GET")){

                    }else if(request.method().equals("POST")){
                        Buffer requestBuffer = new Buffer();
                        request.body().writeTo(requestBuffer);
                        msg = msg.replace("paramstag", "request params:" + requestBuffer.readUtf8());
                        Log.i("====","=========================================================================================================");
                        Log.i("====","msg==" + msg);
                        Log.i("====","=========================================================================================================");
                    }
                    return response;
                }
            });
        }
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        timeApi = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(NetConstants.HOST_URL)
                .build().create(BaseApi.class);
        // The map is encoded by MapEncodeUtils before sending; unlike in invoke, the Subscription
        // is not kept.
        timeApi.getNetTime(MapEncodeUtils.encondeMap(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


}
