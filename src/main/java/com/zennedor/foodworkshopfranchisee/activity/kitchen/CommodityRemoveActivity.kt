/*
 * Collects a typed reason and at least one picked image, uploads every image through OssUtils, and
 * then reports the removal to the server. initData reads the ids and the type from the intent
 * extras and creates ioScope, which the upload callbacks use to get onto the main thread. The
 * submit listener checks the input and fills paramMap, and uploadFile counts finished uploads.
 * Once every image is in, it calls commodityDown when type is "downAll" and saveCommodityDown
 * otherwise. On success, both requests post the list-update event, set RESULT_OK and finish.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.text.TextUtils
import android.view.View
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.LogUtils
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.databinding.ActivityCommodityRemoveBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.CMD
import com.zennedor.foodworkshopfranchisee.utils.OssUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.selectimage.SelectedImgAdapter
import com.zennedor.library.utils.IToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CommodityRemoveActivity :
    BasicActivity<ActivityCommodityRemoveBinding>() {
    /**
     * Null until initData runs and cancelled in onDestroy; upload callbacks launch on it, so they
     * do nothing before it exists and nothing after it is cancelled.
     */
    var ioScope: CoroutineScope? = null

    private var selectedImgAdapter: SelectedImgAdapter? = null

    private var ids = ""
    var cookMachineId = ""
    var portId = ""
    var type = ""

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
        selectedImgAdapter = SelectedImgAdapter(this, viewBinding?.rvList, 9)
        viewBinding?.rvList?.adapter = selectedImgAdapter
    }

    /**
     * Extras that are missing, or keys that are absent, leave the four fields as empty strings
     * rather than null.
     */
    override fun initData() {
        ioScope = CoroutineScope(Dispatchers.IO)
        intent.extras?.let {
            portId = it.getString("portId") ?: ""
            ids = it.getString("ids") ?: ""
            cookMachineId = it.getString("cookMachineId") ?: ""
            type = it.getString("type") ?: ""
        }
        // The OSS client is set up here so that it is ready before the submit button can start any
        // upload.
        OssUtils.getInstance().initAliOss()
    }

    override fun addListener() {
        viewBinding?.apply {
            titleBar.setLeftLayoutClickListener {
                finish()
            }
            btnSubmit.setOnClickListener(object : IClickListener {
                override fun onClickView(view: View?) {
                    // Every space is removed, not just those at the ends, so "a b" is sent as "ab"
                    // and an all-space entry counts as empty.
                    val content = viewBinding?.editContent?.text?.toString()?.replace(" ", "")
                    if (TextUtils.isEmpty(content)) {
                        IToastUtils.showToast("请输入原因描述")
                        return
                    }
                    if (selectedImgAdapter?.localImageData.isNullOrEmpty()) {
                        IToastUtils.showToast("至少上传一张相关图片")
                        return
                    }
                    // Cleared on each submit so the map is rebuilt from the current fields; "img"
                    // is added only after all uploads succeed.
                    paramMap.clear()
                    paramMap["description"] = content ?: ""
                    paramMap["ids"] = ids
                    paramMap["cookMachineId"] = cookMachineId
                    paramMap["id"] = portId
                    LogUtils.e("====当前图===${selectedImgAdapter?.localImageData?.size}")
                    selectedImgAdapter?.localImageData?.let { uploadFile(it) }
                }
            })
        }
    }

    /**
     * Shared by the submit handler, the upload callback and saveCommodityDown, which sends the
     * whole map as the request body.
     */
    val paramMap = HashMap<String, String>()

    fun uploadFile(imgs: List<String>) {
        // Local to this call, so each submit counts from zero; with three images, the request
        // fires on the third success.
        val imgUrls = ArrayList<String>()
        startLoading()
        OssUtils.getInstance()
            .uploadMultiFile(imgs, object : OssUtils.OssCallbackListener<PutObjectRequest, PutObjectResult> {
                override fun onProgress(progress: Int) {}

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // The add, the count, the UI and the request run on the main thread whichever
                    // thread the callback arrives on, so each URL is counted once and the report
                    // goes out once; nothing runs if ioScope is still null.
                    ioScope?.launch(Dispatchers.Main) {
                        imgUrls.add("https://images.example/${request?.objectKey}")
                        LogUtils.e("===已上传-===${imgUrls.size},${imgs.size}")
                        // submit only once every image has been uploaded
                        if (imgUrls.size == imgs.size) {
                            // Stored for saveCommodityDown; commodityDown instead receives the
                            // same joined string and the description as separate arguments.
                            paramMap["img"] = imgUrls.joinToString(",")
                            stopLoading()
                            // The path is chosen by the type extra; any value other than
                            // "downAll", including an empty string, goes to saveCommodityDown.
                            if (type == "downAll") {
                                commodityDown(cookMachineId, portId, imgUrls.joinToString(","),paramMap["description"]?:"")
                            } else {
                                saveCommodityDown()
                            }
                        }
                    }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // A failed upload ends the loading and shows a toast; nothing is submitted.
                    ioScope?.launch(Dispatchers.Main) {
                        stopLoading()
                        IToastUtils.showToast("上传失败")
                    }
                }
            })
    }

    /**
     * On failure the server message is shown and the screen stays open, so submitting again
     * uploads all images again before resending paramMap.
     */
    fun saveCommodityDown() {
        HttpRequest.send(this, RetrofitUtils.getApiServer().saveCommodityDown(paramMap),
            object : MyObserver<Any>(this@CommodityRemoveActivity) {
                override fun onSuccess(data: Any) {
                    IToastUtils.showToast("提交成功")
                    EventBus.getDefault().post(CMD.ACTION_UPDATE_COMMODITY_LIST)
                    this@CommodityRemoveActivity.setResult(RESULT_OK)
                    this@CommodityRemoveActivity.finish()
                }


                override fun onFailure(e: Throwable, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    /**
     * Builds the request from its parameters rather than from paramMap, although its success
     * handling matches saveCommodityDown.
     */
    fun commodityDown(cookMachineId: String, portId: String, img: String, content:String) {
        HttpRequest.send(this, RetrofitUtils.getApiServer().commodityDown(cookMachineId, portId, img,content),
            object : MyObserver<Any>(this) {
                override fun onSuccess(data: Any) {
                    IToastUtils.showToast("提交成功")
                    EventBus.getDefault().post(CMD.ACTION_UPDATE_COMMODITY_LIST)
                    this@CommodityRemoveActivity.setResult(RESULT_OK)
                    this@CommodityRemoveActivity.finish()
                }

                override fun onFailure(e: Throwable, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops main-thread launches from upload callbacks that arrive after
        // the activity is destroyed.
        ioScope?.cancel()
    }
}
