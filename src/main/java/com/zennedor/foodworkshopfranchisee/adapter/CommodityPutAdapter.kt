/*
 * Binds commodity rows for several screens. A type string given at construction chooses which
 * buttons show and what the price line says: "1", "2", "3", or anything else, including null.
 * PopupSpec is built only for type "2" with a non-null context, and btnAdd fills it with the row's
 * item and shows it. Type and popup stay fixed after construction. In the default mode, btnChoice
 * reports the row's id through onCallback, which the owner assigns.
 */
package com.zennedor.foodworkshopfranchisee.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.databinding.ItemCommodityPutListBinding
import com.zennedor.foodworkshopfranchisee.popup.PopupSpec
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.imageload.ImageLoadUtils
import java.math.BigDecimal

class CommodityPutAdapter : CommonRecyclerAdapter<CommodityBean, ItemCommodityPutListBinding> {

    /**
     * The owner assigns this. btnChoice sends the item's id to it, and a null id is passed on
     * unchanged.
     */
    var onCallback: OnCallback<String>? = null

    private var mType: String? = null
    private var popupSpec: PopupSpec? = null

    /**
     * Type stays null with this constructor, so every row takes the default branch: choice button
     * shown and the suggested retail price line.
     */
    constructor(context: Context?, data: List<CommodityBean>?)
            : super(context, data, R.layout.item_commodity_put_list)

    constructor(context: Context?, data: List<CommodityBean>?, type: String?)
            : super(context, data, R.layout.item_commodity_put_list) {
        this.mType = type
        if (this.mType == "2" && context != null) {
            this.popupSpec = PopupSpec(context)
        }
    }

    override fun convert(
        holder: CommonRecyclerHolder?,
        binding: ItemCommodityPutListBinding?,
        item: CommodityBean?,
    ) {
        // Views that a branch does not name keep the visibility they got from the layout or from
        // the row last bound to this holder. For example, the default branch never sets btnAdd or
        // tvNum.
        when (mType) {
            "1" -> {
                binding?.btnChoice?.visibility = View.GONE
                binding?.tvNum?.visibility = View.VISIBLE
            }
            "2" -> {    // 推荐进货
                binding?.btnChoice?.visibility = View.GONE
                binding?.btnAdd?.visibility = View.VISIBLE
                binding?.tvNum?.visibility = View.GONE
            }
            "3" -> {
                binding?.btnChoice?.visibility = View.GONE
                binding?.btnAdd?.visibility = View.GONE
                binding?.tvNum?.visibility = View.VISIBLE
            }
            else -> {
                binding?.btnChoice?.visibility = View.VISIBLE
            }
        }


        binding?.apply {
            item?.apply {
                tvCommodityNo.text = String.format("商品编号 %s", this.number ?: "")
                ImageLoadUtils.showImageViewNomer(mContext, this.coverImg, imgCover)
                tvName.text = this.name ?: ""
                tvCateName.text = this.constantName ?: ""
                // num defaults to 1, so a missing count shows "x1".
                tvNum.text = String.format("x%s", this.num ?: 1)
                // Truncates the price to two places rather than rounding it. For example, 12.349
                // becomes ¥12.34, and a null price shows ¥0. Only the default branch uses str.
                val str: String =
                    String.format("¥%s", (this.franchiseePrice)?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)

                when (mType) {
                    "1" -> {
                        // A state of 1 picks the promotion price, and any other state picks the
                        // franchisee price. Both are truncated to two places in the same way.
                        tvPrice.text = String.format("¥%s",
                            (if (this.state == 1) this.promotionPrice else this.franchiseePrice)?.setScale(
                                2, BigDecimal.ROUND_DOWN) ?: 0)
                        tvPrice.setTextColor(Color.parseColor("#FFFF6B6B"))
                    }
                    "2" -> {    // 推荐进货
                        // A fromType of "1" labels goodsInNum as the quantity that can be stocked.
                        // Any other value labels it as the recommended quantity. A null count
                        // shows 0.
                        if (this.fromType == "1") {
                            tvPrice.text = String.format("可进货数量：%s", this.goodsInNum ?: 0)
                        } else {
                            tvPrice.text = String.format("推荐进货数量：%s", this.goodsInNum ?: 0)
                        }
                        tvPrice.setTextColor(Color.parseColor("#999999"))
                    }
                    "3" -> {
                        tvPrice.text =
                            String.format("¥%s", (this.price)?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                        tvPrice.setTextColor(Color.parseColor("#FFFF6B6B"))
                        // In this mode, goodsCoverImg replaces the cover image that was loaded
                        // from coverImg above.
                        ImageLoadUtils.showImageViewNomer(mContext, this.goodsCoverImg, imgCover)
                    }
                    else -> {
                        // Hands setPartColor the full label and the price substring str, together
                        // with a size of 14F and red.
                        AppUtils.setPartColor(
                            mContext,
                            tvPrice,
                            14F,
                            R.color.red,
                            String.format("建议零售价 %s", str),
                            str
                        )
                    }
                }
            }

            // The listener is set in every mode but does nothing unless popupSpec exists, which
            // only happens for type "2". The isShowing check keeps a second tap from refilling a
            // popup that is already open.
            btnAdd.setOnClickListener {
                popupSpec?.apply {
                    if (!this.isShowing) {
                        this.updateData(item)
                        this.showPopupWindow()
                    }
                }
            }

            btnChoice.setOnClickListener(object : IClickListener {
                override fun onClickView(v: View) {
                    // item is the row bound in this convert call, so a recycled holder reports the
                    // id of whatever item it currently shows.
                    onCallback?.callback(item?.id)
                }
            })
        }
    }


}
