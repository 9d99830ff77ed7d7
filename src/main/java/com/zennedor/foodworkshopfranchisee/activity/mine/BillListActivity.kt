/*
 * Shows a paged list of bill entries that can be filtered by month. initView builds the adapter
 * over billList, and initData wires pull-to-refresh and load-more to getBillList before loading
 * the first page. paramMap is shared state: the date picker writes logTime, the reset button
 * removes it, and getBillList sets offset and limit before every request, so each request carries
 * the current filter. A fresh load replaces billList on success, while load-more appends to it and
 * uses its size as the next offset.
 */
package com.zennedor.foodworkshopfranchisee.activity.mine

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.bean.BillBean
import com.zennedor.foodworkshopfranchisee.bean.PageBean
import com.zennedor.foodworkshopfranchisee.databinding.ActivityBillListBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemBillListBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.picker.SelectPickeUtils
import com.zennedor.library.utils.IToastUtils
import com.zennedor.library.utils.TimeUtils
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

class BillListActivity : BasicActivity<ActivityBillListBinding>(), IClickListener {
    var billAdapter: CommonRecyclerAdapter<BillBean, ItemBillListBinding>? = null
    var billList = ArrayList<BillBean>()
    /**
     * Kept across requests, so a chosen logTime filter stays in effect for every later refresh and
     * load-more until reset removes it.
     */
    private val paramMap = HashMap<String, String>()

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar?.layoutRoot, true)

        //交易列表
        billAdapter = object :
            CommonRecyclerAdapter<BillBean, ItemBillListBinding>(this, billList, R.layout.item_bill_list) {

            override fun convert(holder: CommonRecyclerHolder, binding: ItemBillListBinding?, t: BillBean?) {
                if (t != null) {
                    binding?.tvName?.text = t.name ?: ""
                    // Type 1 is shown in dark text with a minus sign, and any other type,
                    // including null, in yellow with a plus sign. The amount is cut to two
                    // decimals with ROUND_DOWN, so 12.349 shows as 12.34, and a null amount prints
                    // 0.
                    if (t.type == 1) {
                        binding?.tvPrice?.setTextColor(Color.parseColor("#FF333333"))
                        binding?.tvPrice?.text = String.format("-%s", t.money?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                    } else {
                        binding?.tvPrice?.setTextColor(Color.parseColor("#FFFFD54A"))
                        binding?.tvPrice?.text = String.format("+%s", t.money?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                    }
                    // A null createTimeUtc falls back to 0 before formatting.
                    binding?.tvDate?.text =
                        TimeUtils.getFormatTime(t.createTimeUtc ?: 0, "yyyy/MM/dd HH:mm:ss")
                }
            }
        }
        viewBinding?.rvList?.adapter = billAdapter

    }

    override fun initData() {
        viewBinding?.refreshLayout?.setOnRefreshListener { getBillList(false) }
        viewBinding?.refreshLayout?.setOnLoadMoreListener { getBillList(true) }

        getBillList(false)
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }

        viewBinding?.tvDate?.setOnClickListener(this)
        viewBinding?.btnReset?.setOnClickListener(this)
    }

    private fun showData() {
        val currentCalendar = Calendar.getInstance()
        val startCalendar = Calendar.getInstance()
        // The picker can range from 1 January 1950 (Calendar months are zero-based) up to the
        // current moment held by endCalendar.
        startCalendar.set(1950, 0, 1)
        val endCalendar = Calendar.getInstance()

        val selDate = viewBinding.tvDate.text.toString().trim()
        // A label from an earlier pick has the form yyyy-MM and is split on the dash, so the
        // picker reopens on that month. The reset label has no dash, so the picker opens on today.
        if (!TextUtils.isEmpty(selDate) && selDate.indexOf("-") >= 0) {
            val strings = selDate.split("-")
            currentCalendar[Calendar.YEAR] = strings[0].toInt()
            currentCalendar[Calendar.MONTH] = strings[1].toInt() - 1
            // the shown date is "yyyy-MM", so a day part may be absent
            if (strings.size > 2) {
                currentCalendar[Calendar.DAY_OF_MONTH] = strings[2].toInt()
            }
        }

        SelectPickeUtils.getInstance(this)
            .showDatePickerView(object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    val time = TimeUtils.getFormatTime(date, "yyyy-MM")
                    viewBinding.tvDate.text = time
                    // The chosen month becomes the logTime filter, and the list reloads from
                    // offset 0.
                    paramMap["logTime"] = time
                    getBillList(false)
                }
            }, startCalendar, endCalendar, currentCalendar, null)
    }

    fun getBillList(isLoad: Boolean) {
        // Load-more asks for the rows after those already held: with 40 rows loaded, the request
        // sends offset 40 and limit 20. A refresh always starts at offset 0.
        paramMap["offset"] = (if (isLoad) billList.size else 0).toString()
        paramMap["limit"] = "20"
        HttpRequest.send(this, RetrofitUtils.getApiServer().getBillList(paramMap),
            object : MyObserver<PageBean<BillBean>?>() {
                override fun onSuccess(data: PageBean<BillBean>?) {
                    closeRefresh(viewBinding?.refreshLayout)
                    // The old rows are cleared only once a refresh succeeds, so a failed refresh
                    // leaves them on screen.
                    if (!isLoad) billList.clear()
                    data?.list?.let { billList.addAll(it) }
                    billAdapter?.notifyDataSetChanged()

                    // Load-more is turned off once the loaded count equals the server's total.
                    // Null data leaves it turned on.
                    viewBinding?.refreshLayout?.setNoMoreData(
                        data != null && data.total == billList.size
                    )
                }

                override fun onFailure(e: Throwable?, errorMsg: String) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.refreshLayout)
                }
            })
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.tvDate -> {
                showData()
            }
            R.id.btnReset -> {
                // Restores the default label, drops the month filter and reloads the first page.
                viewBinding.tvDate.text = "全部"
                paramMap.remove("logTime")
                getBillList(false)
            }
            else -> {
            }
        }
    }
}
