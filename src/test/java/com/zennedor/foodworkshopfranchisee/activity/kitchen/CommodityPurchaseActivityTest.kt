package com.zennedor.foodworkshopfranchisee.activity.kitchen

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.fragment.kitchen.CommodityListFragment
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Steps shared by the purchase and package tests. */
object PurchaseKit {
    /** Opens the kitchen detail of K001 and presses the lane list's goods ("0") or tableware ("1") button. */
    fun openPurchase(t: JobTest, fromType: String): CommodityPurchaseActivity {
        val detail = t.launch(KitchenDetailActivity::class.java, android.os.Bundle().apply { putString("id", "K001") }).get()
        val lanes = detail.supportFragmentManager.fragments.first { it is CommodityListFragment }
        lanes.requireView().findViewById<View>(if (fromType == "1") R.id.btnTableware else R.id.btnCommodity).performClick()
        return launchStarted(t, detail, CommodityPurchaseActivity::class.java)
    }

    /** Builds the activity the given one started last (checked to be of that class). */
    fun <A : Activity> launchStarted(t: JobTest, from: Activity, cls: Class<A>): A {
        val intent: Intent = shadowOf(from).peekNextStartedActivity()
        check(intent.component?.className == cls.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(cls, Intent(intent)).setup().get().also { t.idle() }
    }

    /** Lays the list out in full and binds each row. */
    fun <B> rows(rv: RecyclerView, bind: (View) -> B): List<B> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.adapter!!.itemCount).map { bind(rv.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> field(o: Any, name: String): T {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            try {
                return c.getDeclaredField(name).apply { isAccessible = true }.get(o) as T
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        throw NoSuchFieldException(name)
    }
}

/** J19: the purchase cart and its payment. */
class CommodityPurchaseActivityTest : JobTest() {
}
