/*
 * Sets up process-wide state in a fixed order: the static block installs the refresh header and
 * footer defaults when the class loads, then onCreate records the instance, starts the utility
 * library and creates the WeChat API. The static fields are shared by every screen. getContext()
 * hands out the instance, userBean holds the current user and can be set to null by any screen,
 * and mWXApi is only usable once onCreate has run.
 */
package com.zennedor.foodworkshopfranchisee;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennedor.foodworkshopfranchisee.bean.UserBean;

/**
 * The application: holds the signed-in user and the WeChat API for the whole process.
 */
public class MyApp extends Application {

    /**
     * WeChat open platform app id (placeholder).
     */
    public static final String WX_APP_ID = "wx0000000000000000";

    /**
     * Assigned in onCreate, so getContext() returns null if it is called before the application
     * has been created.
     */
    private static MyApp instance;
    public static UserBean userBean;
    public static IWXAPI mWXApi;

    // SmartRefreshLayout reads its default header and footer when a layout is built, so they are
    // set before any view exists.
    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Utils.init must run before any blankj helper is used, such as
        // ActivityUtils.finishAllActivities when an account is deleted.
        Utils.init(this);
        // Created once per process with WX_APP_ID. Code that reads mWXApi before this line gets
        // null.
        mWXApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
    }

    public static Context getContext() {
        return instance;
    }

    public static void setUserBean(UserBean bean) {
        userBean = bean;
    }
}
