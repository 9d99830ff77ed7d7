/*
 * Builds three centered pop-up dialogs: a confirm alert, a single-field editor and a quantity
 * stepper. Each one inflates its layout through BaseDialog.creatDialog, sets the window width,
 * looks up its views by id, shows the dialog and then wires the buttons. Results reach the caller
 * only through OnCallback as a String. The alert always sends "1". The editor sends the typed text
 * for three known titles and "1" for any other title. The stepper sends the typed quantity. Every
 * method returns the dialog already showing.
 */
package com.zennedor.foodworkshopfranchisee.custom

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.bean.CommodityBean
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.library.BaseDialog
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.utils.IToastUtils
import com.qmuiteam.qmui.layout.QMUIButton

/**
 * 自定义Dialog
 */
object CusDialog {
    /**
     * 提示框
     * @param context Context
     * @param content String
     * @param onCallback OnCallback<String>?
     * @return Dialog
     */
    fun showAlert(
        context: Context, content: String, onCallback: OnCallback<String>?
    ): Dialog {
        // Passing an empty title makes the full overload hide the title view.
        return this.showAlert(context, "", content, onCallback)
    }

    /**
     * 提示框
     * @param context Context
     * @param title String
     * @param content String
     * @param onCallback OnCallback<String>?
     * @return Dialog
     */
    fun showAlert(
        context: Context, title: String, content: String, onCallback: OnCallback<String>?
    ): Dialog {
        //获取弹出框
        val dialog: AlertDialog =
            BaseDialog.creatDialog(context, R.layout.dialog_alert, Gravity.CENTER)
        // The window width becomes the screen width minus 96dp. For example, a 1080px screen at
        // density 3 gives 1080 - 288 = 792px. If the window is null, wl is null and the size is
        // left unchanged.
        val window = dialog.window
        val wl: WindowManager.LayoutParams? = window?.attributes
        wl?.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96F)
        window?.attributes = wl

        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val tvContent = dialog.findViewById<TextView>(R.id.tvContent)
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        val btnSubmit = dialog.findViewById<TextView>(R.id.btnSubmit)
        val linContent = dialog.findViewById<LinearLayout>(R.id.linContent)

