/*
 * Shows one kitchen fault record fetched from the server by the "fkId" extra. initView builds an
 * image adapter over imgList. initData reads the id and calls getDetail, which fills the cover,
 * name, address, type and reason views. getDetail also refills imgList in place from a
 * comma-separated image string and notifies the adapter. Tapping any picture opens a preview of
 * the whole list, starting at that picture's position.
 */
package com.zennedor.foodworkshopfranchisee.activity.message

import android.view.View
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.databinding.ActivityKitchenFaultDetailBinding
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

class KitchenFaultDetailActivity: BasicActivity<ActivityKitchenFaultDetailBinding>() {
    /**
     * Created in initView; while it is null, the notify call in getDetail is skipped through the
     * safe call.
     */
    private var imgAdapter: CommonRecyclerAdapter<String, ItemPicListBinding>? = null
    /**
     * The adapter holds this same list instance, so new pictures must be added to it in place,
     * never by assigning a new list.
     */
    var imgList = arrayListOf<String>()
    private var fkId: String = ""

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)

        imgAdapter =
            object : CommonRecyclerAdapter<String, ItemPicListBinding>(this, imgList, R.layout.item_pic_list) {
                override fun convert(holder: CommonRecyclerHolder?, viewBinding: ItemPicListBinding?, t: String?) {
                    ImageLoadUtils.showImageViewNomer(this@KitchenFaultDetailActivity, t ?: "", viewBinding?.imgPic)
                    viewBinding?.imgPic?.setOnClickListener(object : IClickListener{
                        override fun onClickView(view: View?) {
                            // The whole list is passed so the preview can page through every
                            // picture; a null holder falls back to position 0.
                            AppUtils.perviewImg(this@KitchenFaultDetailActivity,holder?.listPosition ?: 0,imgList)
                        }
                    })
                }
            }
        viewBinding?.rvPic?.adapter = imgAdapter
        viewBinding?.rvPic?.isFocusable = false
    }

    override fun initData() {
        // A missing extra leaves an empty id, which is still sent with the request.
        fkId = intent.extras?.getString("fkId")?:""
        getDetail()
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
    }

    fun getDetail(){
        HttpRequest.send(this,
            RetrofitUtils.getApiServer().getKitchenExceptionDetail(fkId),
            object : MyObserver<CommodityBean>() {
                override fun onSuccess(data: CommodityBean?) {
                    // A null body leaves every view as laid out.
                    if (data != null) {
                        ImageLoadUtils.showImageViewNomer(this@KitchenFaultDetailActivity, data.coverImg, viewBinding?.imgCover)
                        viewBinding?.tvName?.text = data.name ?: ""
                        viewBinding?.tvAddress?.text = data.address ?: ""
                        viewBinding?.tvType?.text = data.constantName ?: ""
                        viewBinding?.tvReason?.text = data.content ?: ""
                        // Clearing first keeps repeated calls from stacking pictures; for example
                        // "a.jpg,b.jpg" gives exactly two entries. A null img leaves the list
                        // empty.
                        imgList.clear();
                        data.img?.let { imgList.addAll(it.split(",")) }
                        imgAdapter?.notifyDataSetChanged()
                    }
                }

                // On failure, only the error message is toasted and the views keep their current
                // content.
                override fun onFailure(e: Throwable?, errorMsg: String?) {
                    IToastUtils.showToast(errorMsg)
                }

            })
    }

}
