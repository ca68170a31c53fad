/*
 * Exercises the data manager's network calls end to end. Each test builds a request model, blocks
 * on the returned single with blockingGet, and checks the meta status code and the payload. State
 * carries from step to step within a test: a registered account then logs in, a posted forum
 * raises the next list read from three to four, and a voucher added to the backend works once and
 * is then refused for a second account. Calls that need a signed-in user run after loginAs,
 * because requests with no token or an unknown token get 401.
 */
package com.studio.nurulfikri.data

import com.studio.nurulfikri.AppTestSupport
import com.studio.nurulfikri.data.local.post.LoginPostM
import com.studio.nurulfikri.data.local.post.PostForumM
import com.studio.nurulfikri.data.local.post.PostTestMatchObject
import com.studio.nurulfikri.data.local.post.PostTestMultipleObject
import com.studio.nurulfikri.data.local.post.RegisterPostM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** DataManager as the app's Dagger graph builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest : AppTestSupport() {

    /**
     * Campus key passed alike to the login, register, forum and class list calls below.
     */
    private val kampus = "nurulfikricom"

    /**
     * Blocks on the login single so tests read meta and user directly. A refused login still
     * arrives as a response with status 400 rather than as an error, as the wrong-password case
     * shows.
     */
    private fun login(user: String, pass: String) = dataManager.postLogin(
        LoginPostM(user, pass, kampus, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "1")
    ).blockingGet()

    @Test
    fun loginAcceptsTheRightPasswordAndRefusesAWrongOne() {
        val ok = login("budi", "rahasia1")
        assertEquals(200, ok.meta!!.statusCode)
        assertEquals("budi", ok.user!!.username)
        assertNotNull(ok.user!!.aksesToken)

        val wrong = login("budi", "salah123")
        assertEquals(400, wrong.meta!!.statusCode)
        assertEquals("Username atau password salah", wrong.meta!!.errorMessageKampus)
    }

    @Test
    fun aRegisteredAccountCanLogIn() {
        // The new account's username and password are reused by the login below, so that login
        // proves the register call stored them.
        val post = RegisterPostM("YOUR_APP_ID", "YOUR_REST_API_KEY", "0.0.1", "Citra Lestari",
            "citra01", "citra@example.com", kampus, "rahasia9")
        assertEquals(200, dataManager.postRegister(post).blockingGet().meta!!.statusCode)

        val again = login("citra01", "rahasia9")
        assertEquals(200, again.meta!!.statusCode)
        assertEquals("Citra Lestari", again.user!!.displayName)
    }

    @Test
    fun aPostedForumIsSeenInTheNextListRead() {
        loginAs()
        // The list read comes after loginAs because list calls answer 401 without a known token.
        // Page 1 starts with three forums, so the post below should make four.
        val before = dataManager.getListForum(1, kampus).blockingGet().data!!.forum!!
        assertEquals(3, before.size)

        val sent = dataManager.postForum(kampus, PostForumM("Di ruang 2.1?", "Tempat kuliah umum")).blockingGet()
        assertEquals(200, sent.meta!!.statusCode)

        val after = dataManager.getListForum(1, kampus).blockingGet().data!!.forum!!
        assertEquals(4, after.size)
        // Matched on title, which is where the second PostForumM argument comes back.
        assertTrue(after.any { it.title == "Tempat kuliah umum" })
    }

    @Test
    fun noTokenOrAnUnknownTokenGets401() {
        // Runs before any loginAs, so no token is stored. The same 401 then follows for a token
        // the backend never issued, on both the credential call and the class list call.
        assertEquals(401, dataManager.getUserCredential().blockingGet().meta!!.statusCode)

        preferences.saveToken("token-tidak-dikenal")
        assertEquals(401, dataManager.getUserCredential().blockingGet().meta!!.statusCode)
        assertEquals(401, dataManager.getListKelas(1, kampus).blockingGet().meta!!.statusCode)
    }

    @Test
    fun onlyAVoucherAddedByTheTestWorksAndOnlyOnce() {
        loginAs()
        // The code is unknown until backend.addVoucher, so the first use gets 404. Once added for
        // class k3, the first use returns that class, and a second account using the same code
        // gets 400.
        assertEquals(404, dataManager.useVoucherKelas("TAHFIDZ-2024").blockingGet().meta!!.statusCode)

        backend.addVoucher("TAHFIDZ-2024", "k3")
        val used = dataManager.useVoucherKelas("TAHFIDZ-2024").blockingGet()
        assertEquals(200, used.meta!!.statusCode)
        assertEquals("k3", used.data!!.kelas!!.id)

        loginAs("andi", "andi12345")
        assertEquals(400, dataManager.useVoucherKelas("TAHFIDZ-2024").blockingGet().meta!!.statusCode)
    }

    @Test
    fun multipleChoiceAndMatchAnswersAreGradedAgainstTheStoredKey() {
        loginAs()
        // Two answers sent for question q1. The expected score of 50 is checked against the key
        // the backend stores for q1.
        val multiple = PostTestMultipleObject("pilihanganda", "k1", "q1", "YOUR_APP_ID", "budi", 60,
            listOf(PostTestMultipleObject.Answer("s11a", 1, "s11"), PostTestMultipleObject.Answer("s12a", 2, "s12")))
        assertEquals(50, dataManager.postTestFlow(multiple, "q1").blockingGet().data!!.score)

        // The match flow sends answers as typed text, here "input" for s21 and "False" for s22,
        // and is graded the same way to 50.
        val match = PostTestMatchObject("budi", 60,
            listOf(PostTestMatchObject.Answer("input", "s21"), PostTestMatchObject.Answer("False", "s22")))
        assertEquals(50, dataManager.postTestMatchFlow(match, "q2", "match", "budi").blockingGet().data!!.score)
    }
}
