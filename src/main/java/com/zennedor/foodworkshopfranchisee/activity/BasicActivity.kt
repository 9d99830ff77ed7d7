/*
 * Gives each screen a view binding found from its own type argument, along with shared helpers:
 * status-bar immersion, intent shortcuts, a loading dialog and a refresh stopper. onCreate climbs
 * the class chain to the first parameterised superclass and calls that binding's static
 * inflate(LayoutInflater) by reflection. Only after that does it run the three hooks, so every
 * hook can use viewBinding. The loading dialog is built at most once per screen and is dismissed
 * in onDestroy.
 */
package com.zennedor.foodworkshopfranchisee.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zennedor.library.statusbar.StatuBarUtils
import java.lang.reflect.ParameterizedType

/**
 * Base screen: inflates the binding named by the type argument, sets it as content, then runs
 * initView(), initData() and addListener() in that order.
 */
abstract class BasicActivity<VB : ViewBinding?> : AppCompatActivity() {

    /**
     * Holds null until onCreate inflates the binding. Reading it earlier gives null even though
     * the cast claims VB.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var viewBinding: VB = null as VB

    private var loadingDialog: Dialog? = null

    fun getViewBinding(): VB = viewBinding

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Walks up through plain subclasses until a superclass carries type arguments. For a class
        // declared as X : BasicActivity<ActivityWithdrawalBinding>(), the first step already
        // yields the parameterised type.
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        // The first type argument must be a concrete binding class. A type variable here would
        // fail this cast.
        val clazz = type.actualTypeArguments[0] as Class<*>
        // Every binding class must therefore keep a static one-argument inflate(LayoutInflater),
        // like the ones in the binding classes.
        viewBinding = clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView((viewBinding as ViewBinding).root)
        // The hooks run only after setContentView, so the views exist. The order is always views,
        // then data requests, then listeners.
        initView()
        initData()
        addListener()
    }

    abstract fun initView()

    abstract fun initData()

    abstract fun addListener()

    /**
     * Lets the content draw under a transparent status bar.
     */
    fun setImmerseLayout(padTop: Boolean) {
        StatuBarUtils.setImmerseLayout(this, null, padTop)
    }

    /**
     * As setImmerseLayout(padTop); with padTop, view (the title bar) is padded below the status bar.
     */
    fun setImmerseLayout(view: View?, padTop: Boolean) {
        StatuBarUtils.setImmerseLayout(this, view, padTop)
    }

    fun mystartActivity(cls: Class<*>) {
        startActivity(Intent(this, cls))
    }

    fun mystartActivity(cls: Class<*>, bundle: Bundle) {
        startActivity(Intent(this, cls).putExtras(bundle))
    }

    fun mystartActivityForResult(cls: Class<*>, requestCode: Int) {
        startActivityForResult(Intent(this, cls), requestCode)
    }

    fun mystartActivityForResult(cls: Class<*>, bundle: Bundle, requestCode: Int) {
        startActivityForResult(Intent(this, cls).putExtras(bundle), requestCode)
    }

    fun startLoading() {
        if (loadingDialog == null) {
            // Built once and reused. It is not cancelable, so only stopLoading or onDestroy
            // removes it.
            loadingDialog = AlertDialog.Builder(this).setView(ProgressBar(this)).setCancelable(false).create()
        }
        // Skipped while the screen is finishing, because showing a dialog on a closing window can
        // throw.
        if (!isFinishing) loadingDialog?.show()
    }

    fun stopLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Ends a running pull-to-refresh or load-more.
     */
    fun closeRefresh(refreshLayout: SmartRefreshLayout?) {
        // Both are finished because the caller does not track which of the two gestures is
        // running. Finishing one that is idle has no effect.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    override fun onDestroy() {
        // Dismissed before the window is torn down, so the dialog's window does not outlive the
        // screen.
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
