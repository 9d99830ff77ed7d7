/*
 * Shows a paged list of messages, marks them read on tap or all at once, and opens a detail screen
 * chosen by message type. initView builds the adapter over msgList, and initData loads the first
 * page and wires pull-to-refresh and load-more to getMsgList. The title bar's right action asks
 * for confirmation and then calls readMsg with null. msgList is the shared backing list:
 * getMsgList clears or appends to it and readMsg changes isRead on its items, and both then post
 * the unread count as a sticky EventBus event.
 */
package com.zennedor.foodworkshopfranchisee.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.foodworkshopfranchisee.R
import com.zennedor.foodworkshopfranchisee.activity.kitchen.KitchenDetailActivity
import com.zennedor.foodworkshopfranchisee.activity.message.AuditFailedDetailActivity
import com.zennedor.foodworkshopfranchisee.activity.message.KitchenFaultDetailActivity
import com.zennedor.foodworkshopfranchisee.bean.EventBean
import com.zennedor.foodworkshopfranchisee.bean.MsgBean
import com.zennedor.foodworkshopfranchisee.bean.PageBean
import com.zennedor.foodworkshopfranchisee.custom.CusDialog
import com.zennedor.foodworkshopfranchisee.databinding.FragmentMessageBinding
import com.zennedor.foodworkshopfranchisee.databinding.ItemMsgListBinding
import com.zennedor.foodworkshopfranchisee.http.HttpRequest
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.foodworkshopfranchisee.utils.CMD
import com.zennedor.library.adapter.CommonRecyclerAdapter
import com.zennedor.library.adapter.CommonRecyclerHolder
import com.zennedor.library.callback.IClickListener
import com.zennedor.library.callback.OnCallback
import com.zennedor.library.http.MyObserver
import com.zennedor.library.imageload.ImageLoadUtils
import com.zennedor.library.utils.IToastUtils
import com.zy.multistatepage.state.EmptyState
import com.zy.multistatepage.state.SuccessState
import org.greenrobot.eventbus.EventBus

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 消息
 */
class MessageFragment : BasicFragment<FragmentMessageBinding>() {

