/*
 * Lets the user set a promotion on one item, either as a price (first type) or as a discount
 * (second type), and posts it to the server. initData reads the ids from the intent extras and
 * shows the first type. The btnType picker swaps the label and input filter. On submit,
 * onClickView validates the input, fills paramMap and calls saveActivity, which closes the screen
 * with RESULT_OK on success. The chosen type lives only as btnType's text, which submit reads
 * back.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.databinding.ActivitySettingDiscountBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.picker.SelectPickeUtils
import com.zennedor.library.utils.IToastUtils
import java.math.BigDecimal

/**
 * 设置活动折扣页面
 * */
class SettingDiscountActivity : BasicActivity<ActivitySettingDiscountBinding?>(), IClickListener {
    /**
     * Request body for saveActivity; it is reused across submits.
     */
    private var paramMap = HashMap<String, String>()
    /**
     * Index 0 is the price type and index 1 the discount type; the button text is compared against
     * these entries, so their order decides which request fields are sent.
     */
    private val typeList = arrayListOf("爆品", "折扣")
    private var portId = ""
    private var cookMachineId = ""
    private var objId = ""
    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
    }

    override fun initData() {
        // A missing extra leaves that id as an empty string, which is still sent in the request.
        if (intent.extras != null) {
            portId = intent.extras?.getString("portId") ?: ""
            cookMachineId = intent.extras?.getString("cookMachineId") ?: ""
            objId = intent.extras?.getString("objId") ?: ""
        }
        // Matches the default first type shown below, using the same filter arguments (10, 2) the
        // picker applies for that type.
        AppUtils.setDecimalFilter(viewBinding?.editContent, 10, 2)
        viewBinding?.btnType?.text = typeList[0]
        viewBinding?.tv2?.text = "活动价格"
    }

    override fun addListener() {
        viewBinding?.let {
            it.titleBar.setLeftLayoutClickListener { finish() }
            it.btnType.setOnClickListener(this)
            it.btnSubmit.setOnClickListener(this)
        }
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btnType -> {
                SelectPickeUtils.getInstance(this@SettingDiscountActivity).showPickerView("活动类型",
                    typeList,
                    null,
                    object : OnOptionsSelectListener {
                        override fun onOptionsSelect(
                            options1: Int,
                            options2: Int,
                            options3: Int,
                            v: View?
                        ) {
                            // Comparing the picked entry with typeList[0] amounts to checking
                            // options1 == 0. The filter changes with the type: arguments 10 and 2
                            // for a price, setFilterMaxNum2 with 1 for a discount.
                            viewBinding?.btnType?.text = typeList[options1]
                            if (typeList[options1] == typeList[0]) {
                                viewBinding?.tv2?.text = "活动价格"
                                AppUtils.setDecimalFilter(viewBinding?.editContent, 10, 2)
                            } else {
                                viewBinding?.tv2?.text = "活动折扣"
                                AppUtils.setFilterMaxNum2(viewBinding?.editContent, 1)
                            }
                        }

                    })
            }
            R.id.btnSubmit -> {
                val type = viewBinding?.btnType?.text?.toString()
                // Spaces are stripped before the empty check, so input made only of spaces counts
                // as empty.
                val value = viewBinding?.editContent?.text?.toString()?.replace(" ", "")
                if (TextUtils.isEmpty(type)){
                    IToastUtils.showToast("请选择活动类型")
                    return
                }
                if (TextUtils.isEmpty(value)){
                    if (type == typeList[0]){
                        IToastUtils.showToast("请输入活动价格")
                    }else{
                        IToastUtils.showToast("请输入活动折扣")
                    }
                    return
                }
                // Without clearing, a key from an earlier failed attempt of the other type, such
                // as discount, would stay in the request.
                paramMap.clear()
                if (type == typeList[0]){
                    //爆品
                    paramMap["type"] = "0"
                    paramMap["updatePrice"] = value ?: ""
                }else{
                    //折扣
                    val discount = BigDecimal(value!!)
                    // Bounds are inclusive: "0.5" gives compareTo(ONE) == -1 and is rejected, "9"
                    // gives compareTo(9) == 0 and passes, "9.5" gives 1 and is rejected.
                    if (discount.compareTo(BigDecimal.ONE) == -1 || discount.compareTo(BigDecimal(9)) == 1){
                        IToastUtils.showToast("折扣区间1-9")
                        return
                    }
                    paramMap["type"] = "1"
                    paramMap["discount"] = value
                }
                // The portId extra is sent under the cargo lane key.
                paramMap["cookMachineCargoLaneId"] = portId
                paramMap["cookMachineId"] = cookMachineId
                paramMap["objId"] = objId
                saveActivity()
            }
            else -> {}
        }
    }

    /**
     * 添加活动配置
     * */
    fun saveActivity(){
        // On failure the server message is shown and the screen stays open, so the user can edit
        // and resubmit.
        HttpRequest.send(this,RetrofitUtils.getApiServer().saveActivity(paramMap),object :MyObserver<Any>(this){
            override fun onSuccess(data: Any?) {
                IToastUtils.showToast("提交成功，请等待平台审核")
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
            }

        })
    }

}
