/*
 * Shows and edits two hour values for one machine, a run length and a rest interval, and saves
 * them to the server. initView reads the current values from intent extras and formats them into
 * two text views. initData reads the machine id. addListener wires pickers that overwrite those
 * text views and a save button. After confirmation, the save button reads the text back and passes
 * it to saveMachineInfo. The text views are the only place the chosen values are kept between
 * picking and saving.
 */
package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.app.Activity
import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.custom.CusDialog
import com.zennedor.foodworkshopfranchisee.databinding.ActivityKitchenSettingBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.library.R
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.picker.SelectPickeUtils
import com.zennedor.library.utils.IToastUtils
import java.math.BigDecimal

/**
 * 厨房屏设置
 * 参数设置
 */
class KitchenSettingActivity : BasicActivity<ActivityKitchenSettingBinding>() {

    /**
     * Both pickers offer this list and write back the chosen entry unchanged, so a picked value is
     * always one of these strings; "0.5" is the only one below one.
     */
    private val times = arrayListOf("0.5", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
    /**
     * Filled by initData and sent as the first argument of the save request; it stays empty if the
     * "id" extra is missing.
     */
    private var machineId = ""

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar?.layoutRoot, true)

        // 除雾运行时长
        val runTime = intent.extras?.getString("demistingRunTimeLength") ?: "1"
        // Values under 1 keep one decimal and larger ones keep none, both truncated. For example,
        // "0.5" shows as 0.5 and "2.9" shows as 2. A non-numeric extra makes the BigDecimal
        // constructor throw.
        if (BigDecimal(runTime).compareTo(BigDecimal.ONE) == -1) {
            viewBinding?.tvRunTime?.text = String.format("%s", BigDecimal(runTime).setScale(1, BigDecimal.ROUND_DOWN))
        } else {
            viewBinding?.tvRunTime?.text = String.format("%s", BigDecimal(runTime).setScale(0, BigDecimal.ROUND_DOWN))
        }
        // 间隔时间
        val restTime = intent.extras?.getString("demistingSpaceTimeLength") ?: "2"
        // Follows the same formatting rule as the run time, with "2" as the default when the extra
        // is absent.
        if (BigDecimal(restTime).compareTo(BigDecimal.ONE) == -1) {
            viewBinding?.tvRestTime?.text = String.format("%s", BigDecimal(restTime).setScale(1, BigDecimal.ROUND_DOWN))
        } else {
            viewBinding?.tvRestTime?.text = String.format("%s", BigDecimal(restTime).setScale(0, BigDecimal.ROUND_DOWN))
        }

        AppUtils.setPartColor(this, viewBinding?.tv1, 12f, R.color.black_99, "除雾运行时长（小时）", "（小时）")
        AppUtils.setPartColor(this, viewBinding?.tv2, 12f, R.color.black_99, "距下次除雾间隔时长（小时）", "（小时）")
    }

    override fun initData() {
        // 设备id
        machineId = intent.extras?.getString("id") ?: ""
    }

    override fun addListener() {
        // 除雾运行时长
        viewBinding?.btnRunTime?.setOnClickListener {
            // options1 is the selected index into times, so the shown text becomes exactly that
            // list entry.
            SelectPickeUtils.getInstance(this).showPickerView("除雾运行时长", times, viewBinding?.linRoot, OnOptionsSelectListener { options1: Int, _: Int, _: Int, _: View? ->
                viewBinding?.tvRunTime?.text = times[options1]
            })
        }

        // 除雾间隔时长
        viewBinding?.btnRestTime?.setOnClickListener {
            SelectPickeUtils.getInstance(this).showPickerView("距下次除雾间隔时长", times, viewBinding?.linRoot, OnOptionsSelectListener { options1: Int, _: Int, _: Int, _: View? ->
                viewBinding?.tvRestTime?.text = times[options1]
            })
        }

        // 保存信息
        viewBinding?.btnSave?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                CusDialog.showAlert(this@KitchenSettingActivity, "确定保存设置内容?", object : OnCallback<String> {
                    override fun callback(t: String) {
                        // Only "1" starts a save; any other callback value leaves the screen
                        // unchanged.
                        when (t) {
                            // 确认
                            "1" -> {
                                // The displayed text is sent without parsing, so it is either the
                                // formatted extra from initView or a picker entry.
                                val runTime: String = viewBinding?.tvRunTime?.text?.toString() ?: "1"
                                val restTime: String = viewBinding?.tvRestTime?.text?.toString() ?: "2"
                                saveMachineInfo(runTime, restTime)
                            }


                        }
                    }
                })


            }
        })

        // 返回
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
    }

    /** 保存设备信息 **/
    fun saveMachineInfo(runTime: String, stopTime: String) {
        // The request takes machineId, the run time and the rest time in that order.
        HttpRequest.send(this, RetrofitUtils.getApiServer().saveMachineInfo(machineId, runTime, stopTime), object : MyObserver<Any?>(this) {
            override fun onSuccess(data: Any?) {
                IToastUtils.showToast("保存成功")
                // The caller gets RESULT_OK only after a successful save. On failure the screen
                // stays open and shows the server's message, so the user can retry.
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFailure(e: Throwable, errorMsg: String) {
                IToastUtils.showToast(errorMsg)
            }
        })
    }
}
