/*
 * Shows cart lines in a bottom popup that is 60% of the screen height, one row per bean, each with
 * its price, a line total and controls for changing the quantity. updateData fills dataList, which
 * the adapter reads directly, and stores fromType for the add-button cap. Every quantity change,
 * whether from a button or the dialog, goes through changeNum.
 */
package com.zennedor.foodworkshopfranchisee.popup

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.bean.EventBean
import com.zennedor.foodworkshopfranchisee.custom.CusDialog
import com.zennedor.foodworkshopfranchisee.databinding.ItemShopCarListBinding
import com.zennedor.foodworkshopfranchisee.databinding.PopupShopCarBinding
import com.zennedor.foodworkshopfranchisee.utils.AnimUtils
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.foodworkshopfranchisee.utils.CMD
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

/**
 * The purchase cart. Quantities are changed on the caller's own beans, and each change is posted
 * as EventBean(CMD.ACTION_UPDATE_SHOPCAR, bean) with that same bean; the caller then refreshes
 * the list and the total (updateCarPrice).
 */
class PopupShopCar(context: Context) : BasePopupWindow(context) {
    var bindingView: PopupShopCarBinding? = null
    private val dataList = ArrayList<CommodityBean>()
    /**
     * Only "1" is checked here, where it turns on the goodsInNum cap for add clicks; the value is
     * also handed to CusDialog.
     */
    private var fromType = "0"
    private val dataAdapter: CommonRecyclerAdapter<CommodityBean, ItemShopCarListBinding>

    init {
        setHeight((ScreenUtils.getScreenHeight() * 0.6).toInt())
        bindingView = PopupShopCarBinding.bind(LayoutInflater.from(context).inflate(R.layout.popup_shop_car, null))
        contentView = bindingView?.root
        setBackPressEnable(true)
        popupGravity = Gravity.BOTTOM
        // Hiding the radius on the bottom side leaves only the top corners rounded, at 20 dp.
        bindingView?.linRoot?.setRadius(SizeUtils.dp2px(20f), QMUILinearLayout.HIDE_RADIUS_SIDE_BOTTOM)

        dataAdapter = object : CommonRecyclerAdapter<CommodityBean, ItemShopCarListBinding>(context, dataList, R.layout.item_shop_car_list) {
            override fun convert(holder: CommonRecyclerHolder?, binding: ItemShopCarListBinding?, t: CommodityBean?) {
                if (binding == null || t == null) return
                // State 1 prices the row at promotionPrice and shows the tag and the struck-out
                // old price. Any other state uses franchiseePrice and hides both.
                val onSale = t.state == 1
                val price = (if (onSale) t.promotionPrice else t.franchiseePrice) ?: BigDecimal.ZERO
                ImageLoadUtils.showImageViewNomer(context, t.coverImg, binding.imgCover)
                binding.tvName.text = t.name ?: ""
                binding.tvCateName.text = t.constantName ?: ""
                // ROUND_DOWN truncates, so 12.349 is shown as ¥12.34.
                binding.tvPrice.text = String.format("¥%s", price.setScale(2, BigDecimal.ROUND_DOWN))
                binding.tvDiscount.visibility = if (onSale) View.VISIBLE else View.GONE
                binding.tvDiscount.text = "促销"
                binding.tvOldPrice.visibility = if (onSale) View.VISIBLE else View.GONE
                binding.tvOldPrice.text = String.format("¥%s", t.franchiseePrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                binding.tvOldPrice.paint.flags = binding.tvOldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvNum.text = String.format("x%s", t.num ?: 0)
                binding.editNum.setText(String.format("%s", t.num ?: 0))
                // The line total is price × num, truncated: 3.50 × 3 gives ¥10.50, and a null num
                // gives ¥0.00.
                binding.tvItemPrice.text = String.format("¥%s",
                    price.multiply(BigDecimal(t.num ?: 0)).setScale(2, BigDecimal.ROUND_DOWN))

                // Listeners are set on every bind so that a recycled row acts on its current bean.
                // Reducing at 0 asks for -1, which changeNum clamps back to 0 before still posting
                // the event.
                binding.btnReduce.setOnClickListener { changeNum(t, (t.num ?: 0) - 1) }
                binding.btnAdd.setOnClickListener {
                    val num = t.num ?: 0
                    // The promotion cap is tested first and defaults to 1 when unset; with
                    // promotionMaxNum 2 and num 2, a click only shows the limit in a toast.
                    if (onSale && num >= (t.promotionMaxNum ?: 1)) {
                        IToastUtils.showToast("促销商品数量上限为" + (t.promotionMaxNum ?: 1))
                    } else if (fromType == "1" && num >= (t.goodsInNum ?: 1)) {
                        IToastUtils.showToast("可进货数量上限为" + (t.goodsInNum ?: 1))
                    } else {
                        changeNum(t, num + 1)
                    }
                }
                // The number is typed in CusDialog, which applies the same caps.
                val editListener = View.OnClickListener {
                    CusDialog.showEditNum(context, "修改数量", fromType, t, OnCallback<String> {
                        // Non-numeric or empty input becomes 0, and changeNum clamps a negative
                        // number to 0.
                        changeNum(t, it?.toIntOrNull() ?: 0)
                    })
                }
                // Not focusable, so a tap opens the dialog instead of the keyboard.
                binding.editNum.isFocusable = false
                binding.editNum.setOnClickListener(editListener)
                binding.btnEdit.setOnClickListener(editListener)
            }
        }
        bindingView?.rvList?.adapter = dataAdapter
        bindingView?.btnCar?.setOnClickListener { dismiss() }
        bindingView?.tvTotalPrice?.setOnClickListener { dismiss() }
        // Submitting is the screen's own submit.
        bindingView?.btnSubmit?.setOnClickListener {
            // If the context is not an Activity or has no such view, the click only dismisses the
            // popup.
            dismiss()
            (context as? Activity)?.findViewById<View>(R.id.btnSubmit)?.performClick()
        }
    }

    private fun changeNum(bean: CommodityBean, num: Int) {
        // Negative values are clamped, so -1 becomes 0; the whole list is redrawn because only the
        // bean is known here, not its row.
        bean.num = if (num < 0) 0 else num
        dataAdapter.notifyDataSetChanged()
        // The same bean instance is posted, so receivers already see the new num.
        EventBus.getDefault().post(EventBean(CMD.ACTION_UPDATE_SHOPCAR, bean))
    }

    /**
     * Shows these cart lines (the caller's beans); fromType "1" caps quantities at goodsInNum.
     */
    fun updateData(fromType: String, list: List<CommodityBean>?) {
        this.fromType = fromType
        // dataList holds the caller's bean references, so changeNum edits the caller's beans
        // directly; a null list leaves the cart empty.
        dataList.clear()
        list?.let { dataList.addAll(it) }
        dataAdapter.notifyDataSetChanged()
        // An emptied cart closes an open popup, and a closed popup stays closed.
        if (dataList.isEmpty() && isShowing) dismiss()
    }

    /**
     * Shows the cart total, e.g. "12.34".
     */
    fun updateCarPrice(price: String) {
        // Passes the whole label and its price part to AppUtils.setPartColor with red and 15f;
        // price is inserted as given, so the caller formats it.
        AppUtils.setPartColor(context, bindingView?.tvTotalPrice, 15f, R.color.red, "总计:¥$price", "¥$price")
    }

    override fun onCreateShowAnimation(): Animation {
        // Show and dismiss use mirrored vertical translations, 1f to 0f and back, both with a
        // duration of 500.
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }
}
