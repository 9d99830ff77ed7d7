/*
 * Lists customer service lines in an expandable list, fetched from the server 20 at a time with
 * pull-to-refresh and load-more. getServiceList either replaces dataList (refresh) or appends to
 * it (load-more). It then notifies the adapter and tells the refresh layout whether the server's
 * total has been reached. The adapter reads dataList directly, so any change to the list must be
 * followed by notifyDataSetChanged. Group rows and child rows share one item layout and switch
 * which half is visible.
 */
package com.zennedor.foodworkshopfranchisee.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.zennedor.foodworkshopfranchisee.bean.CustomerServiceBean
import com.zennedor.foodworkshopfranchisee.bean.PageBean
import com.zennedor.foodworkshopfranchisee.databinding.ActivityMineHelpBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemLayoutPersonalKefuBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.library.http.MyObserver
import com.zennedor.library.utils.IToastUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState

/**
 * 联系客服: each line is a group showing its title; its child shows the number, the remarks and a
 * call button that opens the dialer.
 */
class CustomerServiceActivity : BasicActivity<ActivityMineHelpBinding>() {

    /**
     * Backing list shared by the adapter and the paging. Its size is also the next load-more
     * offset.
     */
    private val dataList = ArrayList<CustomerServiceBean>()

    private val dataAdapter = object : BaseExpandableListAdapter() {
        override fun getGroupCount() = dataList.size
        // Every group has exactly one child, and that child shows the same bean as its group.
        override fun getChildrenCount(groupPosition: Int) = 1
        override fun getGroup(groupPosition: Int) = dataList[groupPosition]
        override fun getChild(groupPosition: Int, childPosition: Int) = dataList[groupPosition]
        override fun getGroupId(groupPosition: Int) = groupPosition.toLong()
        // There is only one child per group, so the child id is always 0. Ids are declared
        // unstable, so the list does not rely on them.
        override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
        override fun hasStableIds() = false
        override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
            // A recycled row may come from either a group or a child, so both halves have their
            // visibility set on every bind.
            val binding = itemBinding(convertView, parent)
            binding.layoutTitle.visibility = View.VISIBLE
            binding.layoutContent.visibility = View.GONE
            binding.tvTitle.text = dataList[groupPosition].title ?: ""
            return binding.root
        }

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
            val binding = itemBinding(convertView, parent)
            val bean = dataList[groupPosition]
            binding.layoutTitle.visibility = View.GONE
            binding.layoutContent.visibility = View.VISIBLE
            binding.tvNumber.text = bean.phone ?: ""
            binding.tvRemarks.text = bean.remarks ?: ""
            // The listener is set again on each bind, so a recycled row dials the number of the
            // bean it now shows.
            binding.btnCall.setOnClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in and needs no call
                // permission. A null phone opens it with "tel:" alone.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (bean.phone ?: ""))))
            }
            return binding.root
        }
    }

    /**
     * Reuses a recycled row by binding it, otherwise inflates a new row without attaching it.
     * Binding fails if the row lacks a required view.
     */
    private fun itemBinding(convertView: View?, parent: ViewGroup?): ItemLayoutPersonalKefuBinding =
        if (convertView != null) ItemLayoutPersonalKefuBinding.bind(convertView)
        else ItemLayoutPersonalKefuBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
        viewBinding?.titleBar?.setTitle("联系客服")
        viewBinding?.exList?.setAdapter(dataAdapter)
    }

    override fun initData() {
        // Refresh restarts from offset 0, while load-more passes true so the page is appended to
        // what is held.
        viewBinding?.refreshLayout?.setOnRefreshListener { getServiceList(false) }
        viewBinding?.refreshLayout?.setOnLoadMoreListener { getServiceList(true) }
        getServiceList(false)
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
    }

    fun getServiceList(isLoad: Boolean) {
        // Offset paging: a load-more continues from the lines already held.
        val paramMap = HashMap<String, String>()
        // For example, with 20 lines held, load-more asks for offset 20 with limit 20, while
        // refresh always asks for offset 0.
        paramMap["offset"] = (if (isLoad) dataList.size else 0).toString()
        paramMap["limit"] = "20"
        HttpRequest.send(this, RetrofitUtils.getApiServer().getCustomerServiceList(paramMap),
            object : MyObserver<PageBean<CustomerServiceBean>>() {
                override fun onSuccess(data: PageBean<CustomerServiceBean>?) {
                    closeRefresh(viewBinding?.refreshLayout)
                    // The success state is shown first. It is replaced by the empty state below
                    // when the merged list holds nothing.
                    viewBinding?.multiStateContainer?.show(SuccessState::class.java, true) {}
                    // The list is cleared only on refresh and only after the reply arrives, so the
                    // old lines stay visible during loading.
                    if (!isLoad) dataList.clear()
                    data?.list?.let { dataList.addAll(it) }
                    dataAdapter.notifyDataSetChanged()
                    // Loading stops when the held count equals the total. For example, with total
                    // 45, pages of 20, 20 and 5 bring the count to 45 and turn load-more off. A
                    // null total never equals the size, so load-more stays on.
                    viewBinding?.refreshLayout?.setNoMoreData(data?.total == dataList.size)
                    // The check uses the merged list, so an empty load-more page after earlier
                    // lines does not show the empty state.
                    if (dataList.isEmpty()) {
                        viewBinding?.multiStateContainer?.show(EmptyState::class.java, true) {}
                    }
                }

                // On failure the held lines and the shown state are kept. Only the toast appears
                // and the refresh or load-more animation ends.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                    closeRefresh(viewBinding?.refreshLayout)
                }
            })
    }
}
