/*
 * Shared setup for Robolectric tests that drive the app's screens against a local stub server.
 * Each test gets a new server, synchronous Rx schedulers and no logged-in user. login() runs the
 * real request sequence, and the other helpers launch screens, flush the main looper, poll for
 * background work, and read toasts and started intents.
 */
package com.zennedor.foodworkshopfranchisee

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.zennedor.foodworkshopfranchisee.bean.UserBean
import com.zennedor.foodworkshopfranchisee.http.RetrofitUtils
import com.zennedor.library.utils.MD5Utils
import com.zennedor.library.utils.SharedPreferencesUtils
import com.zennedor.stubserver.FranchiseServer
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Base of the job tests: a fresh server replacement per test (same port, so the app's cached
 * Retrofit keeps pointing at it), requests run in place on the calling thread.
 */
@RunWith(RobolectricTestRunner::class)
abstract class JobTest {
    companion object {
        var server: FranchiseServer? = null
        const val PHONE = "13800138000"
    }

    val srv: FranchiseServer get() = server!!

    @Before
    fun startServer() {
        // Stops the server left by the previous test, if any, before a new one takes its place.
        server?.stop()
        server = FranchiseServer.start(null)
        System.setProperty("stub.port", server!!.baseUrl().substringAfterLast(":"))
        System.setProperty("api.host", server!!.baseUrl())
        System.setProperty("oss.endpoint", server!!.baseUrl())
        // Trampoline runs scheduled work on the calling thread, so requests subscribed on io and
        // observed on main finish before the triggering click returns. resetRx undoes this after
        // each test.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // The static user outlives a test, so the one the previous test logged in is dropped here.
        MyApp.userBean = null
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** Logs in through the app's own API client, as LoginActivity does, and stores the token. */
    fun login(): UserBean {
        val api = RetrofitUtils.getApiServer()
        // The timestamp feeds the code request's signature, which is the MD5 of phone, timestamp
        // and salt literal in that order. data!! fails the test if the server sends no data.
        val time = api.getTimestamp(PHONE).blockingFirst().data!!
        api.getCode(hashMapOf("account" to PHONE, "msgType" to "0",
            "secret" to MD5Utils.MD5(PHONE + time + "SIGN_SALT_PLACEHOLDER"))).blockingFirst()
        // The code is read back from the server state instead of an SMS, so login uses whatever
        // the previous call issued.
        val user = api.login(hashMapOf("account" to PHONE, "msgCode" to srv.lastSmsCode(PHONE),
            "loginPort" to "franchisee")).blockingFirst().data!!
        SharedPreferencesUtils.setParam("token", user.token)
        MyApp.setUserBean(user)
        return user
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for work done off the main thread (uploads, update check), idling the main looper. */
    fun waitFor(what: String = "condition", check: () -> Boolean) {
        // The deadline is ten seconds of wall clock; with 20 ms sleeps that is about 500 polls.
        // Each poll idles first, so callbacks posted by background threads have run before the
        // check.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (check()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun <A : Activity> launch(cls: Class<A>, extras: Bundle? = null): ActivityController<A> {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls)
        if (extras != null) intent.putExtras(extras)
        // setup() takes the activity through create, start, resume and visible, and idling
        // afterwards runs what those steps posted.
        return Robolectric.buildActivity(cls, intent).setup().also { idle() }
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * This pops the intent from the shadow's queue, so tests call it once beforehand to discard
     * earlier starts.
     */
    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
