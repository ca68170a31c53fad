/*
 * Drives the account screens under Robolectric the way a user does. Text is typed into fields and
 * buttons are clicked. Results are read from the next started intent, from field errors, from the
 * latest SweetAlert dialog and from the stored preferences. Screens that reach the backend answer
 * asynchronously, so those checks go through waitFor on a condition; local validation is asserted
 * at once. Preferences are set before launch where a screen reads them on start, such as the
 * campus name for login and register.
 */
package com.studio.nurulfikri.features

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.studio.nurulfikri.AppTestSupport
import com.studio.nurulfikri.R
import com.studio.nurulfikri.features.checkkampus.CheckKampusActivity
import com.studio.nurulfikri.features.dashboard.DashboardActivity
import com.studio.nurulfikri.features.forgotpassword.ForgotPasswordActivity
import com.studio.nurulfikri.features.login.LoginActivity
import com.studio.nurulfikri.features.register.RegisterActivity
import com.studio.nurulfikri.features.tour.TourActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 8 account jobs through their screens: campus, tour, log in, register, forgot password. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AppTestSupport() {

    /**
     * The storage and camera permissions that launchLogin grants before launch. The
     * denied-permission test skips this grant so that the screen's own request can be answered.
     */
    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Null when the field shows no error.
     */
    private fun Activity.error(id: Int) = findViewById<EditText>(id).error?.toString()
    private fun Activity.visibility(id: Int) = findViewById<View>(id).visibility

    /** Moves focus into [id], then out of it, as the user leaving the field does. */
    private fun Activity.leave(id: Int, next: Int) {
        // The register tests expect the username and email checks to run on this focus change, not
        // on typing alone.
        findViewById<View>(id).requestFocus()
        findViewById<View>(next).requestFocus()
    }

    /**
     * Null when the latest dialog is not a SweetAlertDialog or no dialog exists yet.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as? SweetAlertDialog
    /**
     * Only a dialog still showing counts, so an earlier dismissed message cannot satisfy a later
     * check.
     */
    private fun shownMessage() = dialog()?.takeIf { it.isShowing }?.contentText

    /**
     * Class name of the next intent the activity started, or null when it started nothing.
     */
    private fun started(activity: Activity) = nextStarted(activity)?.component?.className

    /**
     * The campus name is stored before launch because the login screen reads it on start. A
     * different key, as in the private-campus test, changes what the screen loads.
     */
    private fun launchLogin(kampusName: String = "nurulfikricom"): LoginActivity {
        preferences.saveKampusName(kampusName)
        shadowOf(app).grantPermissions(*permissions)
        return launch(LoginActivity::class.java).get()
    }

    private fun launchRegister(): RegisterActivity {
        preferences.saveKampusName("nurulfikricom")
        return launch(RegisterActivity::class.java).get()
    }

    // 2. Choose a campus

    @Test
    fun choosingACampusStoresItAndOpensLoginAfterTheFirstTour() {
        // On a fresh install the campus screen starts the tour first. Only after a valid campus is
        // sent does it start login and finish.
        val screen = launch(CheckKampusActivity::class.java).get()
        assertEquals(TourActivity::class.java.name, started(screen))

        screen.type(R.id.et_username_kampus, "nurulfikricom")
        screen.click(R.id.btn_login_kampus)
        // The campus check waits on the backend reply. The stored campus object, with its display
        // name, comes from that reply.
        waitFor("login") { screen.isFinishing }

        assertEquals(LoginActivity::class.java.name, started(screen))
        assertEquals("nurulfikricom", preferences.getKampusName())
        assertEquals("STT Terpadu Nurul Fikri", preferences.getKampus()!!.displayName)
    }

    @Test
    fun anEmptyOrUnknownCampusIsRefused() {
        val screen = launch(CheckKampusActivity::class.java).get()
        // With the field empty, the local message is asserted at once, without waiting.
        screen.click(R.id.btn_login_kampus)
        assertEquals("Isi nama kampus!", shownMessage())

        screen.type(R.id.et_username_kampus, "kampuslain")
        screen.click(R.id.btn_login_kampus)
        // An unknown campus waits for the server's message. The screen stays open and no campus
        // object is stored.
        waitFor("server message") { shownMessage() == "Kampus tidak ditemukan" }
        assertTrue(!screen.isFinishing)
        assertNull(preferences.getKampus())
    }

    // 3. Tour

    @Test
    fun tourSkipOnTheLastPageOpensLoginAndIsNotShownAgain() {
        val tour = launch(TourActivity::class.java).get()
        val pager = tour.findViewById<ViewPager>(R.id.vp_tour)
        // Three pages at indexes 0 to 2. Skip stays hidden until the last page, so setting
        // currentItem to 2 shows it.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(View.GONE, tour.visibility(R.id.btn_skip_tour))

        pager.currentItem = 2
        assertEquals(View.VISIBLE, tour.visibility(R.id.btn_skip_tour))
        tour.click(R.id.btn_skip_tour)

        assertEquals(LoginActivity::class.java.name, started(tour))
        assertTrue(tour.isFinishing)
        assertEquals(true, preferences.getHasTour())
        // Once the tour flag is stored, a new campus screen no longer starts the tour, so started
        // returns null.
        assertNull(started(launch(CheckKampusActivity::class.java).get()))
    }

    // 4. Log in

    @Test
    fun loginStoresUserAndTokenAndOpensTheDashboard() {
        val login = launchLogin()
        login.type(R.id.et_username_login, "budi")
        login.type(R.id.input_password_login, "rahasia1")
        login.click(R.id.btn_login)
        // Login finishes only after the backend reply. The stored token must equal the aksesToken
        // of the user saved from that reply.
        waitFor("dashboard") { login.isFinishing }

        assertEquals(DashboardActivity::class.java.name, started(login))
        assertEquals("Budi Santoso", preferences.getUser()!!.displayName)
        assertEquals(preferences.getUser()!!.aksesToken, preferences.getToken())
    }

    @Test
    fun loginRefusesEmptyFieldsAndShowsTheServersMessageForAWrongPassword() {
        val login = launchLogin()
        login.type(R.id.et_username_login, "budi")
        // With the password empty, the local message shows without waiting. The wrong password
        // then reaches the server: its message is shown, and no token is stored and no screen is
        // started.
        login.click(R.id.btn_login)
        assertEquals("Isi semua data!", shownMessage())

        login.type(R.id.input_password_login, "salah123")
        login.click(R.id.btn_login)
        waitFor("server message") { shownMessage() == "Username atau password salah" }
        assertNull(preferences.getToken())
        assertNull(started(login))
    }

    @Test
    fun registerLinksAreHiddenForAPrivateCampus() {
        // A campus key the test treats as private. Both register links must be hidden once its
        // campus data loads, hence the wait.
        val login = launchLogin("kampusprivat")
        waitFor("campus data") { login.visibility(R.id.tv_go_register) == View.GONE }
        assertEquals(View.GONE, login.visibility(R.id.tv_raw_register))
    }

    @Test
    fun deniedPermissionsShowAnError() {
        // The permission grant from launchLogin is skipped here, so the screen asks itself. Every
        // permission in that request is answered denied, using the request code the screen sent.
        preferences.saveKampusName("nurulfikricom")
        val login = launch(LoginActivity::class.java).get()
        val request = shadowOf(login).lastRequestedPermission
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitFor("permission error") { shownMessage() == "Some permission not granted" }
    }

    // 5. Register

    @Test
    fun aNewAccountRegistersAndOpensTheDashboard() {
        // The full name needs no focus change. Username and email are each left so their
        // availability checks run, and both tick icons must show before the submit.
        val screen = launchRegister()
        screen.type(R.id.et_fullname_register, "Citra Lestari")
        screen.type(R.id.et_username_register, "citra01")
        screen.leave(R.id.et_username_register, R.id.et_email_register)
        screen.type(R.id.et_email_register, "citra@example.com")
        screen.leave(R.id.et_email_register, R.id.input_password_register)
        screen.type(R.id.input_password_register, "rahasia9")
        waitFor("availability") {
            screen.visibility(R.id.iv_username_register) == View.VISIBLE &&
                screen.visibility(R.id.iv_email_register) == View.VISIBLE
        }

        screen.click(R.id.btn_register)
        waitFor("dashboard") { screen.isFinishing }
        assertEquals(DashboardActivity::class.java.name, started(screen))
        assertEquals("citra01", preferences.getUser()!!.username)
        assertEquals(preferences.getUser()!!.aksesToken, preferences.getToken())
    }

    @Test
    fun aTakenUsernameOrEmailIsMarkedOnLeavingTheField() {
        val screen = launchRegister()
        // A username and an email an existing account already holds. Each field gets its own error
        // string from resources.
        screen.type(R.id.et_username_register, "ustadz")
        screen.leave(R.id.et_username_register, R.id.et_email_register)
        screen.type(R.id.et_email_register, "budi@example.com")
        screen.leave(R.id.et_email_register, R.id.input_password_register)

        waitFor("username check") { screen.error(R.id.et_username_register) != null }
        waitFor("email check") { screen.error(R.id.et_email_register) != null }
        assertEquals(screen.getString(R.string.error_username_login), screen.error(R.id.et_username_register))
        assertEquals(screen.getString(R.string.error_email_login), screen.error(R.id.et_email_register))
    }

    @Test
    fun registerRefusesAShortUsernameABadEmailAndAShortPassword() {
        val screen = launchRegister()
        screen.type(R.id.et_username_register, "abc")
        screen.leave(R.id.et_username_register, R.id.et_email_register)
        // Three letters is under the five-character minimum, so this error is asserted without
        // waiting.
        assertEquals("Isi minimal 5 karakter, tidak boleh mengandung symbol", screen.error(R.id.et_username_register))

        screen.type(R.id.et_fullname_register, "Citra Lestari")
        screen.type(R.id.et_username_register, "citra01")
        screen.leave(R.id.et_username_register, R.id.et_email_register)
        screen.type(R.id.et_email_register, "citra@example.com")
        screen.leave(R.id.et_email_register, R.id.input_password_register)
        waitFor("availability") {
            screen.visibility(R.id.iv_username_register) == View.VISIBLE &&
                screen.visibility(R.id.iv_email_register) == View.VISIBLE
        }
        // A bad address typed after an accepted one must block the submit.
        screen.type(R.id.et_email_register, "citra.example.com")
        screen.leave(R.id.et_email_register, R.id.input_password_register)
        assertEquals("Format email salah", screen.error(R.id.et_email_register))
        screen.type(R.id.input_password_register, "rahasia9")
        screen.click(R.id.btn_register)
        // An empty shown-dialog list means the click raised no dialog of any kind.
        assertTrue("nothing is sent", ShadowDialog.getShownDialogs().isEmpty())

        // With the email still invalid, a three-letter password gets this message in a dialog,
        // unlike the field errors above.
        screen.type(R.id.input_password_register, "abc")
        screen.click(R.id.btn_register)
        assertEquals("Password terlalu pendek, minimal 5 karakter", shownMessage())
    }

    // 6. Forgot password

    @Test
    fun forgotPasswordIsSentAndConfirmed() {
        // Forgot password stores no campus first. The success dialog's title is awaited, then its
        // confirm button closes the screen.
        val screen = launch(ForgotPasswordActivity::class.java).get()
        screen.type(R.id.et_forgot_password, "budi")
        screen.click(R.id.btn_forgot_password)
        waitFor("confirmation") { dialog()?.titleText == "Berhasil" }

        dialog()!!.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun forgotPasswordRefusesAnEmptyFieldAndShowsTheServersMessage() {
        val screen = launch(ForgotPasswordActivity::class.java).get()
        screen.click(R.id.btn_forgot_password)
        // An empty field gets a field error and no dialog. An unknown user then gets the server's
        // message and the screen stays open.
        assertEquals("Harus diisi", screen.error(R.id.et_forgot_password))
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())

        screen.type(R.id.et_forgot_password, "tidakada")
        screen.click(R.id.btn_forgot_password)
        waitFor("server message") { shownMessage() == "Pengguna tidak ditemukan" }
        assertTrue(!screen.isFinishing)
    }
}
