/*
 * Checks where the splash screen sends the user once three seconds of scheduler time have passed.
 * With no stored user it opens login, finishes itself and saves the campus name; once loginAs has
 * stored a user, it opens the dashboard.
 */
package com.studio.nurulfikri.features

import com.studio.nurulfikri.AppTestSupport
import com.studio.nurulfikri.features.dashboard.DashboardActivity
import com.studio.nurulfikri.features.login.LoginActivity
import com.studio.nurulfikri.features.splashscreen.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartJobTest : AppTestSupport() {

    @Test
    fun splashOpensLoginWhenNoUserIsStored() {
        val splash = launch(SplashScreenActivity::class.java).get()
        idleFor(3000)
        assertEquals(LoginActivity::class.java.name, nextStarted(splash)!!.component!!.className)
        assertEquals("nurulfikricom", preferences.getKampusName())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashOpensDashboardWhenAUserIsStored() {
        loginAs()
        val splash = launch(SplashScreenActivity::class.java).get()
        idleFor(3000)
        assertEquals(DashboardActivity::class.java.name, nextStarted(splash)!!.component!!.className)
    }
}
