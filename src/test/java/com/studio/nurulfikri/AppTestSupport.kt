package com.studio.nurulfikri

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.os.Looper
import backend.BackendServer
import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.LoginPostM
import com.studio.nurulfikri.injection.component.DaggerAppComponent
import com.studio.nurulfikri.injection.module.AppModule
import com.studio.nurulfikri.injection.module.NetworkModule
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Base of the app's tests: a fresh backend stand-in on the address the app's base_url names, the
 * app's own Dagger graph, and helpers to run the main looper while requests are under way.
 */
abstract class AppTestSupport {
    lateinit var backend: BackendServer
    /**
     * These are getters, not stored values, because startBackend may replace app.component and
     * they must follow it.
     */
    val app: KampusApplication get() = RuntimeEnvironment.getApplication() as KampusApplication
    val dataManager: DataManager get() = app.component.dataManager()
    val preferences: PreferencesHelper get() = app.component.preferencesHelper()

    @Before
    fun startBackend() {
        val port = System.getProperty("test.backend.port")?.toInt()
        // With no port property, the backend listens on 8765, which base_url must name.
        backend = BackendServer().start(port ?: 8765)
        if (port != null) {
            // Only for parallel runs on one machine: the app's graph is rebuilt with base_url moved to
            // this port. CI and the README command take the app's own wiring and setting.
            val res = app.resources
            // Only getString(Int) is overridden. Other lookups of base_url, such as getText, still
            // give the app's value.
            val moved = @Suppress("DEPRECATION") object : Resources(res.assets, res.displayMetrics, res.configuration) {
                override fun getString(id: Int) =
                    if (id == R.string.base_url) "http://localhost:$port/" else super.getString(id)
            }
            val context = object : ContextWrapper(app) {
                override fun getResources() = moved
            }
            // Must run before anything reads the component. Objects already taken from the old
            // graph keep the old base URL.
            app.component = DaggerAppComponent.builder().appModule(AppModule(app))
                .networkModule(NetworkModule(context)).build()
        }
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /** Runs the main looper until [done] holds (requests run on Rx's io threads). */
    fun waitFor(what: String = "condition", done: () -> Boolean) {
        // The limit is 15 s. Each round runs pending main-looper work, then sleeps 10 ms.
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            // Checked again right after idling, so a wait that has finished does not sleep.
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    fun idleFor(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Logs [username] in through the app's DataManager and stores user and token as LoginActivity does. */
    fun loginAs(username: String = "budi", password: String = "rahasia1") {
        preferences.saveKampusName("nurulfikricom")
        // blockingGet throws if login fails, and the !! below throws if the response lacks a user
        // or a token.
        val response = dataManager.postLogin(
            LoginPostM(username, password, "nurulfikricom", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "1")
        ).blockingGet()
        preferences.saveUser(response.user)
        preferences.saveToken(response.user!!.aksesToken!!)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): ActivityController<T> {
        val controller = Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup()
        // Runs the main-looper work posted during setup before the controller is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /**
     * Null when nothing was started. Each call takes the next intent from the queue.
     */
    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
