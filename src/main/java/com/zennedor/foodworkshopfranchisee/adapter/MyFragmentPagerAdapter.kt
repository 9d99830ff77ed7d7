/*
 * Pages a fixed list of fragments in a ViewPager, using each fragment's root view as the page key.
 * A fragment is added to the manager only once. Later calls just reattach its view to the
 * container, and destroyItem only detaches that view.
 */
package com.zennedor.foodworkshopfranchisee.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

class MyFragmentPagerAdapter(
    val fm: FragmentManager,
    val fragments: List<Fragment>
) : PagerAdapter() {
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        //此处将fragment添加到fragmentManager里面去。
        val fragment = fragments[position]
        if (!fragment.isAdded) {
            val ft = fm.beginTransaction()
            ft.add(fragment, fragment.javaClass.name)
            ft.commitAllowingStateLoss()
            // Runs the add at once, so the fragment's view can exist before it is read below.
            fm.executePendingTransactions()
        }
        if (fragment.view?.parent == null) {
            container.addView(fragment.view)
        }

        return fragment.requireView()
    }

    override fun destroyItem(
        container: ViewGroup, position: Int,
        `object`: Any
    ) {
        container.removeView(fragments[position].view)
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
