/*
 * Shows the details of a failed audit message using only the launching intent's extras. "title"
 * and "content" fill the status and info views, with an empty string when missing. "type" picks
 * the type label and button text, and for some types the title bar text. The back button in the
 * title bar closes the screen.
 */
package com.zennedor.foodworkshopfranchisee.activity.message

import com.zennedor.foodworkshopfranchisee.activity.BasicActivity
import com.zennedor.foodworkshopfranchisee.databinding.ActivityAuditFailedDetailBinding

class AuditFailedDetailActivity : BasicActivity<ActivityAuditFailedDetailBinding>() {
    override fun initView() {
        setImmerseLayout(viewBinding?.titleBar, true)
    }

    override fun initData() {
        viewBinding?.tvStatus?.text = intent.extras?.getString("title") ?: ""

        viewBinding?.tvInfo?.text = intent.extras?.getString("content") ?: ""

        // Types "0" and "1" share the price label and keep the title bar text from the layout. Any
        // other value, or a missing "type", leaves the type label, button and title as laid out.
        when(intent.extras?.getString("type")){
            "0","1"->{
                viewBinding?.tvType?.text = "价格审核失败"
                viewBinding?.btnDetail?.text = "查看详情"
            }
            "2"->{
                viewBinding?.tvType?.text = "提现审核失败"
                viewBinding?.btnDetail?.text = "查看明细"
                viewBinding?.titleBar?.setTitle("查看原因")
            }
            "5"->{
                viewBinding?.tvType?.text = "活动审核失败"
                viewBinding?.btnDetail?.text = "查看详情"
                viewBinding?.titleBar?.setTitle("查看")
            }
        }
    }

    override fun addListener() {
        viewBinding?.titleBar?.setLeftLayoutClickListener { finish() }
    }
}
