/*
 * A bottom sheet that lets the user choose between the normal and the promotional price of one
 * commodity, then posts the choice over EventBus and closes. Call updateData before each showing:
 * it loads a copy of the item, clears any earlier choice and sets the price labels. The radio
 * group listener keeps choiceType in step with the checked button. The add button reads choiceType
 * and currentCommodity, writes num and state onto the copy, and posts it under
 * CMD.ACTION_UPDATE_CHOICE_COMMODITY.
 */
package com.zennedor.foodworkshopfranchisee.popup

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.bean.EventBean
import com.zennedor.foodworkshopfranchisee.databinding.PopupSpecBinding
import com.zennedor.foodworkshopfranchisee.utils.AnimUtils
import com.zennedor.foodworkshopfranchisee.utils.CMD
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.utils.IToastUtils
import com.qmuiteam.qmui.layout.QMUILinearLayout
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

class PopupSpec(context: Context) :BasePopupWindow(context) {
    var bindingView:PopupSpecBinding? = null
    init {
        // The height is 40% of the screen, so a 2000 px tall screen gives an 800 px sheet.
        setHeight((ScreenUtils.getScreenHeight() * 0.4 ).toInt())
        bindingView = PopupSpecBinding.bind(LayoutInflater.from(context).inflate(R.layout.popup_spec,null))
        contentView = bindingView?.root

        setBackPressEnable(true)
        popupGravity = Gravity.BOTTOM
        // This must run after the binding is created, because init attaches listeners to the bound
        // views.
        init(context)
    }


    var onCallback: OnCallback<CommodityBean>? = null
    private var currentCommodity:CommodityBean? = null

    private var choiceType:String? = null

    fun updateData(bean: CommodityBean?){
        // The JSON round trip builds a separate object, so setting num and state later leaves the
        // caller's bean unchanged.
        var copy = GsonUtils.fromJson(GsonUtils.toJson(bean), CommodityBean::class.java)
        currentCommodity = copy
        choiceType = null
        // clearCheck fires the checked-change listener with -1, which resets choiceType to null as
        // well.
        bindingView?.rbGroup?.clearCheck()
        bindingView?.rbSales?.visibility = View.INVISIBLE
        if (copy != null){
            // The price is cut, not rounded, to two decimals, so 12.349 shows as 12.34. A null
            // price shows as 0.
            bindingView?.rbNormal?.text = String.format("正常  ¥%s",copy.franchiseePrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
            copy.promotionPrice?.let {
                // The promotion button is shown for any price of zero or more. A null
                // promotionPrice keeps it hidden.
                if (it >= BigDecimal.ZERO){
                    bindingView?.rbSales?.visibility = View.VISIBLE
                    bindingView?.rbSales?.text = String.format("促销  ¥%s",copy.promotionPrice?.setScale(2, BigDecimal.ROUND_DOWN) ?: 0)
                }
            }

        }
    }

    private fun init(mContext: Context) {
        bindingView?.linRoot?.setRadius(SizeUtils.dp2px(20f),QMUILinearLayout.HIDE_RADIUS_SIDE_BOTTOM)
        // Checked ids map to "0" for normal and "1" for promotion. Any other id, including -1 from
        // clearCheck, maps to null.
        bindingView?.rbGroup?.setOnCheckedChangeListener { group, checkedId ->
            choiceType = when(checkedId){
                R.id.rbNormal -> "0"
                R.id.rbSales -> "1"
                else -> null
            }


        }
        bindingView?.btnAdd?.setOnClickListener(object:IClickListener{
            override fun onClickView(view: View?) {
                if (TextUtils.isEmpty(choiceType)){
                    IToastUtils.showToast("请选择商品规格")
                    return
                }

                // A null, zero or negative quantity becomes 1, so a confirmed choice always adds
                // at least one item.
                if ((currentCommodity?.num ?: 0) <= 0){
                    currentCommodity?.num = 1
                }

                // "0" or "1" becomes the state, which records which price the user picked.
                currentCommodity?.state = choiceType?.toInt() ?: 0

                EventBus.getDefault().post(EventBean(CMD.ACTION_UPDATE_CHOICE_COMMODITY,currentCommodity))
                dismiss()
            }
        })
        bindingView?.btnClose?.setOnClickListener{
            dismiss()
        }
    }

    /**
     * The sheet slides up from one parent height below its place over 500 ms. The dismiss
     * animation below plays the reverse.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }
}
