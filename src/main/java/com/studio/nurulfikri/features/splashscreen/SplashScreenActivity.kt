/*
 * Shows the splash layout with a white, light system bar. After 3000 ms it opens the dashboard if
 * a user is stored in preferences; otherwise it saves a campus name and opens login. Either way it
 * then closes itself. The delayed task runs on a Handler and is cancelled in onDestroy.
 */
package com.studio.nurulfikri.features.splashscreen

import android.os.Bundle
import android.os.Handler
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.features.base.BaseActivity
import com.studio.nurulfikri.features.dashboard.DashboardActivity
import com.studio.nurulfikri.features.login.LoginActivity
import com.studio.nurulfikri.util.setSystemBarColor
import com.studio.nurulfikri.util.setSystemBarLight
import javax.inject.Inject

class SplashScreenActivity : BaseActivity() {

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    private val handler = Handler()

    override fun layoutId(): Int {
        return R.layout.activity_splash_screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the posted task reads preferencesHelper.
        activityComponent().inject(this)
        setSystemBarColor(this, R.color.white)
        setSystemBarLight(this)

        /**
         * LAMA LOADING DI SCREEN SPLASH SCREEN
         */
        handler.postDelayed(
                {
                    if (preferencesHelper.getUser() != null) {

                        DashboardActivity.start(context)
                    } else {
                        preferencesHelper.saveKampusName("nurulfikricom")

                        LoginActivity.start(context)
                    }
                    // Finishing takes the splash off the back stack, so pressing back on the next
                    // screen does not return here.
                    finish()
                },
                3000
        )
    }

    /** A screen left before the delay ends opens nothing. */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
