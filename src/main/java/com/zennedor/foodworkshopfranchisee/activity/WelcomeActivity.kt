package com.zennedor.foodworkshopfranchisee.activity

import com.zennedor.foodworkshopfranchisee.MainActivity
import com.zennedor.foodworkshopfranchisee.databinding.ActivityWelcomeBinding
import com.zennedor.foodworkshopfranchisee.utils.AppUtils

class WelcomeActivity:BasicActivity<ActivityWelcomeBinding>() {
    /**
     * Routes the user on: a logged-in user goes to the main screen, anyone else to the login
     * screen.
     */
    override fun initView() {
        if (AppUtils.isLogin()) {
            mystartActivity(MainActivity::class.java)
            // Finishing here removes this screen from the back stack, so pressing back never
            // returns to it.
            finish()
        } else {
            mystartActivity(LoginActivity::class.java)
            finish()
        }
    }

    override fun initData() {
    }

    override fun addListener() {
    }

}
