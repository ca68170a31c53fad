/*
 * Lets the user type a campus name and hands it to the presenter, which calls resultCheckKampus
 * when the check succeeds. On creation it injects dependencies, attaches to the presenter, clears
 * stored preferences and opens the tour unless its flag is true. Success opens login and finishes
 * this screen; leaving with back needs two presses within two seconds.
 */
package com.studio.nurulfikri.features.checkkampus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.model.KampusResponseDao
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.features.login.LoginActivity
import com.studio.nurulfikri.features.tour.TourActivity
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.setSystemBarColor
import com.studio.nurulfikri.util.setSystemBarLight
import kotlinx.android.synthetic.main.activity_check_kampus.*
import javax.inject.Inject

class CheckKampusActivity : BaseMvpActivity(), CheckKampusView {

    override fun layoutId(): Int = R.layout.activity_check_kampus

    @Inject lateinit var preferences: PreferencesHelper

    @Inject lateinit var presenter: CheckKampusPresenter

    private var doubleTapExit = false

    companion object {
        fun start(ctx: Context) {
            val intent = Intent(ctx, CheckKampusActivity::class.java)
            // Together with NEW_TASK and CLEAR_TASK below, this clears any existing task so this
            // screen becomes its only activity, and NEW_TASK lets a non-activity context start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because attachView reads the lateinit presenter.
        activityComponent().inject(this)
        attachView()

        preferences.clear()

        setSystemBarColor(R.color.white)
        setSystemBarLight()

        // show the tour unless it has already been seen
        if (preferences.getHasTour() != true) {
            TourActivity.start(context)
        }

        btn_login_kampus.setOnClickListener {
            // Trimming makes input of only spaces count as empty, so the dialog shows instead of a
            // request being sent.
            val username = et_username_kampus.text.toString().trim()
            if (TextUtils.isEmpty(username)) {
                DialogFactory.createErrorDialog(
                    context,
                    "Isi nama kampus!"
                ).show()
            } else {
                presenter.getKampus(username)
            }
        }
    }

    override fun onBackPressed() {
        if (doubleTapExit) {
            super.onBackPressed()
            return
        }

        this.doubleTapExit = true
        Toast.makeText(this, R.string.msg_exit_double_tap, Toast.LENGTH_SHORT).show()

        // Resets the flag after 2000 ms: after a first press at 0 s, a press at 1.5 s exits, while
        // one at 2.5 s only shows the toast again.
        Handler().postDelayed({ doubleTapExit = false }, 2000)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    override fun resultCheckKampus(responseDao: KampusResponseDao) {
        LoginActivity.start(context)
        // Removes this screen from the back stack once login has been opened.
        finish()
    }
}