    private var param1: String? = null
    private var param2: String? = null
    var msgAdapter: CommonRecyclerAdapter<MsgBean, ItemMsgListBinding>? = null
    /**
     * Filled and cleared in place by getMsgList and updated by readMsg, each followed by
     * notifyDataSetChanged on the adapter built over it.
     */
    private var msgList = ArrayList<MsgBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
        // Puts the icon at the start of the title text, 5dp away from the text.
        viewBinding?.titleBar?.textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_yjyd), null, null, null)
        viewBinding?.titleBar?.textView?.setCompoundDrawablePadding(SizeUtils.dp2px(5F))

        msgAdapter = object : CommonRecyclerAdapter<MsgBean, ItemMsgListBinding>(requireContext(), msgList, R.layout.item_msg_list) {
            override fun convert(holder: CommonRecyclerHolder, viewBinding: ItemMsgListBinding?, t: MsgBean?) {
                if (t != null) {
                    viewBinding?.tvName?.text = t.title ?: ""
                    viewBinding?.tvInfo?.text = t.content ?: ""
                    // isRead 0 means unread. INVISIBLE rather than GONE keeps the dot's space, so
                    // rows line up whether read or not.
                    viewBinding?.linUnread?.visibility = if (t.isRead == 0) View.VISIBLE else View.INVISIBLE
                    // icon by message type
                    ImageLoadUtils.showImageView(this@MessageFragment.requireContext(), when (t.type) {
                        // Some types share an icon, so types 0 and 2 look alike, as do 1 and 5.
                        // Any other type falls back to a gray colour resource.
                        0, 2 -> R.drawable.icon_jgshsb
                        1, 5 -> R.drawable.icon_hdsh
                        3 -> R.drawable.icon_zncfbj
                        4 -> R.drawable.icon_kcbj
                        6 -> R.drawable.icon_cfgz
                        else -> com.zennedor.library.R.color.gray_f8
                    }, viewBinding?.imgType)
                }
                // A tap starts the read request and opens the detail screen at once, without
                // waiting for the server's reply.
                viewBinding?.btnRoot?.setOnClickListener(object : IClickListener {
                    override fun onClickView(view: View?) {
                        readMsg(t)
                        val bundle = Bundle()
                        when (t?.type) {
                            // These four types share one detail screen, which gets type, content,
                            // title and fkId as strings, with a missing value sent as "". Type 3
                            // and unknown types have no branch, so tapping them only marks them
                            // read.
                            0, 1, 2, 5 -> {
                                bundle.putString("type", t?.type.toString())
                                bundle.putString("content", t?.content ?: "")
                                bundle.putString("title", t.title ?: "")
                                bundle.putString("fkId", t.fkId ?: "")
                                mystartActivity(AuditFailedDetailActivity::class.java, bundle)
                            }
                            // The kitchen screen takes the message's fkId under the key "id".
                            4 -> {
                                bundle.putString("id", t?.fkId ?: "")
                                mystartActivity(KitchenDetailActivity::class.java, bundle)
                            }
                            6 -> {
                                bundle.putString("fkId", t?.fkId ?: "")
                                mystartActivity(KitchenFaultDetailActivity::class.java, bundle)
                            }

                        }
                    }
                })
            }

        }
        viewBinding?.included?.list?.adapter = msgAdapter
    }

    override fun initData() {
        getMsgList(false)

        // Refresh starts again from offset 0, while load-more continues from the current list
        // size.
        viewBinding?.included?.refreshLayout?.setOnRefreshListener {
            getMsgList(false)
        }
        viewBinding?.included?.refreshLayout?.setOnLoadMoreListener {
            getMsgList(true)
        }
    }

    override fun addListener() {
        // The dialog's callback passes "1" on confirm, and only then is every message marked read.
        viewBinding?.titleBar?.setRightLayoutClickListener2 {
            CusDialog.showAlert(requireContext(), "确认全部已读?", object : OnCallback<String> {
                override fun callback(t: String?) {
                    if (t == "1") {
                        readMsg(null)
                    }
                }
            })
        }
    }

    fun getMsgList(isLoad: Boolean) {
        // Example: after two full pages msgList.size is 40, so load-more requests offset "40" with
        // a page size of "20".
        val offset = if (!isLoad) 0 else msgList.size
        /**
         * 消息
         */
        HttpRequest.send(requireContext(), RetrofitUtils.getApiServer().getMsgList(offset.toString(), "20"), object : MyObserver<PageBean<MsgBean>>() {
            override fun onSuccess(data: PageBean<MsgBean>?) {
                viewBinding?.included?.multiStateContainer?.show(SuccessState::class.java, true) {
                }
                closeRefresh(viewBinding?.included?.refreshLayout)
                if (!isLoad) {
                    // The list is cleared only when a fresh load succeeds, so old rows stay shown
                    // while the request runs.
                    msgList.clear()
                }
                if (data != null) {
                    data.list?.forEach {
                        msgList.add(it)
                    }
                }
                msgAdapter?.notifyDataSetChanged()
                // Posted sticky so subscribers that register later still get the latest count. The
                // count covers only the messages loaded so far.
                EventBus.getDefault().postSticky(EventBean(CMD.ACTION_UPDATE_MSG, msgList.count { it.isRead == 0 }))

                // Load-more is turned off once the loaded count equals the server total. Example:
                // a total of 45 after pages of 20, 20 and 5 gives size 45, so it is disabled. A
                // null page leaves it enabled.
                viewBinding?.included?.refreshLayout?.setEnableLoadMore(!(data?.let { page -> msgList.size == page.total } ?: false))

                // The success state is shown first and is swapped for the empty state when nothing
                // was loaded.
                if (msgList.isEmpty()) {
                    viewBinding?.included?.multiStateContainer?.show(EmptyState::class.java, true) {
                    }
                }
            }

            // On failure the list and page state are left as they were, and only the refresh
            // indicator is closed.
            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding?.included?.refreshLayout)
            }
        })
    }

    /**
     * Called with one message when a row is tapped, and with null after the "mark all read"
     * confirmation.
     */
    fun readMsg(msgBean: MsgBean?) {
        /**
         * 消息查看已读状态
         */
        HttpRequest.send(requireContext(), RetrofitUtils.getApiServer().readMsg(msgBean?.id), object : MyObserver<Any>() {
            override fun onSuccess(data: Any?) {
                if (msgBean != null) {
                    // Patches the local item instead of reloading, then recounts unread messages
                    // for the sticky event.
                    msgBean.isRead = 1
                    msgAdapter?.notifyDataSetChanged()
                    EventBus.getDefault().postSticky(EventBean(CMD.ACTION_UPDATE_MSG, msgList.count { it.isRead == 0 }))
                } else {
                    // In the null case the first page is reloaded from the server, which also
                    // posts the new unread count.
                    getMsgList(false)
                }
            }

            override fun onFailure(e: Throwable?, errorMsg: String?) {
                IToastUtils.showToast(errorMsg)
                closeRefresh(viewBinding?.included?.refreshLayout)
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = MessageFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }
        }
    }
}
