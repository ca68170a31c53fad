/*
 * Robolectric tests of the profile screen and the user statistics screen against the backend, each
 * starting from loginAs and checking results in the stored preferences. Profile tests type or pick
 * values, press save and wait until the stored user changes. Province and city are picked from
 * list dialogs whose items come from the backend. The avatar test feeds a generated JPEG back
 * through the picker result and then fetches the uploaded URL. Statistics tests launch with a
 * POSITION extra, wait for the counters, then switch tabs and read each fragment's adapter items
 * through a generic helper. Replacing the stored token with an unknown value is how both screens
 * are driven to the login screen.
 */
package com.studio.nurulfikri.features

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.derohimat.sweetalertdialog.SweetAlertDialog
import com.studio.nurulfikri.AppTestSupport
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.DurasiStatistikItemDao
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.data.model.KelasFollowingDao
import com.studio.nurulfikri.features.base.adapter.BaseAdapter
import com.studio.nurulfikri.features.forum.forumfollowing.ListForumFollowingFragment
import com.studio.nurulfikri.features.kelas.listfollowingkelas.ListKelasFollowingFragment
import com.studio.nurulfikri.features.kelas.listkelasdurasibelajar.ListKelasDurasiFragment
import com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik.ListKelasFollowingStatistikFragment
import com.studio.nurulfikri.features.login.LoginActivity
import com.studio.nurulfikri.features.profile.ProfileActivity
import com.studio.nurulfikri.features.statistik.StatistikUserActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.nio.file.Files
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ProfileStatsJobsTest : AppTestSupport() {

    private fun Activity.field(id: Int) = findViewById<EditText>(id)
    /**
     * Returns the view's text as a String, so assertions compare plain strings.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps [id] until the list dialog it opens holds items (the list comes from the backend). */
    private fun Activity.pickFrom(id: Int, wanted: Int): Array<CharSequence> {
        var dialog: AlertDialog? = null
        waitFor("list dialog of ${resources.getResourceEntryName(id)}") {
            // The tap is repeated on each check because the list may not have arrived from the
            // backend yet. Each tap can open a new dialog, and only the latest one is inspected.
            findViewById<View>(id).performClick()
            dialog = ShadowAlertDialog.getLatestAlertDialog()
            // The check passes only once the latest dialog exists and holds exactly wanted items.
            dialog?.let { shadowOf(it).items?.size == wanted } == true
        }
        return shadowOf(dialog).items
    }

    private fun profile(): ProfileActivity {
        // The profile screen fills its fields from the user stored by this login.
        loginAs()
        return launch(ProfileActivity::class.java).get()
    }

    @Test
    fun profileShowsStoredUserPicksProvinceAndCityAndSavesEditedFields() {
        val activity = profile()
        assertEquals("Budi Santoso", activity.text(R.id.et_fullname_profile))
        assertEquals("budi@example.com", activity.text(R.id.et_email_profile))
        assertEquals("01/02/2000", activity.text(R.id.et_birthdate_profile))
        assertEquals("Pria", activity.text(R.id.et_gender_profile))
        assertEquals("Mahasiswa", activity.text(R.id.et_job_profile))
        assertEquals("Jawa Barat", activity.text(R.id.et_state_profile))
        assertEquals("Depok", activity.text(R.id.et_city_profile))
        assertEquals("081200000001", activity.text(R.id.et_phone_number_profile))
        assertEquals("Belajar Python.", activity.text(R.id.et_about_profile))

        assertArrayEquals(arrayOf<CharSequence>("Jawa Barat", "DKI Jakarta"), activity.pickFrom(R.id.et_state_profile, 2))
        // Picks the second province, DKI Jakarta.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals("DKI Jakarta", activity.text(R.id.et_state_profile))
        // Changing the province empties the city field.
        assertEquals("", activity.text(R.id.et_city_profile))
        // The city list is loaded for the newly picked province, so it differs from the first one.
        assertArrayEquals(arrayOf<CharSequence>("Jakarta Selatan"), activity.pickFrom(R.id.et_city_profile, 1))
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertEquals("Jakarta Selatan", activity.text(R.id.et_city_profile))

        activity.field(R.id.et_fullname_profile).setText("Budi Santoso Putra")
        activity.field(R.id.et_phone_number_profile).setText("081299999999")
        activity.findViewById<View>(R.id.btn_edit_profile).performClick()
        // Saving is asynchronous, so the test waits until the stored display name has changed.
        waitFor("saved user") { preferences.getUser()?.displayName == "Budi Santoso Putra" }
        val user = preferences.getUser()!!
        assertEquals("DKI Jakarta", user.provinsi)
        assertEquals("Jakarta Selatan", user.city)
        assertEquals("081299999999", user.telp)
        // The birth date is not edited here, and it survives the save unchanged.
        assertEquals("01/02/2000", user.birthDay)
        // The screen then refreshes its fields from the saved user.
        waitFor("screen refreshed") { activity.text(R.id.et_state_profile) == "DKI Jakarta" }
        assertEquals("Budi Santoso Putra", activity.text(R.id.et_fullname_profile))
        assertEquals("01/02/2000", activity.text(R.id.et_birthdate_profile))
    }

    @Test
    fun incompleteProfileIsRefusedAndExpiredTokenLeadsToLogin() {
        val activity = profile()
        // A phone number of a single space counts as missing, so saving is refused with a toast.
        activity.field(R.id.et_phone_number_profile).setText(" ")
        activity.findViewById<View>(R.id.btn_edit_profile).performClick()
        assertEquals("Data belum lengkap, isi semua data", ShadowToast.getTextOfLatestToast())

        activity.field(R.id.et_phone_number_profile).setText("081200000002")
        // The backend rejects this token, so the next save ends the session.
        preferences.saveToken("expired")
        activity.findViewById<View>(R.id.btn_edit_profile).performClick()
        waitFor("login opened") { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted(activity)!!.component!!.className)
        // The stored user is still present with its old name after the refused save.
        assertEquals("Budi Santoso", preferences.getUser()!!.displayName)
    }

    @Test
    fun changeAvatarUploadsThePickedImage() {
        val activity = profile()
        val before = preferences.getUser()!!.image!!.avatar
        activity.findViewById<View>(R.id.fab_change_avatar_profile).performClick()
        // The avatar button asks for content through startActivityForResult, and the shadow
        // captures that request.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)

        val jpeg = File(Files.createTempDirectory("avatar").toFile(), "me.jpg")
        // An 8 by 8 RGB image written as JPEG is the file the picker returns.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg)
        // receiveResult delivers a file Uri to the activity as the picker's OK result.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg)))

        // The upload is done once the stored avatar URL differs from the one read before.
        waitFor("new avatar") { preferences.getUser()!!.image?.avatar != before }
        val avatar = preferences.getUser()!!.image!!.avatar!!
        assertTrue(avatar, avatar.contains("/media/avatar-budi-"))
        // The URL is really fetched, so the backend must serve the uploaded file with a non-empty
        // body.
        assertTrue(URL(avatar).readBytes().isNotEmpty())
    }

    @Test
    fun editDialogSendsTheTypedNameAndKeepsTheStoredBirthDate() {
        val activity = profile()
        // Opens the edit dialog directly instead of through a view on the screen.
        activity.showDialogEditProfile()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_fullname_dialog).setText("Budi S. Putra")
        dialog.findViewById<EditText>(R.id.et_phone_number_dialog).setText("081277777777")
        dialog.findViewById<View>(R.id.tv_submit_dialog).performClick()
        waitFor("saved user") { preferences.getUser()?.telp == "081277777777" }
        val user = preferences.getUser()!!
        // The dialog has no birth date field, and the stored birth date is sent back unchanged.
        assertEquals("Budi S. Putra" to "01/02/2000", user.displayName to user.birthDay)
    }

    @Test
    fun logOutReturnsToLoginWithTheUserCleared() {
        val activity = profile()
        activity.findViewById<View>(R.id.iv_menu_profile).performClick()
        // The cast fails the test if the menu opened any other kind of dialog.
        val dialog = ShadowDialog.getLatestDialog() as SweetAlertDialog
        assertEquals("Yakin anda akan keluar?", dialog.contentText)
        dialog.getButton(cn.pedant.SweetAlert.SweetAlertDialog.BUTTON_CONFIRM).performClick()
        assertTrue(activity.isFinishing)
        val login = nextStarted(activity)!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The login screen is launched with the intent the profile screen sent, and the user and
        // token are then checked empty.
        launch(LoginActivity::class.java, login)
        assertNull(preferences.getUser())
        assertNull(preferences.getToken())
    }

    // ------------------------------------------------------------------ statistics

    private inline fun <reified F : Fragment, T> StatistikUserActivity.rows(crossinline adapter: F.() -> BaseAdapter<T, *, *>): List<T> {
        // The wait fails the cast with as? while another fragment type is still in the container,
        // so it keeps polling through a tab switch. It passes once a fragment of type F is added
        // and its adapter has rows.
        var shown: F? = null
        waitFor("${F::class.java.simpleName} rows") {
            shown = supportFragmentManager.findFragmentById(R.id.fl_container_statitistik_user) as? F
            shown?.let { it.isAdded && it.adapter().itemCount > 0 } == true
        }
        // Returns the items of the adapter that the lambda picks from that fragment.
        return shown!!.adapter().getItems()
    }

    @Test
    fun statisticsShowCountersAndEachTabsListFromTheBackend() {
        loginAs()
        // POSITION 2 opens the screen on the discussion tab, whose forum list is read below.
        val intent = Intent(app, StatistikUserActivity::class.java).putExtra("POSITION", 2)
        val activity = launch(StatistikUserActivity::class.java, intent).get()
        // Waiting on the duration counter means the backend reply has arrived, after which the
        // other counters are read directly.
        waitFor("counters") { activity.text(R.id.tv_c_durasi_belajar_dashboard) == "10'" }
        assertEquals("14%", activity.text(R.id.tv_c_progress_belajar_dashboard))
        assertEquals("1", activity.text(R.id.tv_c_kelas_belajar_dashboard))
        assertEquals("2", activity.text(R.id.tv_c_count_diskusi_dashboard))
        assertEquals("Hallo, Budi Santoso", activity.text(R.id.tv_username_statistik))

        val forums = activity.rows<ListForumFollowingFragment, ForumDao> { adapterForum }
        assertEquals(listOf("Video tidak jalan", "Jadwal UTS"), forums.map { it.title })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tabCountDiskusi).visibility)

        // The three tab views, in the order they are tapped below.
        val tabs = listOf(R.id.v_action_progress_belajar, R.id.v_action_kelas_belajar, R.id.v_action_durasi_belajar)
        activity.findViewById<View>(tabs[0]).performClick()
        val following = activity.rows<ListKelasFollowingFragment, KelasFollowingDao> { adapterKelas }
        assertEquals(listOf("Dasar Pemrograman Python"),
            following.map { it.kelas?.title })
        activity.findViewById<View>(tabs[1]).performClick()
        val statistik = activity.rows<ListKelasFollowingStatistikFragment, KelasFollowingDao> { adapterKelas }
        assertEquals(listOf(14), statistik.map { it.persen })
        activity.findViewById<View>(tabs[2]).performClick()
        val durasi = activity.rows<ListKelasDurasiFragment, DurasiStatistikItemDao> { adapterKelas }
        assertEquals(listOf(10), durasi.map { it.durasi })
        // Only the selected tab's indicator is visible; the discussion indicator is hidden once
        // another tab is chosen.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tabDurasiBelajar).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tabCountDiskusi).visibility)
    }

    @Test
    fun statisticsWithExpiredTokenLeadToLogin() {
        loginAs()
        // The token is replaced before launch, so the screen's first request is the one that gets
        // refused.
        preferences.saveToken("expired")
        val activity = launch(StatistikUserActivity::class.java,
            Intent(app, StatistikUserActivity::class.java).putExtra("POSITION", 0)).get()
        waitFor("login opened") { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted(activity)!!.component!!.className)
    }
}
