/*
 * Uploads local files to an Aliyun OSS bucket using temporary STS credentials fetched from the
 * app's backend. initAliOss must run first. It sends the credential request asynchronously and
 * builds the shared OSSClient only when the response arrives. Until then the client is null, and
 * uploadFile, uploadMultiFile and doesObjectExist do nothing or report failure. Each upload
 * renames the file to an MD5-based name under the "android/" prefix, attaches the file's
 * Content-MD5 and reports progress as a percentage through OssCallbackListener.
 */
package com.zennedor.foodworkshopfranchisee.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zennedor.foodworkshopfranchisee.MyApp;
import com.zennedor.foodworkshopfranchisee.bean.OssKeyEntity;
import com.zennedor.foodworkshopfranchisee.http.HttpRequest;
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils;
import com.zennedor.library.http.MyObserver;
import com.zennedor.library.utils.FileUtils;
import com.zennedor.library.utils.IToastUtils;
import com.zennedor.library.utils.MD5Utils;

import java.io.IOException;
import java.util.List;

public class OssUtils {

    /**
     * This is shared by all callers and replaced each time new credentials arrive.
     */
    private static OSSClient ossClient;
    private static Context mContext;
    /**
     * The endpoint can be overridden with the oss.endpoint system property.
     */
    private static final String endpoint = System.getProperty("oss.endpoint", "https://oss-cn-chengdu.aliyuncs.com");
    private static final String bucketName = "shop-uploads";

    private static OssUtils ossUtils;
    public static OssUtils getInstance(){
        if(ossUtils == null){
            ossUtils = new OssUtils(MyApp.getContext());
        }
        return ossUtils;
    }

    /**
     * This counts credential request retries. It is reset to 0 on every success.
     */
    private int linkNum = 0;

    private OssUtils(Context context){
        OssUtils.mContext = context;
    }

    /**
     * 初始化
     */
    public OssUtils initAliOss(){
        // This returns before the credentials arrive, so the client may still be null when the
        // caller continues.
        HttpRequest.INSTANCE.send(mContext, RetrofitUtils.getApiServer().getOss(), new MyObserver<OssKeyEntity>() {
            @Override
            public void onSuccess(OssKeyEntity data) {
                linkNum = 0;
                initAliOss(data.getAccessKeyId(),
                        data.getAccessKeySecret(),
                        data.getSecurityToken());
            }

            @Override
            public void onFailure(Throwable throwable, String responseBody) {
                // 失败后重试，最多3次
                if(linkNum < 3){
                    initAliOss();
                    // The counter is bumped after the retry is sent, which allows retries at
                    // counts 0, 1 and 2, so at most three retries per failure chain.
                    linkNum ++;
                }
            }
        });
        return ossUtils;
    }


    /**
     * 阿里云初始化
     */
    private void initAliOss(String accessKeyId, String accessKeySecret, String securityToken) {

        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,accessKeySecret,securityToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(3 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(10); // 最大并发请求数
        conf.setMaxErrorRetry(3); // 失败后最大重试次数

        ossClient = new OSSClient(mContext, endpoint, credentialProvider, conf);
    }

    /**
     * This returns false when the client is missing, when the object is absent, and when the check
     * throws, so those three cases look the same to the caller.
     */
    public boolean doesObjectExist(String url){
        if(ossClient == null){
            return false;
        }
        try {
            return ossClient.doesObjectExist(bucketName, url);
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 上传文件
     */
    public void uploadFile(String url,final OssCallbackListener<PutObjectRequest, PutObjectResult> callback){
       // With no client this only shows a toast; the callback is never invoked.
       if(ossClient == null){
           IToastUtils.showToast("oss初始化失败");
           return;
       }

        String fileName = FileUtils.getNameWithSuffix(url);

        if(!TextUtils.isEmpty(fileName)){
            // The name before the first point has the current milliseconds appended and is hashed,
            // and the last extension is put back. For example, "a.b.png" becomes MD5("a" + millis)
            // + ".png".
            String[] strNames =  fileName.split("\\.");
            fileName = strNames[0] + System.currentTimeMillis();
            fileName = MD5Utils.MD5(fileName);
            if(strNames.length>1) {
                fileName = fileName + "." + strNames[strNames.length - 1];
            }
        }


        // Here url is the local file path that is read and uploaded; the object key is the
        // generated name under "android/".
        PutObjectRequest put = new PutObjectRequest(bucketName, String.format("android/%s",fileName), url);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        try {
            // If the file cannot be read for hashing, the Content-MD5 is left unset and the upload
            // still goes ahead.
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(url));
        } catch (IOException e) {
            e.printStackTrace();
        }
        put.setMetadata(metadata);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                // The byte counts become a whole percentage, for example 512 of 2048 bytes gives
                // 25.
                callback.onProgress((int) ((float) currentSize / totalSize * 100));
            }
        });

        //异步上传
        ossClient.asyncPutObject(put, callback);
    }


    /**
     * 上传多个文件
     */
    public void uploadMultiFile(List<String> urls,final OssCallbackListener<PutObjectRequest, PutObjectResult> callback){
        // Unlike uploadFile, a missing client here is also reported through callback.onFailure,
        // with a null request.
        if(ossClient == null){
            IToastUtils.showToast("oss初始化失败");
            callback.onFailure(null, new ClientException("oss初始化失败"), null);
            return;
        }

        // Each file is an independent async upload sharing one callback. The callback gets one
        // completion per file, and progress values from different files can interleave.
        for(String url : urls) {
            String fileName = FileUtils.getNameWithSuffix(url);

            if (!TextUtils.isEmpty(fileName)) {
                String[] strNames = fileName.split("\\.");
                fileName = strNames[0] + System.currentTimeMillis();
                fileName = MD5Utils.MD5(fileName);
                if (strNames.length > 1) {
                    fileName = fileName + "." + strNames[strNames.length - 1];
                }
            }


            PutObjectRequest put = new PutObjectRequest(bucketName, String.format("android/%s", fileName), url);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("application/octet-stream");
            try {
                metadata.setContentMD5(BinaryUtil.calculateBase64Md5(url));
            } catch (IOException e) {
                e.printStackTrace();
            }
            put.setMetadata(metadata);

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                    callback.onProgress((int) ((float) currentSize / totalSize * 100));
                }
            });

            //异步上传
            ossClient.asyncPutObject(put, callback);
        }
    }

    /**
     * This extends the SDK's completion callback with an integer progress percentage so one object
     * receives progress, success and failure.
     */
    public interface OssCallbackListener<T1 extends OSSRequest, T2 extends OSSResult>
            extends OSSCompletedCallback<T1, T2> {
        public void onProgress(int progress);
    }

}
