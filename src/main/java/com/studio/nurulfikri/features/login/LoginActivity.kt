/*
 * Runs the login screen, collecting credentials, passing them to LoginPresenter and reacting to
 * its LoginView callbacks. onCreate injects dependencies, attaches itself to the presenter, clears
 * stored preferences and asks the presenter for campus data. The presenter answers through
 * resultGetKampus, which toggles the register links, showProgressLogin, which swaps the button for
 * a loader, and showLoginSuccess, which opens the dashboard. Runtime permissions are requested on
 * creation, and leaving needs two back presses.
 */
package com.studio.nurulfikri.features.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.widget.Toast

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.LoginPostM
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.features.dashboard.DashboardActivity
import com.studio.nurulfikri.features.forgotpassword.ForgotPasswordActivity
import com.studio.nurulfikri.features.register.RegisterActivity
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.hideKeyboard
import com.studio.nurulfikri.util.invisible
import com.studio.nurulfikri.util.setSystemBarColor
import com.studio.nurulfikri.util.setSystemBarLight
import com.studio.nurulfikri.util.visible
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_login.*

import javax.inject.Inject

class LoginActivity : BaseMvpActivity(), LoginView {

    @Inject lateinit var presenter: LoginPresenter
    @Inject lateinit var preferences: PreferencesHelper
    private var doubleTapExit = false
    companion object {
        /**
         * Together these flags launch LoginActivity as the root of a new task and remove every
         * activity from the old one, so back cannot return to them.
         */
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because the lateinit presenter is not set until
        // inject runs.
        activityComponent().inject(this)
        attachView()
        setupClick()
        preferences.clear()
        presenter.getKampus()
        setSystemBarColor(this,R.color.white)
        setSystemBarLight(this)
        // Runtime permission prompts exist only from API 23, and the isFinishing check skips the
        // request when the activity is already closing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isFinishing) {
            doCheckPermissions()
        }
    }

    override fun onBackPressed() {
        if (doubleTapExit) {
            super.onBackPressed()
            return
        }

        // First press only warns; a second press within two seconds exits
        doubleTapExit = true
        Toast.makeText(this, R.string.msg_exit_double_tap, Toast.LENGTH_SHORT).show()

        // After 2000 ms the flag resets, so only a second press inside that window reaches
        // super.onBackPressed.
        Handler().postDelayed({ doubleTapExit = false }, 2000)
    }

    override fun showLoginSuccess() {
        DashboardActivity.start(getContext())
        // Finishing login keeps back from the dashboard from returning to this screen.
        finish()
    }

    override fun attachView() = presenter.attachView(this)

    override fun detachView() = presenter.detachView()

    private fun setupClick(){
        btn_login.setOnClickListener {
            // Trimming makes whitespace-only input count as empty, so "  " becomes "" and shows
            // the error dialog instead of calling the presenter.
            val username = et_username_login.text.toString().trim()
            val password = input_password_login.text.toString().trim()
            // The request is built before validation and carries the campus name currently stored
            // in preferences.
            val dataLogin = LoginPostM(username,password,preferences.getKampusName(),"YOUR_CLIENT_ID"
                    ,"YOUR_CLIENT_SECRET","1")
            when {
                username.isEmpty() || password.isEmpty() -> {
                    DialogFactory.createErrorDialog(getContext(), "Isi semua data!").show()
                }
                else -> {
                    hideKeyboard(this)
                    presenter.doLogin(dataLogin)
                }
            }
        }
        tv_go_register.setOnClickListener {
            RegisterActivity.start(getContext())
            // Register replaces this screen, while forgot password below opens on top of it and
            // keeps login on the back stack.
            finish()
        }
        tv_forgot_password.setOnClickListener {
            ForgotPasswordActivity.start(getContext())
        }
    }

    override fun showProgressLogin(show: Boolean) {
        if (show){
            // invisible keeps the button's layout space while the loader shows, whereas gone on
            // hide removes the loader from layout.
            btn_login.invisible()
            loader_btn_login.visible()
        }else{
            btn_login.visible()
            loader_btn_login.gone()
        }
    }

    private fun doCheckPermissions(){
        // RxPermissions emits one combined result that is true only if all three permissions are
        // granted; a denial only shows an error and the screen stays usable.
        val rxPermissions = RxPermissions(this)
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ,Manifest.permission.CAMERA
                        ,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (!granted) {
                        showError(Throwable("Some permission not granted"))
                    }
                }
    }

    override fun resultGetKampus(isPrivate: Boolean) {
        // The register links are shown only for a campus that is not private.
        if (!isPrivate){
            tv_raw_register.visible()
            tv_go_register.visible()
        }else{
            tv_raw_register.gone()
            tv_go_register.gone()
        }
    }

}
