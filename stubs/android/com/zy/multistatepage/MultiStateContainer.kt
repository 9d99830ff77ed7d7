// Stand-in for MultiStatePage (not served here): a frame that shows its own content for SuccessState and a
// state's view (for EmptyState "暂无数据") in place of the content otherwise.
package com.zy.multistatepage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zy.multistatepage.state.MultiState

/** Told the state instance once it is shown. */
fun interface OnNotifyListener<T : MultiState> {
    fun onNotify(multiState: T)
}

class MultiStateContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The state shown last; null before the first show. */
    var currentState: MultiState? = null
        private set
    private var stateView: View? = null

    /** enableAnimator is accepted for the callers; the switch happens at once. */
    fun <T : MultiState> show(clazz: Class<T>, enableAnimator: Boolean, onNotifyListener: OnNotifyListener<T>) {
        val state = clazz.getDeclaredConstructor().newInstance()
        stateView?.let { removeView(it) }
        val view = state.onCreateView(context, this)
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (view == null) View.VISIBLE else View.GONE
        }
        if (view != null) {
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        stateView = view
        currentState = state
        onNotifyListener.onNotify(state)
    }

    inline fun <reified T : MultiState> show(enableAnimator: Boolean, noinline notify: (T) -> Unit) {
        show(T::class.java, enableAnimator, OnNotifyListener(notify))
    }
}
