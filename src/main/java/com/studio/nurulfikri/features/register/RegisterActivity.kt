/*
 * Registration screen that collects full name, username, email and password and sends them to the
 * presenter for sign-up. When the username or email field loses focus, it checks the format on the
 * device and, if that passes, asks the presenter to check the value. The presenter answers through
 * showUsernameValid, showEmailValid and the two loading callbacks. The first two set the boolean
 * flags that the register button reads before it calls doRegister. Injection must come before
 * attachView and the click setup, because both use the lateinit presenter and preferences.
 */
package com.studio.nurulfikri.features.register

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.RegisterPostM
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.features.dashboard.DashboardActivity
import com.studio.nurulfikri.features.login.LoginActivity
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.KampusConstant
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.ruleEmailValid
import com.studio.nurulfikri.util.setSystemBarColor
import com.studio.nurulfikri.util.setSystemBarLight
import com.studio.nurulfikri.util.visible
import com.wajahatkarim3.easyvalidation.core.Validator
import com.wajahatkarim3.easyvalidation.core.view_ktx.validator
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.startActivity

class RegisterActivity : BaseMvpActivity(), RegisterView {
    @Inject
    lateinit var presenter: RegisterPresenter
    @Inject
    lateinit var preferences: PreferencesHelper

    /**
     * These three flags start false and are only set to true by a successful check. As a result,
     * registration cannot go ahead until the username and email fields have each lost focus and
     * passed, and the password has passed on the current tap.
     */
    var emailValid: Boolean = false
    var usernameValid:Boolean = false
    var passwordValid: Boolean = false

    companion object {
        /**
         * This is the entry point used by other screens to open registration, so they never build
         * the intent themselves.
         */
        fun start(ctx: Context){
            ctx.startActivity<RegisterActivity>()
        }
    }

    override fun layoutId(): Int = R.layout.activity_register

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lateinit presenter or preferences before this inject call would throw, so
        // attachView and setupClick must stay below it.
        activityComponent().inject(this)
        attachView()
        setupClick()
        /**
         * Ubah warna system bar menjadi [white]
         **/
        setSystemBarColor(this, R.color.white)
        /**
         * Ubah warna icon status bar atas menjadi [dark]
         **/
        setSystemBarLight(this)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    /**
     * Calling finish drops the registration screen from the back stack, so pressing back on the
     * dashboard does not return here.
     */
    override fun showRegisterSuccess() {
        DashboardActivity.start(context)
        finish()
    }

    /**
     * Super is deliberately not called, so the default pop is replaced: back always opens the
     * login screen explicitly and then closes this one.
     */
    override fun onBackPressed() {
        LoginActivity.start(context)
        finish()
    }

    private fun setupClick() {
        iv_close_register.setOnClickListener {
            LoginActivity.start(context)
            finish()
        }
        // The username is checked only on focus loss, not on every keystroke, which keeps the
        // number of presenter calls down.
        et_username_register.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus){
                checkUsernameFormat(et_username_register.text.toString().trim())
            }
        }
        et_email_register.setOnFocusChangeListener { _, hasFocus ->
            if(!hasFocus){
                checkFormatEmail(et_email_register.text.toString().trim())
            }
        }
        btn_register.setOnClickListener {
            // Runs before the fields are read so passwordValid reflects the current, trimmed
            // password on this tap; a too-short password shows its own dialog, and the empty-field
            // dialog may follow.
            Validator(input_password_register.text.toString().trim())
                    .minLength(5)
                    .nonEmpty()
                    .addSuccessCallback {
                        passwordValid = true
                    }
                    .addErrorCallback {
                        passwordValid = false
                        DialogFactory.createErrorDialog(context,"Password terlalu pendek, minimal 5 karakter").show()
                    }.check()
            val name = et_fullname_register.text.toString().trim()
            val username = et_username_register.text.toString().trim()
            val email = et_email_register.text.toString().trim()
            // The password is trimmed here, as it was for the length check above.
            val password = input_password_register.text.toString().trim()
            // The campus name is not typed on this screen; it comes from stored preferences.
            val kampus = preferences.getKampusName()
            val dataRegister = RegisterPostM("YOUR_APP_ID",
                    "YOUR_REST_API_KEY",
                    KampusConstant.APP_VERSION,
                    name,
                    username,
                    email,
                    kampus,
                    password)
            // The empty-field dialog is shown only when a field is blank. If every field is filled
            // but any flag is false, the tap sends nothing and shows no further dialog, apart from
            // any password dialog shown above.
            if(name.isNotEmpty()&&username.isNotEmpty()&&email.isNotEmpty()&&password.isNotEmpty()){
                if(usernameValid&&emailValid&&passwordValid) {
                    presenter.doRegister(dataRegister)
                }
            }else{
                DialogFactory.createErrorDialog(context,"Isi semua data!").show()
            }
        }
    }

    private fun checkFormatEmail(email: String) {
        // A blank email is skipped entirely, so emailValid keeps whatever value it had from the
        // last check.
        if(!TextUtils.isEmpty(email)){
            // A badly formed email sets the field error, hides the check icon and clears
            // emailValid, so a previously accepted address no longer lets it through.
            if(!ruleEmailValid(email)){
                emailValid = false
                et_email_register.error = "Format email salah"
                iv_email_register.gone()
            }else{
                // The result arrives later through loadingEmail and showEmailValid, not as a
                // return value.
                presenter.checkEmail(email)
            }
        }
    }

    private fun checkUsernameFormat(username: String) {
        if(!TextUtils.isEmpty(username)){
            // This validator reads the field's own text, while the presenter is passed the trimmed
            // argument. For example, "abc" fails the length rule here and never reaches the
            // presenter.
            et_username_register.validator()
                    .minLength(5)
                    .nonEmpty()
                    .addErrorCallback {
                        usernameValid = false
                        iv_username_register.gone()
                        et_username_register.error = "Isi minimal 5 karakter, tidak boleh mengandung symbol"
                    }
                    .addSuccessCallback {
                        presenter.checkUsername(username)
                    }.check()

        }
    }

    /**
     * A rejected username clears its flag, so a name that was accepted earlier but then edited and
     * rejected can no longer be submitted.
     */
    override fun showUsernameValid(valid: Boolean) {
        when {
            valid -> {
                et_username_register.error = null
                iv_username_register.visible()
                usernameValid = true
            }
            else -> {
                et_username_register.error = getString(R.string.error_username_login)
                iv_username_register.gone()
                usernameValid = false
            }
        }
    }

    override fun showEmailValid(valid: Boolean) {
        when {
            valid -> {
                et_email_register.error = null
                iv_email_register.visible()
                emailValid = true
            }
            else -> {
                et_email_register.error = getString(R.string.error_email_login)
                iv_email_register.gone()
                emailValid = false
            }
        }
    }

    /**
     * This shows or hides the spinner beside the username field while the presenter's check is
     * running.
     */
    override fun loadingUsername(show: Boolean) {
        if(show){
            pb_username_register.visible()
        }else{
            pb_username_register.gone()
        }
    }

    override fun loadingEmail(show: Boolean) {
        if(show){
            pb_email_register.visible()
        }else{
            pb_email_register.gone()
        }
    }

}
