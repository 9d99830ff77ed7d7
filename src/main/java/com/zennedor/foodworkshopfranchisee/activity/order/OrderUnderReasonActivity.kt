/*
 * Shows the removal reason for one order: the description text and a list of photos the server
 * returns for the id passed in the intent extras. initView connects an adapter over imgList to
 * rvPic. initData starts the request. The success callback refills that same imgList in place and
 * then notifies the adapter, so the adapter, the callback and the photo click all share one list.
 * Tapping a photo opens a preview of the whole list at that row.
 */
package com.zennedor.foodworkshopfranchisee.activity.order

import android.view.View
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.bean.ObjBean
import com.zennedor.foodworkshopfranchisee.databinding.ActivityOrderUnderReasonBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemPicListBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils

class OrderUnderReasonActivity : BasicActivity<ActivityOrderUnderReasonBinding>() {

    private var imgAdapter: CommonRecyclerAdapter<String, ItemPicListBinding>? = null
    /**
     * This list is handed to the adapter and to the preview click. Responses clear and refill it
     * rather than replacing it.
     */
    val imgList = ArrayList<String>()

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)

        imgAdapter = object : CommonRecyclerAdapter<String, ItemPicListBinding>(
            this@OrderUnderReasonActivity,
            imgList,
            R.layout.item_pic_list
        ) {
            override fun convert(
                holder: CommonRecyclerHolder?,
                binding: ItemPicListBinding?,
                item: String?
            ) {
                ImageLoadUtils.showImageViewNomer(this@OrderUnderReasonActivity,
                    item ?: "", binding?.imgPic)
                binding?.imgPic?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View) {
                        // The row's position goes along with the full list so the preview can open
                        // at the tapped photo. A null holder falls back to index 0.
                        AppUtils.perviewImg(this@OrderUnderReasonActivity,
                            holder?.listPosition ?: 0, imgList)
                    }
                })
            }

        }
        viewBinding?.rvPic?.adapter = imgAdapter
        viewBinding?.rvPic?.isFocusable = false
    }

    override fun initData() {
        // A missing extras bundle or a missing id still triggers the request, with an empty string
        // as the id.
        val id = intent.extras?.getString("id") ?: ""
        getOrderDownDetail(id)
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener {
            finish()
        }
    }


    /**
     * 订单下架原因详情
     */
    fun getOrderDownDetail(id: String) {
        HttpRequest.send(
            this@OrderUnderReasonActivity,
            RetrofitUtils.getApiServer().getOrderDownDetail(
                id
            ),
            object : MyObserver<ObjBean>() {
                override fun onSuccess(data: ObjBean?) {
                    data?.apply {
                        // If cookMachineDownIndentVO is null, the reason text, the list and the
                        // adapter are all left untouched.
                        this.cookMachineDownIndentVO?.apply {
                            viewBinding?.tvReason?.text = this.description ?: ""
                            // The list is cleared first so that a repeated response replaces the
                            // earlier photos instead of appending after them.
                            imgList.clear()
                            this.img?.apply {
                                // img holds a comma-separated string. For example, "a.jpg,b.jpg"
                                // gives two entries, and a value with no comma becomes a single
                                // entry.
                                if (this.contains(",")) {
                                    imgList.addAll(this.split(","))
                                } else {
                                    imgList.add(this)
                                }
                            }
                            imgAdapter?.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    // A failure only shows the message as a toast. Whatever reason and photos were
                    // shown before stay on screen.
                    IToastUtils.showToast(errorMsg)
                }

            })
    }

}
