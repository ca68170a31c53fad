package com.studio.nurulfikri.features.containerfragment

import android.content.Context
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.studio.nurulfikri.R
import com.studio.nurulfikri.features.base.BaseActivity
import com.studio.nurulfikri.features.forum.listforum.ListForumFragment
import com.studio.nurulfikri.features.forum.listforuminflow.ListForumInFlowFragment
import com.studio.nurulfikri.features.forum.listforuminkelas.ListForumInKelasFragment
import com.studio.nurulfikri.features.kelas.listfollowingkelas.ListKelasFollowingFragment
import com.studio.nurulfikri.features.kelas.listkelas.ListKelasFragment
import com.studio.nurulfikri.features.progresspeserta.ListProgressPesertaFragment
import com.studio.nurulfikri.util.setSystemBarColor

import org.jetbrains.anko.startActivity

/**
 * Hosts one list fragment in R.id.fl_container, chosen by the FROM_INTENT key; the toolbar title
 * is set to match it.
 */
class ContainerFragmentActivity : BaseActivity() {

    companion object {

        private const val FROM_INTENT = "FROM_INTENT"

        /*
         * from : [listForum] : Untuk mengarah ke List Forum Saja
         * from : [listKelas] : Untuk Mengarah ke List Kelas Saja
         * from : [listForumInKelas] : Untuk Mengarah ke List Forum dalam Kelas
         * from : [listPeserta] : Untuk Mengarah ke List Peserta Kelas
         * from : [listFollowing] : Untuk Mengarah ke List Kelas yang diikuti
         * from : [listForumInFlow] : Untuk Mengarah ke List Forum dalam Flow
        */
        fun start(ctx: Context, from: String) {
            // Puts "from" into the intent extras under FROM_INTENT; the key must be one of the
            // strings matched in setupViewFragment, or the container stays empty.
            ctx.startActivity<ContainerFragmentActivity>(FROM_INTENT to from)
        }

        private const val ID_KELAS = "ID_KELAS"

        /*
         * from : [listForumInKelas] : Untuk Mengarah ke List Forum dalam Kelas
         * from : [listPeserta] : Untuk Mengarah ke List Peserta Kelas
        */
        fun startWithIdKelas(ctx: Context, from: String, idKelas: String) {
            // Adds ID_KELAS next to FROM_INTENT in the extras; this class never reads ID_KELAS
            // itself.
            ctx.startActivity<ContainerFragmentActivity>(FROM_INTENT to from, ID_KELAS to idKelas)
        }
    }

    private val fragmentManager = supportFragmentManager
    private var from = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {

        // getStringExtra returns null when started without FROM_INTENT; assigning that to the
        // non-null "from" fails at runtime, so always launch through start or startWithIdKelas.
        from = intent.getStringExtra(FROM_INTENT)

        // The action bar is set before setupViewFragment so the title assigned there shows on this
        // toolbar.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setSystemBarColor(this, R.color.toolbarColor)
        showHome(true)

        setupViewFragment()
    }

    private fun replaceFragment(fragment: Fragment) {
        // Each call replaces whatever fragment is in fl_container; the transaction is not added to
        // the back stack, so Back closes the activity.
        fragmentManager?.apply {
            beginTransaction().apply {
                replace(R.id.fl_container, fragment).apply {
                    commit()
                }
            }
        }
    }

    private fun setupViewFragment() {
        // An unknown "from" matches no branch: no fragment is added and the title is left
        // unchanged.
        when (from) {
            "listForum" -> {
                replaceFragment(ListForumFragment())
                title = "List Forum"
            }

            "listKelas" -> {
                replaceFragment(ListKelasFragment())
                title = "List Kelas"
            }

            "listForumInKelas" -> {
                replaceFragment(ListForumInKelasFragment())
                title = "Pertanyaan"
            }

            "listPeserta" -> {
                replaceFragment(ListProgressPesertaFragment())
                title = "Peserta"
            }

            "listFollowing" -> {
                replaceFragment(ListKelasFollowingFragment())

                title = "Lanjutkan Belajar"
            }

            "listForumInFlow" -> {
                replaceFragment(ListForumInFlowFragment())

                title = "Pertanyaan"
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_containter_fragment
}
