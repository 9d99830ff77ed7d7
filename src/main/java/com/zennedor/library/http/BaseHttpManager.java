/*
 * The constructor builds one OkHttpClient and one Retrofit from the subclass's hooks and keeps the
 * Retrofit for subclasses to create services from. Each request passes through
 * addHeadersAndParams, then checkReplyCode, then any log interceptor, so the log sees the final
 * request. checkReplyCode reads the reply without consuming it, and onReplyCode maps its code to
 * an action broadcast inside the app's package. setSsl can limit trust to one certificate from
 * assets.
 */
package com.zennedor.library.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds OkHttp and Retrofit (Gson, RxJava 3) from the subclass's hooks. Every request gets headers() as headers
 * and params() as query parameters; every JSON reply is peeked at, and when its "code" is the stale-login,
 * not-logged-in or frozen-account code of the subclass, the matching action is broadcast.
 */
public abstract class BaseHttpManager {

    private static final String TAG = "BaseHttpManager";

    protected Context context;
    protected Retrofit retrofit;

    public BaseHttpManager(Context context) {
        this.context = context;
        // getBaseUrl, sslName and getLogInterceptor run inside this constructor, before the
        // subclass's field initializers, so they must not depend on subclass fields. headers() and
        // params() run later, on each request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(this::addHeadersAndParams)
                .addInterceptor(this::checkReplyCode);
        Interceptor logInterceptor = getLogInterceptor();
        if (logInterceptor != null) {
            builder.addInterceptor(logInterceptor);
        }
        setSsl(builder);
        String baseUrl = getBaseUrl();
        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended: a
        // base ending in /api becomes /api/.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build();
    }

    private Response addHeadersAndParams(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // headers() is read on every request, so a changed value is sent from the next request on
        // without rebuilding the client.
        HashMap<String, String> headers = headers();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    // header() replaces any value the request already has under that name. Entries
                    // with a null key or value are skipped.
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        HashMap<String, String> params = params();
        if (params != null && !params.isEmpty()) {
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    // setQueryParameter also replaces an existing parameter of the same name
                    // rather than adding a second one.
                    url.setQueryParameter(e.getKey(), e.getValue());
                }
            }
            builder.url(url.build());
        }
        return chain.proceed(builder.build());
    }

    private Response checkReplyCode(Interceptor.Chain chain) throws java.io.IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // The check is skipped when there is no body, or when the content type is neither a json
        // subtype nor a text type. A reply with no content type at all is still parsed.
        if (body == null || body.contentType() != null && !body.contentType().subtype().contains("json")
                && !"text".equals(body.contentType().type())) {
            return response;
        }
        try {
            // peekBody copies up to 1 MB and leaves the real body unread for the Gson converter. A
            // longer reply is cut off, fails to parse and is only logged.
            JsonElement json = JsonParser.parseString(response.peekBody(1024 * 1024).string());
            if (json.isJsonObject()) {
                JsonObject obj = json.getAsJsonObject();
                // getAsInt accepts 5 as well as "5". A code that is not a number throws and lands
                // in the catch, and the reply passes through unchanged.
                if (obj.has("code") && obj.get("code").isJsonPrimitive()) {
                    onReplyCode(obj.get("code").getAsInt());
                }
            }
        } catch (RuntimeException e) {
            // A parse error never fails the request; the reply is returned as received either way.
            Log.w(TAG, "reply is not an envelope: " + e.getMessage());
        }
        return response;
    }

    private void onReplyCode(int code) {
        String action = null;
        // The single-login check comes first, so when isSingleLogin() is true and the two codes
        // are equal, the other-device action takes priority over the not-logged-in one. With
        // unLoginCode() 5, a reply whose code is 5 broadcasts unLoginAction().
        if (isSingleLogin() && code == otherDevicesLoginCode()) {
            action = otherDevicesLoginAction();
        } else if (code == unLoginCode()) {
            action = unLoginAction();
        } else if (code == accountFrozenCode()) {
            action = accountFrozenAction();
        }
        // A null or empty action from the subclass means no broadcast for that code.
        if (!TextUtils.isEmpty(action) && context != null) {
            Intent intent = new Intent(action);
            // setPackage keeps the broadcast inside this app; receivers register for the action
            // string.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /** Trusts the certificate in assets/sslName() when one is named. */
    private void setSsl(OkHttpClient.Builder builder) {
        String name = sslName();
        // With no certificate name, OkHttp keeps the default system trust.
        if (TextUtils.isEmpty(name) || context == null) {
            return;
        }
        try (InputStream in = context.getAssets().open(name)) {
            Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            // The key store holds only this certificate, so the trust manager accepts only servers
            // whose chain leads to it, not to the system CAs.
            keyStore.setCertificateEntry("ca", cert);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            TrustManager[] managers = tmf.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, managers, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) managers[0]);
        } catch (Exception e) {
            // Any failure here is logged, and the builder keeps its default trust.
            Log.e(TAG, "cannot load certificate " + name, e);
        }
    }

    /** Whether a reply with otherDevicesLoginCode() means the account was signed in elsewhere. */
    protected abstract boolean isSingleLogin();

    protected abstract String unLoginAction();

    protected abstract int unLoginCode();

    protected abstract String otherDevicesLoginAction();

    protected abstract int otherDevicesLoginCode();

    protected abstract String accountFrozenAction();

    protected abstract int accountFrozenCode();

    /**
     * May return null or contain null entries; both are skipped.
     */
    protected abstract HashMap<String, String> headers();

    /**
     * May return null or contain null entries; both are skipped. Values are set as query
     * parameters on every request.
     */
    protected abstract HashMap<String, String> params();

    protected abstract String getBaseUrl();

    /**
     * The name of a file in the app's assets; null or empty turns off the custom certificate.
     */
    protected abstract String sslName();

    /**
     * May return null for no logging. When present, it is added after the other two interceptors.
     */
    protected abstract Interceptor getLogInterceptor();
}
