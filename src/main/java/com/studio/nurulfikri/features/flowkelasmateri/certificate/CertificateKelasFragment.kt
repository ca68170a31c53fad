/*
 * Shows a class certificate as a web page: newInstance stores the class id and access token in the
 * fragment arguments, and onViewCreated reads them back, joins them into the page address and
 * loads it into the layout's WebView.
 */
package com.studio.nurulfikri.features.flowkelasmateri.certificate

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import com.studio.nurulfikri.R
import com.studio.nurulfikri.features.base.BaseMvpFragment

class CertificateKelasFragment : BaseMvpFragment() {
    companion object {
        @JvmStatic
        fun newInstance(idKelas: String, token: String): CertificateKelasFragment =
            CertificateKelasFragment().apply {
                // These keys must match the ones read in onViewCreated; a missing argument is
                // appended as the text "null", because Kotlin string concatenation turns a null
                // String? into "null".
                arguments = Bundle().apply {
                    putString("id", idKelas)
                    putString("token", token)
                }
            }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val certificateUrl =
            "https://learning-portal.example/cert/kelas/" + arguments?.getString("id") + "/?akses_token=" + arguments?.getString(
                "token"
            )

        // Settings are applied before loadUrl so the first load already uses them; this lookup is
        // nullable, unlike the one used for loadUrl.
        requireView().findViewById<WebView?>(R.id.wv_certificate_kelas)?.settings?.apply {
            javaScriptEnabled = true // atur opsi javascript
            // Together with useWideViewPort, this zooms the page out so that its wide viewport
            // fits the screen width.
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        requireView().findViewById<WebView>(R.id.wv_certificate_kelas).loadUrl(certificateUrl)
    }

    override fun showErrorDialogMessage(error: String) {

    }

    override fun layoutId(): Int {
        return R.layout.content_certificate_kelas
    }

    override fun detachPresenter() {

    }

    override fun attachView() {

    }


}
