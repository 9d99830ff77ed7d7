// Stand-in for MultiStatePage (not served here): the states a MultiStateContainer can show.
package com.zy.multistatepage.state

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

abstract class MultiState {
    /** The view shown in place of the container's content, or null to show the content itself. */
    abstract fun onCreateView(context: Context, container: ViewGroup): View?
}

class SuccessState : MultiState() {
    override fun onCreateView(context: Context, container: ViewGroup): View? = null
}

class EmptyState : MultiState() {
    override fun onCreateView(context: Context, container: ViewGroup): View = TextView(context).apply {
        text = "暂无数据"
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }
}
