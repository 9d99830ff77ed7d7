/*
 * Tests that WelcomeActivity opens the login screen when no token is stored and the main screen
 * once one is, finishing itself in both cases.
 */
package com.zennedor.foodworkshopfranchisee.activity

import com.zennedor.foodworkshopfranchisee.JobTest
import com.zennedor.foodworkshopfranchisee.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The launcher routes by the stored token. */
class WelcomeActivityTest : JobTest() {
    @Test
    fun withoutTokenOpensLogin() {
        val welcome = launch(WelcomeActivity::class.java).get()
        assertEquals(LoginActivity::class.java.name, nextStarted(welcome)?.component?.className)
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun withTokenOpensMain() {
        // login() stores the token through SharedPreferencesUtils before the launcher starts.
        login()
        val welcome = launch(WelcomeActivity::class.java).get()
        assertEquals(MainActivity::class.java.name, nextStarted(welcome)?.component?.className)
        assertTrue(welcome.isFinishing)
    }
}
