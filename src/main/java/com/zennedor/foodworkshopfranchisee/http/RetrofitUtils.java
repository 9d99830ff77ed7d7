/*
 * Sets up the app's shared HTTP client by filling in the hooks of BaseHttpManager: base URL,
 * request headers, log level and the response codes and actions used for session handling.
 * getApiServer builds one RetrofitUtils on first use and caches the HttpService proxy it creates
 * from the base class's retrofit field. Every request header set carries the stored login token
 * when there is one. It also carries a timestamp, a random value and a double MD5 signature built
 * from both.
 */
package com.zennedor.foodworkshopfranchisee.http;

import android.text.TextUtils;

import com.zennedor.foodworkshopfranchisee.MyApp;
import com.zennedor.library.http.BaseHttpManager;
import com.zennedor.library.utils.MD5Utils;
import com.zennedor.library.utils.SharedPreferencesUtils;

import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitUtils extends BaseHttpManager {

    private static HttpService httpService;

    private RetrofitUtils(){
        super(MyApp.getContext());
    }

    public static HttpService getApiServer(){
        // The first call builds the manager and proxy; later calls return the cached proxy without
        // building anything.
        if(httpService == null){
            synchronized (RetrofitUtils.class){
                RetrofitUtils retrofitUtils = new RetrofitUtils();
                httpService = retrofitUtils.getRetrofit();
            }
        }
        return httpService;
    }

    @Override
    protected boolean isSingleLogin() {
        return true;
    }

    @Override
    protected String unLoginAction() {
        return null;
    }

    @Override
    protected int unLoginCode() {
        return 0;
    }

    @Override
    protected String otherDevicesLoginAction() {
        // The action for a login from another device is the app's package name, paired with code
        // 401 below.
        return context.getPackageName();
    }

    @Override
    protected int otherDevicesLoginCode() {
        return 401;
    }

    @Override
    protected String accountFrozenAction() {
        return null;
    }

    @Override
    protected int accountFrozenCode() {
        return 0;
    }

    @Override
    protected HashMap<String, String> headers() {
        // The token defaults to an empty string, so a user who is not logged in sends no token
        // header at all.
        String token = (String) SharedPreferencesUtils.getParam("token","");
        HashMap<String,String> params = new HashMap<>();
        // 添加请求头参数
        if(!TextUtils.isEmpty(token)){
            params.put("token",token);
        }
        params.put("api-version","1");
        long timeStamp = System.currentTimeMillis();
        String rand = "" + Math.random();
        // The signature is MD5 applied twice to the timestamp, the salt and the random value
        // joined in that order. The timestamp and random value are sent as their own headers below
        // so the signature can be rebuilt from them.
        String md5ApiSecret = MD5Utils.MD5(MD5Utils.MD5(timeStamp + "YOUR_API_SALT" + rand));
        params.put("apiSecret",md5ApiSecret);
        params.put("timestamp",timeStamp +"");
        params.put("rand",rand);
        return params;
    }

    @Override
    protected HashMap<String, String> params() {
        return null;
    }

    @Override
    protected String getBaseUrl() {
        // A JVM system property named api.host, when set, overrides HttpUrls.API_HOST.
        return System.getProperty("api.host", HttpUrls.API_HOST);
    }

    @Override
    protected String sslName() {
        return null;
    }

    @Override
    protected Interceptor getLogInterceptor() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // 设置日志拦截器，不打印日志
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return logInterceptor;
    }

    public HttpService getRetrofit(){
        // This relies on the base class constructor having already built retrofit from the hooks
        // above.
        return retrofit.create(HttpService.class);
    }

}