        // An empty title sets the title view to GONE rather than showing an empty line.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        } else {
            tvTitle.visibility = View.GONE
        }
        // Visibility is only changed when content is non-empty. Otherwise linContent keeps
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(content)) {
            linContent.visibility = View.VISIBLE
            tvContent.text = content
        }

        dialog.show()
        // Cancel only dismisses, so the caller gets no callback. Submit reports "1" and then
        // dismisses.
        btnCancel?.setOnClickListener { dialog.dismiss() }
        btnSubmit?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                onCallback?.callback("1")
                dialog.dismiss()
            }
        })
        return dialog
    }

    /**
     * 修改内容
     * @param context Context
     * @param title String
     * @param content String
     * @param onCallback OnCallback<String>?
     * @return Dialog
     */
    fun showChangeContent(
        context: Context, title: String, content: String, onCallback: OnCallback<String>?
    ): Dialog {
        //获取弹出框
        val dialog: AlertDialog =
            BaseDialog.creatDialog(context, R.layout.dialog_change_price, Gravity.CENTER)
        val window = dialog.window
        val wl: WindowManager.LayoutParams? = window?.attributes
        wl?.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96F)
        window?.attributes = wl

        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val editContent = dialog.findViewById<EditText>(R.id.editContent)
        val btnCancel = dialog.findViewById<TextView>(R.id.btnCancel)
        val btnSubmit = dialog.findViewById<TextView>(R.id.btnSubmit)
        val linContent = dialog.findViewById<LinearLayout>(R.id.linContent)
        // The title is both shown text and a switch. The input rules below and the submit
        // behaviour depend on it matching one of these exact literals.
        tvTitle.text = title
        editContent?.setText(content)
        // A price keeps the layout's input type and only gets a decimal filter. Sort and warning
        // values switch to a plain number keyboard first. Any other title leaves the field
        // unrestricted.
        when (title) {
            "修改价格" ->                 //小数点后两位
                AppUtils.setDecimalFilter(editContent, 10, 2)
            "修改排序" -> {
                editContent.inputType = InputType.TYPE_CLASS_NUMBER
                AppUtils.setDecimalFilter(editContent, 3, 0)
            }
            "修改预警" -> {
                editContent.inputType = InputType.TYPE_CLASS_NUMBER
                AppUtils.setFilterMaxNum2(editContent, 10)
            }
        }

        dialog.show()
        btnCancel?.setOnClickListener { dialog.dismiss() }
        btnSubmit?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                when (title) {
                    "修改价格", "修改排序", "修改预警" -> {
                        // Every space is stripped, not just those at the ends, so "1 2" becomes
                        // "12". Empty text shows a toast and returns early, so the dialog stays
                        // open.
                        val data = editContent?.text?.toString()?.replace(" ", "") ?: ""
                        if (TextUtils.isEmpty(data)) {
                            IToastUtils.showToast("内容不能为空")
                            return
                        }
                        onCallback?.callback(data)
                    }
                    else -> {
                        // For any other title the typed text is ignored and the caller only
                        // receives the confirmation "1".
                        onCallback?.callback("1")
                    }
                }
                dialog.dismiss()
            }
        })
        return dialog
    }

    /**
     * 修改数量
     * @param context Context
     * @param title String
     * @param fromType String
     * @param commodityBean CommodityBean?
     * @param onCallback OnCallback<String>?
     * @return Dialog
     */
    fun showEditNum(
        context: Context, title: String, fromType: String,
        commodityBean: CommodityBean?, onCallback: OnCallback<String>?
    ): Dialog {
        //获取弹出框
        val dialog: AlertDialog = BaseDialog.creatDialog(context, R.layout.dialog_edit_num, Gravity.CENTER)
        val window = dialog.window
        val wl: WindowManager.LayoutParams? = window?.attributes
        wl?.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96F)
        window?.attributes = wl

        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val inputNum = dialog.findViewById<EditText>(R.id.editNum)
        val imgBtnAdd = dialog.findViewById<ImageView>(R.id.btnAdd)
        val imgBtnReduce = dialog.findViewById<ImageView>(R.id.btnReduce)
        val qmbuBtnCancel = dialog.findViewById<QMUIButton>(R.id.btnCancel)
        val qmbuBtnSubmit = dialog.findViewById<QMUIButton>(R.id.btnSubmit)

        if (!TextUtils.isEmpty(title))
            tvTitle.text = title
        // A null bean, or a null num, starts the field at 1.
        val num = commodityBean?.num ?: 1
        inputNum.setText(String.format("%s", num))
        AppUtils.setFilterMaxNum2(inputNum, 8)
        dialog.show()
        // The watcher is added after the initial setText. That starting value is never checked
        // against the caps below.
        inputNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text returns early so the user can clear the field. Without it, toInt
                // would be called on an empty string.
                if (TextUtils.isEmpty(s.toString())) {
                    return
                }
                val content = s.toString().toInt()
                // When state is 1, the promotion cap applies, and a missing promotionMaxNum counts
                // as 1. For example, with a cap of 5, typing 12 shows a toast and resets the text
                // to "5". That setText runs this watcher again with 5, which passes. The cursor is
                // moved to the end only when the rejected text had more than one character.
                if (commodityBean?.state == 1) {
                    val promotionMaxNum = commodityBean.promotionMaxNum ?: 1
                    if (content > promotionMaxNum) {
                        IToastUtils.showToast("促销商品数量上限为" + promotionMaxNum)
                        inputNum.setText(String.format("%s", promotionMaxNum))
                        if (s.toString().length > 1) {
                            inputNum.setSelection(inputNum.text.length)
                        }
                        return
                    }
                }
                // When fromType is "1", the stock cap goodsInNum applies, and a missing value
                // counts as 1. This check is reached only if the promotion check did not already
                // clamp and return.
                if (fromType == "1") {
                    val goodsInNum = commodityBean?.goodsInNum ?: 1
                    if (content > goodsInNum) {
                        IToastUtils.showToast("可进货数量上限为" + (commodityBean?.goodsInNum ?: 1))
                        inputNum.setText(String.format("%s", goodsInNum))
                    }
                }
            }
        })
        // Minus hides the keyboard, ignores empty text and lowers the value by one. Values of 1 or
        // less become 0, so 3 gives 2, 1 gives 0 and 0 stays 0.
        imgBtnReduce?.setOnClickListener {
            KeyboardUtils.hideSoftInput(inputNum)
            if (TextUtils.isEmpty(inputNum.text.toString())) {
                return@setOnClickListener
            }
            // The fallback of 1 applies only when the text is null; a non-empty string goes
            // straight to toInt.
            var number = inputNum.text?.toString()?.toInt() ?: 1
            if (number > 1)
                number--
            else
                number = 0
            inputNum.setText(String.format("%s", number))
        }
        // Plus checks both caps before incrementing and refuses at or above them. With a promotion
        // cap of 5, pressing plus at 5 shows a toast and the value stays 5.
        imgBtnAdd?.setOnClickListener {
            KeyboardUtils.hideSoftInput(inputNum)
            if (TextUtils.isEmpty(inputNum.text.toString())) {
                return@setOnClickListener
            }
            var number = inputNum.text?.toString()?.toInt() ?: 1
            if (commodityBean?.state == 1) {
                val promotionMaxNum = commodityBean.promotionMaxNum ?: 1
                if (number >= promotionMaxNum) {
                    IToastUtils.showToast("促销商品数量上限为" + promotionMaxNum)
                    return@setOnClickListener
                }
            }
            if (fromType == "1") {
                val goodsInNum = commodityBean?.goodsInNum ?: 1
                if (number >= goodsInNum) {
                    IToastUtils.showToast("可进货数量上限为" + (commodityBean?.goodsInNum ?: 1))
                    return@setOnClickListener
                }
            }
            // Setting the incremented text also fires the watcher, which re-checks the caps on the
            // new value.
            number++
            inputNum.setText(String.format("%s", number))
        }
        // The keyboard is hidden before dismissing, so it does not stay open over the screen
        // underneath.
        qmbuBtnCancel?.setOnClickListener {
            KeyboardUtils.hideSoftInput(inputNum)
            dialog.dismiss()
        }
        qmbuBtnSubmit?.setOnClickListener(object : IClickListener {
            override fun onClickView(view: View) {
                // Spaces are stripped and empty input keeps the dialog open with a toast. A value
                // of 0, which minus can produce, is passed through unchanged.
                val number = inputNum?.text?.toString()?.replace(" ", "")
                if (TextUtils.isEmpty(number)) {
                    IToastUtils.showToast("请输入购买数量")
                    return
                }
                KeyboardUtils.hideSoftInput(inputNum)
                onCallback?.callback(number)
                dialog.dismiss()
            }
        })
        // The returned dialog is already showing, so callers can use it to dismiss it themselves.
        return dialog
    }
}
