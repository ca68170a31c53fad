/*
 * Collects a user identifier for a password reset, checks that it is not blank, and hands it to
 * the presenter to send. The presenter reports back through ForgotPasswordView, and a success
 * opens a confirmation dialog that closes this screen. In onCreate, injection must run before
 * attachView and before any click can reach the presenter. The close icon only finishes the
 * activity, without making any request.
 */
package com.studio.nurulfikri.features.forgotpassword

import android.content.Context
import android.os.Bundle
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.hideKeyboard
import com.studio.nurulfikri.util.setSystemBarColor
import com.studio.nurulfikri.util.setSystemBarLight
import com.wajahatkarim3.easyvalidation.core.Validator
import kotlinx.android.synthetic.main.activity_forgot_password.*
import org.jetbrains.anko.startActivity
import javax.inject.Inject

class ForgotPasswordActivity : BaseMvpActivity(), ForgotPasswordView {

    @Inject
    lateinit var preferences: PreferencesHelper
    @Inject
    lateinit var presenter: ForgotPasswordPresenter

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity<ForgotPasswordActivity>()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_forgot_password
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is a lateinit field filled here, so attachView and the click handlers
        // depend on this call coming first, or they throw UninitializedPropertyAccessException.
        activityComponent().inject(this)
        attachView()
        setupClick()

        setSystemBarColor(R.color.white)
        setSystemBarLight()
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    override fun showForgotPasswordSuccess() {
        DialogFactory.createDialog(getContext(), "Berhasil", "Link untuk reset password telah dikirim. Silahkan cek email anda.")
                .setConfirmClickListener { sDialog ->
                    sDialog.dismissWithAnimation()
                    // Confirming the dialog also finishes the activity, so the user leaves the
                    // screen once the link has been sent.
                    finish()
                }.show()
    }

    private fun setupClick() {
        iv_close_fp.setOnClickListener {
            finish()
        }
        btn_forgot_password.setOnClickListener {
            // Only submit when the input field is not empty
            var userValid = false
            // userValid is read straight after check(), so this relies on the callbacks firing
            // during check() and not later.
            Validator(et_forgot_password.text.toString().trim())
                    .nonEmpty()
                    .addErrorCallback { _ ->
                        et_forgot_password.error = "Harus diisi"
                        userValid = false
                    }
                    .addSuccessCallback { userValid = true }
                    .check()

            if (userValid) {
                hideKeyboard()
                // Input is trimmed before sending, as it was for nonEmpty(), so whitespace-only
                // input shows the required-field error instead of posting an empty string.
                presenter.postForgotPassword(et_forgot_password.text.toString().trim())
            }

        }
    }

}
