/*
 * Hosts four bottom-tab screens in one activity and switches between them by hiding every fragment
 * already created, then showing or adding the chosen one in a single transaction. The radio group
 * listener and the public checkIndex both go through show. show looks each fragment up by tag, so
 * fragments the manager already holds are reused rather than added twice. Startup registers the
 * activity on EventBus and an OfflineReceiver for broadcasts whose action is the package name, and
 * starts an update check; onDestroy undoes both registrations. A message badge is built after the
 * first layout and is then updated from sticky EventBean posts.
 */
package com.zennedor.foodworkshopfranchisee

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewTreeObserver

import androidx.fragment.app.FragmentTransaction

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.bean.EventBean
import com.zennedor.foodworkshopfranchisee.databinding.ActivityMainBinding
import com.zennedor.foodworkshopfranchisee.fragment.HomeFragment
import com.zennedor.foodworkshopfranchisee.fragment.KitchenFragment
import com.zennedor.foodworkshopfranchisee.fragment.MessageFragment
import com.zennedor.foodworkshopfranchisee.fragment.OrderFragment
import com.zennedor.foodworkshopfranchisee.http.HttpUrls
import com.zennedor.foodworkshopfranchisee.jpush.OfflineReceiver
import com.zennedor.foodworkshopfranchisee.utils.AppUtils
import com.zennedor.foodworkshopfranchisee.utils.CMD
import com.zennedor.library.badgeview.Badge
import com.zennedor.library.badgeview.QBadgeView
import com.zennedor.library.update.UpdataAPP
import com.zennedor.library.utils.IToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BasicActivity<ActivityMainBinding>() {

    private var homeFragment: HomeFragment? = null
    private var kitchenFragment: KitchenFragment? = null
    private var messageFragment: MessageFragment? = null
    private var orderFragment: OrderFragment? = null
    /**
     * Each call to show begins a new transaction here before hide and the add or show calls use
     * it, so hide must not run before show has assigned it.
     */
    private lateinit var fragmentTransaction: FragmentTransaction
    /**
     * Records the index most recently passed to show.
     */
    private var checkIndex: Int = 0

    /**
     * Stays null until the first global layout of rb3 builds it, so badge updates before then are
     * dropped.
     */
    var msgBadge: Badge? = null
    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewBinding?.linBottom?.setRadius(SizeUtils.dp2px(20f), QMUILinearLayout.HIDE_RADIUS_SIDE_BOTTOM)
        // Shows the home fragment at startup without checking rb1, and before the listener below
        // is attached.
        show(0)
        // Maps the buttons in order, rb1 to rb4, onto indexes 0 to 3.
        viewBinding?.rbGroup?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb1 -> {
                    show(0)
                }

                R.id.rb2 -> {
                    show(1)
                }

                R.id.rb3 -> {
                    show(2)
                }

                R.id.rb4 -> {
                    show(3)
                }
            }
        }
    }

    override fun initData() {
        receiver = OfflineReceiver()
        val filter = IntentFilter(packageName)
        registerReceiver(receiver, filter)
        UpdataAPP.checkUpdata(this, HttpUrls.API_APP_UPDATE)
    }

    /**
     * Checking a different button also fires the group listener, which runs show with that
     * listener's index. show(pos) then runs last and decides which fragment stays visible. For
     * example, pos 1 checks rb4, the listener shows index 3, and then show(1) shows the kitchen
     * fragment.
     */
    fun checkIndex(pos: Int) {
        when (pos) {
            0 -> viewBinding?.rbGroup?.check(R.id.rb1)
            1 -> viewBinding?.rbGroup?.check(R.id.rb4)
            2 -> viewBinding?.rbGroup?.check(R.id.rb2)
            3 -> viewBinding?.rbGroup?.check(R.id.rb3)
        }
        show(pos)
    }

    override fun addListener() {
        // Place the badge over rb3 once its position is known, then stop listening
        viewBinding?.rb3?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The badge is bound to the whole group, placed at END and TOP, and shifted by an
                // offset in pixels: rb3's x minus half its width, minus 70. For example, x 400 and
                // width 200 give 400 - 100 - 70 = 230.
                msgBadge =
                    QBadgeView(this@MainActivity).bindTarget(viewBinding?.rbGroup)
                        .setBadgeBackgroundColor(Color.parseColor("#FF6767"))
                        .setBadgeGravity(Gravity.END or Gravity.TOP).setShowShadow(false)
                        .setBadgeTextSize(9f, true).setBadgePadding(4f, true).setGravityOffset(
                            (viewBinding?.rb3?.x ?: 0f) - ((viewBinding?.rb3?.measuredWidth
                                ?: 0) / 2f) - 70f, 0f, false
                        )
                LogUtils.e("===当前坐标===" + viewBinding?.rb3?.x + "," + viewBinding?.rb3?.pivotX + "," + viewBinding?.rb3?.left)
                // Removing the listener makes the badge build once; otherwise every later layout
                // pass would create another QBadgeView.
                viewBinding?.rb3?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * All known fragments are hidden before the target is added or shown, so only the selected tab
     * is visible after the commit. commitAllowingStateLoss lets the switch go through even after
     * state has been saved, at the risk of that change being lost.
     */
    private fun show(index: Int) {
        checkIndex = index
        fragmentTransaction = supportFragmentManager.beginTransaction()
        hide()
        when (index) {
            0 -> {
                // Looking the fragment up by tag refills the field with a fragment the manager
                // already holds, such as one restored after recreation, instead of adding a
                // duplicate.
                homeFragment = supportFragmentManager.findFragmentByTag("tag1") as HomeFragment?
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance("0", "")
                    fragmentTransaction.add(R.id.linBaseRoot, homeFragment!!, "tag1")
                } else {
                    fragmentTransaction.show(homeFragment!!)
                }
            }

            1 -> {
                kitchenFragment =
                    supportFragmentManager.findFragmentByTag("tag2") as KitchenFragment?
                if (kitchenFragment == null) {
                    kitchenFragment = KitchenFragment.newInstance("0", "")
                    fragmentTransaction.add(R.id.linBaseRoot, kitchenFragment!!, "tag2")
                } else {
                    fragmentTransaction.show(kitchenFragment!!)
                }
            }

            2 -> {
                messageFragment =
                    supportFragmentManager.findFragmentByTag("tag3") as MessageFragment?
                if (messageFragment == null) {
                    messageFragment = MessageFragment.newInstance("0", "")
                    fragmentTransaction.add(R.id.linBaseRoot, messageFragment!!, "tag3")
                } else {
                    fragmentTransaction.show(messageFragment!!)
                }
            }


            3 -> {
                orderFragment =
                    supportFragmentManager.findFragmentByTag("tag4") as OrderFragment?
                if (orderFragment == null) {
                    orderFragment = OrderFragment.newInstance("0", "")
                    fragmentTransaction.add(R.id.linBaseRoot, orderFragment!!, "tag4")
                } else {
                    fragmentTransaction.show(orderFragment!!)
                }
            }
        }
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Only fragments already assigned to a field are hidden, and they are hidden on the
     * transaction that show has just begun.
     */
    fun hide() {
        if (null != homeFragment) {
            fragmentTransaction.hide(homeFragment!!)
        }
        if (null != kitchenFragment) {
            fragmentTransaction.hide(kitchenFragment!!)
        }
        if (null != messageFragment) {
            fragmentTransaction.hide(messageFragment!!)
        }
        if (null != orderFragment) {
            fragmentTransaction.hide(orderFragment!!)
        }
    }

    /**
     * Because the subscription is sticky, the last posted EventBean also reaches this activity
     * when it registers. Updates that arrive before the first layout has created msgBadge do not
     * change the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: EventBean?) {
        // The cast requires the event's data to be an Int count when the action matches.
        if (event?.action == CMD.ACTION_UPDATE_MSG) {
            msgBadge?.setBadgeNumber(event?.data as Int)
        }
    }

    private lateinit var receiver: OfflineReceiver

    /**
     * The receiver field is lateinit and is assigned in initData, which must have run before this
     * unregistering.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        unregisterReceiver(receiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed. When AppUtils.isMultiClick(2000) reports true, the activity
        // finishes. Otherwise it jumps to the home tab and shows a toast asking the user to press
        // again to exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppUtils.isMultiClick(2000)) {
                finish()
            } else {
                checkIndex(0)
                IToastUtils.showToast("再按一次退出")
            }
            return true
        }
        // Other keys return false without calling super, so this method does no default handling
        // for them.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
