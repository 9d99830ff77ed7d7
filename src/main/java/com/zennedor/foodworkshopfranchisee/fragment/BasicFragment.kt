/*
 * Base for fragments whose view comes from a binding class given as the type argument.
 * onCreateView climbs the subclass's superclasses to the first parameterized one and takes its
 * first type argument. It then calls that class's static inflate(LayoutInflater, ViewGroup,
 * boolean) by reflection and stores the result before the init hooks run. The remaining methods
 * are small helpers for starting activities, setting up the status bar and ending a refresh.
 */
package com.zennedor.foodworkshopfranchisee.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zennedor.library.statusbar.StatuBarUtils
import java.lang.reflect.ParameterizedType

/**
 * Base fragment: inflates the binding named by the type argument as its view, then runs
 * initView(), initData() and addListener() in that order.
 */
abstract class BasicFragment<VB : ViewBinding?> : Fragment() {

    /**
     * This is null until onCreateView assigns it, so reading it earlier gives null despite its
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    var viewBinding: VB = null as VB

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var type = javaClass.genericSuperclass
        // For a class declared as BasicFragment<FragmentKitchenBinding>, the direct superclass is
        // already parameterized. A deeper subclass climbs through plain Class steps until it meets
        // a parameterized one.
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        // The argument must be a concrete class, and a type variable or parameterized type here
        // fails the cast with ClassCastException.
        val clazz = type.actualTypeArguments[0] as Class<*>
        // The container is passed with attachToParent false because the fragment manager adds the
        // returned root itself.
        viewBinding = clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
            Boolean::class.javaPrimitiveType).invoke(null, inflater, container, false) as VB
        return (viewBinding as ViewBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
        StatuBarUtils.setImmerseLayout(requireActivity(), null, padTop)
    }

    /**
     * As setImmerseLayout(padTop); with padTop, view (the title bar) is padded below the status bar.
     */
    fun setImmerseLayout(view: View?, padTop: Boolean) {
        StatuBarUtils.setImmerseLayout(requireActivity(), view, padTop)
    }

    fun mystartActivity(cls: Class<*>) {
        startActivity(Intent(requireContext(), cls))
    }

    fun mystartActivity(cls: Class<*>, bundle: Bundle) {
        startActivity(Intent(requireContext(), cls).putExtras(bundle))
    }

    /**
     * Started from the fragment, so the result comes back to its onActivityResult.
     */
    fun mystartActivityForResult(cls: Class<*>, bundle: Bundle, requestCode: Int) {
        startActivityForResult(Intent(requireContext(), cls).putExtras(bundle), requestCode)
    }

    /**
     * Ends a running pull-to-refresh or load-more.
     */
    fun closeRefresh(refreshLayout: SmartRefreshLayout?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }
}
