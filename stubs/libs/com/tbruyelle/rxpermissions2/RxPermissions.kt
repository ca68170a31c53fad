// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written from this app's calls; not the
// library's code. request() emits one Boolean: true when every permission is granted.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions(private val activity: FragmentActivity) {

    fun request(vararg permissions: String): Observable<Boolean> {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            return Observable.just(true)
        }
        val fragment = headlessFragment()
        return fragment.subject
            .doOnSubscribe { fragment.ask(missing.toTypedArray()) }
            .take(1)
    }

    private fun headlessFragment(): PermissionsFragment {
        val fm = activity.supportFragmentManager
        val existing = fm.findFragmentByTag(TAG) as PermissionsFragment?
        if (existing != null) return existing
        val fragment = PermissionsFragment()
        fm.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    /** Headless fragment that asks for the permissions and reports the answer. */
    class PermissionsFragment : Fragment() {
        internal val subject: PublishSubject<Boolean> = PublishSubject.create()

        internal fun ask(permissions: Array<String>) {
            requestPermissions(permissions, REQUEST_CODE)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            subject.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
