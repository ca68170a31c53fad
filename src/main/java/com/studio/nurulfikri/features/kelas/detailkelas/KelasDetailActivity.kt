/*
 * Shows one class to a user who is not following it and drives the follow flow through
 * KelasDetailPresenter, whose results come back through the KelasDetailView callbacks. Data handed
 * over in the intent is shown at once. Without a detail extra the screen loads it, and
 * showLoadingPage(false) then redraws the open tab. Following runs followKelas, then an optional
 * required-class check, then getListProvinsi with the class's private flag; the profile dialog
 * later sends that same flag with editProfile. positionTab, modulKelasDao and the module lists are
 * shared state that reload clears and the callbacks refill.
 */
package com.studio.nurulfikri.features.kelas.detailkelas

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.EditProfileM
import com.studio.nurulfikri.data.local.post.PostForumKelasM
import com.studio.nurulfikri.data.local.post.PostReviewKelasM
import com.studio.nurulfikri.data.model.CityDao
import com.studio.nurulfikri.data.model.ForumListResponseDao
import com.studio.nurulfikri.data.model.KelasDetailDao
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.data.model.ModulKelasDao
import com.studio.nurulfikri.data.model.ProvinsiDao
import com.studio.nurulfikri.data.model.SectionMateriDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity
import com.studio.nurulfikri.features.kelas.DetailKelasListener
import com.studio.nurulfikri.features.kelas.detailkelas.materi.MateriKelasFragment
import com.studio.nurulfikri.features.kelas.detailkelas.overview.OverviewKelasFragment
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita
import com.studio.nurulfikri.util.loadImageFromUrlKelaskita
import com.studio.nurulfikri.util.visible
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_kelas_detail.*
import org.jetbrains.anko.alert
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Detail screen of a class the user has not joined: header, an overview tab and a module tab.
 * From here the user follows the class (profile form first, then registration, or a voucher for a
 * private class), leaves it, reviews it or asks a question.
 */
class KelasDetailActivity : BaseMvpActivity(), KelasDetailView, DetailKelasListener {

    @Inject
    lateinit var presenter: KelasDetailPresenter
    @Inject
    lateinit var preferences: PreferencesHelper

    /**
     * Empty if the extra is missing. It is the id used by every reload, question, review,
     * registration and profile request.
     */
    var idKelas: String = ""
    /**
     * Flat views of modulKelasDao: its sections and all their materi, appended by
     * resultGetSectionModulKelas. The materi count labels the module tab.
     */
    var listSection: MutableList<SectionMateriDao>? = mutableListOf()
    var listMateri: MutableList<MateriDao>? = mutableListOf()

    private var detailKelas: KelasDetailDao? = null
    private var modulKelasDao: ModulKelasDao? = null
    private var forumResponse: ForumListResponseDao? = null
    private var userDao: UserDao? = null
    private val listProvinsi = mutableListOf<ProvinsiDao>()
    private val listCity = mutableListOf<CityDao>()
    /**
     * Ids sent with the profile. They are set from the stored user when the profile dialog opens
     * and changed only by the pickers, while the visible names are plain text.
     */
    private var idProvinsi = ""
    private var idCity = ""
    /**
     * Keeps the last picked birth date so the date picker reopens on it. It starts at the current
     * date, not at the stored birthDay.
     */
    private val myCalendar = Calendar.getInstance()

    /**
     * 1 overview, 2 modules.
     */
    private var positionTab: Int = 1

    companion object {
        private const val ID_KELAS = "ID_KELAS"
        private const val KELAS_DETAIL = "KELAS_DETAIL"
        private const val MATERI = "MATERI"
        private const val FORUM_LIST = "FORUM_LIST"

        /**
         * All four extras are read back in onCreate.
         */
        fun start(context: Context, idKelas: String, detailKelas: KelasDetailDao, materiList: ModulKelasDao, listForum: ForumListResponseDao) {
            context.startActivity(Intent(context, KelasDetailActivity::class.java)
                    .putExtra(ID_KELAS, idKelas)
                    .putExtra(KELAS_DETAIL, detailKelas)
                    .putExtra(MATERI, materiList)
                    .putExtra(FORUM_LIST, listForum))
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_kelas_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView and before any preferences read, because both
        // fields are lateinit.
        activityComponent().inject(this)
        attachView()

        initToolbar(toolbar, "")
        showHome(true)

        // Cached copy of the stored user. resultEditProfile replaces it, so dialogs opened later
        // show the edited profile.
        userDao = preferences.getUser()
        idKelas = intent.getStringExtra(ID_KELAS) ?: ""
        setupClick()

        // The data already loaded by the router is shown first; without it the screen loads it.
        val detail: KelasDetailDao? = intent.getParcelableExtra(KELAS_DETAIL)
        // Forum and modules are applied before the detail, so the first changeTab already finds
        // them for either tab.
        intent.getParcelableExtra<ForumListResponseDao>(FORUM_LIST)?.let { showForumResponse(it) }
        intent.getParcelableExtra<ModulKelasDao>(MATERI)?.let { resultGetSectionModulKelas(it) }
        if (detail != null) {
            showDetailKelas(detail)
            changeTab(positionTab)
        } else {
            // No tab is drawn here; changeTab runs when showLoadingPage(false) is called.
            callApi()
        }
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    /**
     * Reloads with the current idKelas. Unlike reload, it leaves the module lists as they are.
     */
    fun callApi() {
        presenter.getDataDetailKelas(idKelas)
    }

    /**
     * Clears the module lists before reloading, so the new load does not add to stale entries.
     */
    private fun reload() {
        listSection?.clear()
        listMateri?.clear()
        callApi()
    }

    private fun setupClick() {
        tv_tab_overview_kelas_detail.setOnClickListener { changeTab(1) }
        tv_tab_materi_kelas_detail.setOnClickListener { changeTab(2) }
        btn_follow_kelas_detail.setOnClickListener { followKelas() }
        btn_leave_kelas_detail.setOnClickListener {
            alert("Apakah anda yakin ingin keluar dari kelas ini?", "Keluar Kelas", ShowAlertLeaveKelasAlert(this)).show()
        }
    }

    private fun changeTab(position: Int) {
        // Stored before drawing, so showLoadingPage(false) after a reload redraws the same tab.
        positionTab = position
        when (position) {
            1 -> {
                tv_tab_overview_kelas_detail.typeface = typefaceBold()
                tv_tab_materi_kelas_detail.typeface = typefaceRegular()
                tv_tab_overview_kelas_detail.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                tv_tab_materi_kelas_detail.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText))
                v_tab_overview_kelas_detail.visible()
                v_tab_materi_kelas_detail.gone()
                // Nothing is drawn until detailKelas is set. A missing forum reply gives the
                // fragment an empty ForumListResponseDao instead of null.
                detailKelas?.let { replaceFragment(OverviewKelasFragment.newInstance(it, forumResponse ?: ForumListResponseDao())) }
            }
            2 -> {
                tv_tab_overview_kelas_detail.typeface = typefaceRegular()
                tv_tab_materi_kelas_detail.typeface = typefaceBold()
                tv_tab_overview_kelas_detail.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText))
                tv_tab_materi_kelas_detail.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                v_tab_overview_kelas_detail.gone()
                v_tab_materi_kelas_detail.visible()
                // Not enrolled, so nothing is learnt yet unless the class reports a position.
                val startLearn = detailKelas?.user?.siswa?.no ?: 0
                // Only exactly 100 counts as completed; a null progress or user is not completed.
                val completed = detailKelas?.user?.siswa?.progress == 100
                // Without modules loaded, the tab header switches but the previous fragment stays
                // in the container.
                modulKelasDao?.let { replaceFragment(MateriKelasFragment.newInstance(it, startLearn, completed)) }
            }
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        // commitAllowingStateLoss lets a tab redraw caused by a late network callback go through
        // after state is saved, at the cost of that change possibly not being restored.
        supportFragmentManager.beginTransaction().replace(R.id.layout_container_kelas_detail, fragment).commitAllowingStateLoss()
    }

    /**
     * A class that needs another class finished first checks that one before the join starts.
     */
    private fun followKelas() {
        // With no detail loaded yet, the follow button does nothing.
        val kelas = detailKelas?.kelas ?: return
        val requiredId = kelas.requiredKelasId
        // A required flag with a null or empty id is treated as no requirement and goes straight
        // to the province list.
        if (kelas.requiredKelas == true && !requiredId.isNullOrEmpty()) {
            presenter.getKelasRequired(requiredId)
        } else {
            // A null private flag counts as a public class.
            presenter.getListProvinsi(kelas.private == true)
        }
    }

    override fun showDetailKelas(kelasDao: KelasDetailDao) {
        detailKelas = kelasDao
        val kelas = kelasDao.kelas
        supportActionBar?.title = kelas?.title
        tv_title_kelas_detail.text = kelas?.title
        // Example: countStar 4.5, siswaCount 120 and pelajaran 12 give "4.5 ★  •  120 Peserta  •
        // 12 Materi". Null fields show as 0.0 or 0.
        tv_info_kelas_detail.text = "${kelas?.countStar ?: 0.0} \u2605  \u2022  ${kelas?.siswaCount ?: 0} Peserta  \u2022  ${kelas?.pelajaran ?: 0} Materi"
        // The private flag wins over price: a private class with hargaTotal 50000 still shows
        // "Kelas Privat". A zero or null price shows "Gratis".
        tv_price_kelas_detail.text = when {
            kelas?.private == true -> "Kelas Privat"
            (kelas?.hargaTotal ?: 0) > 0 -> "Rp ${kelas?.hargaTotal}"
            else -> "Gratis"
        }
        // The cover is loaded only when a medium cover exists and the activity is not closing.
        kelas?.image?.coverMedium?.let { if (!isFinishing) iv_cover_kelas_detail.loadImageFromUrlKelaskita(it) }
        // A null mengikuti counts as not following, so the follow button is shown.
        showFollowContent(kelasDao.mengikuti == true)
    }

    override fun showFollowContent(state: Boolean) {
        if (state) {
            btn_follow_kelas_detail.gone()
            btn_leave_kelas_detail.visible()
        } else {
            btn_follow_kelas_detail.visible()
            btn_leave_kelas_detail.gone()
        }
    }

    override fun resultGetSectionModulKelas(modulKelasDao: ModulKelasDao) {
        this.modulKelasDao = modulKelasDao
        // The lists are nullable vars; they are recreated here so the appends below always have a
        // target.
        if (listSection == null) listSection = mutableListOf()
        if (listMateri == null) listMateri = mutableListOf()
        // Entries are appended, not replaced, so callers clear first as reload does. Example:
        // three sections holding 4, 2 and no materi give 3 sections, 6 materi and the tab label
        // "Materi (6)".
        modulKelasDao.section?.let { sections ->
            listSection?.addAll(sections)
            sections.forEach { section -> section.materi?.let { listMateri?.addAll(it) } }
        }
        tv_tab_materi_kelas_detail.text = "Materi (${listMateri?.size ?: 0})"
    }

    override fun showForumResponse(forumResponse: ForumListResponseDao) {
        this.forumResponse = forumResponse
    }

    override fun showLoadingPage(state: Boolean) {
        if (state) {
            loading_page_kelas_detail.visible()
        } else {
            loading_page_kelas_detail.gone()
            // A finished load redraws the open tab with the new data.
            changeTab(positionTab)
        }
    }

    override fun errorGetModulKelas() {
        if (!isFinishing) alert("Gagal mendapat materi kelas. Coba lagi?", "Materi Kelas", ErrorGetModulKelasAlert(this)).show()
    }

    override fun resultRegisterKelas() {
        // The router opens the learning screen now that the user follows the class.
        GetDataFlowActivity.start(context, idKelas)
        // This screen is closed so that back does not return to the unjoined view.
        finish()
    }

    override fun resultUseVoucher(idKelasVoucher: String) {
        // The router opens the class id returned for the voucher, which need not be idKelas.
        GetDataFlowActivity.start(context, idKelasVoucher)
        finish()
    }

    override fun resultLeaveKelas() {
        // Leaving reloads the page, so the header and buttons are rebuilt from the next detail
        // reply.
        reload()
    }

    override fun resultEditProfile(response: UserDao) {
        // Saved to preferences first, so anything reading the stored user sees the edited profile.
        preferences.saveUser(response)
        userDao = response
    }

    override fun resultPostForum() {
        if (!isFinishing) {
            // Checked against isFinishing because the reply can come after the user has left.
            // reload then clears the module lists and reruns the detail load.
            DialogFactory.createDialogSuccess(context, "Kirim Pertanyaan", "Berhasil mengirim pertanyaan").show()
            reload()
        }
    }

    override fun resultPostReview() {
        if (!isFinishing) {
            DialogFactory.createDialogSuccess(context, "Kirim Ulasan", "Berhasil mengirim ulasan").show()
            reload()
        }
    }

    override fun resultGetListProvinsi(response: List<ProvinsiDao>) {
        // Replaced, not appended, so repeated requests do not duplicate provinces in the picker.
        listProvinsi.clear()
        listProvinsi.addAll(response)
    }

    override fun resultGetListCity(response: List<CityDao>) {
        listCity.clear()
        listCity.addAll(response)
    }

    /**
     * The required class has to be followed and finished before this one can be followed.
     */
    override fun resultRequiredKelas(response: KelasDetailDao) {
        // Both conditions must hold. Following at progress 99, or with a null progress, shows the
        // blocking dialog instead.
        if (response.mengikuti == true && response.user?.siswa?.progress == 100) {
            // The follow continues with the current class's private flag, not the required class's
            // flag.
            presenter.getListProvinsi(detailKelas?.kelas?.private == true)
            return
        }
        // The dialog is not built for a closing activity.
        if (isFinishing) return
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_required_kelas)
        // Same sizing as the other dialogs: 95% of the screen width, height wrapping the content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val tvTitle: TextView = dialog.findViewById<TextView>(R.id.tv_title_required_kelas)!!
        val ivCover: ImageView = dialog.findViewById<ImageView>(R.id.iv_cover_required_kelas)!!
        val tvClose: TextView = dialog.findViewById<TextView>(R.id.tv_close_required_kelas)!!
        tvTitle.text = response.kelas?.title
        response.kelas?.image?.coverMedium?.let { ivCover.loadImageFromUrlKelaskita(it) }
        tvClose.setOnClickListener(ShowDialogRequiredKelasDismiss(dialog))
        dialog.setCancelable(true)
        dialog.show()
    }

    override fun showDialogUseVoucher() {
        if (isFinishing) return
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_use_voucher)
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Each !! relies on dialog_use_voucher containing that id; if one is missing, this throws.
        val etVoucher: EditText = dialog.findViewById<EditText>(R.id.et_voucher_dialog)!!
        val tvCancel: TextView = dialog.findViewById<TextView>(R.id.tv_cancel_voucher_dialog)!!
        val tvSubmit: TextView = dialog.findViewById<TextView>(R.id.tv_submit_voucher_dialog)!!
        tvCancel.setOnClickListener(ShowDialogUseVoucherDismiss(dialog))
        tvSubmit.setOnClickListener {
            val code = etVoucher.text.toString().trim()
            // A blank or whitespace-only code keeps the dialog open with a toast. A valid code
            // closes the dialog before the request starts.
            if (code.isNotEmpty()) {
                dialog.dismiss()
                presenter.useVoucher(code)
            } else {
                Toast.makeText(this, "Kode voucher masih kosong", Toast.LENGTH_SHORT).show()
            }
        }
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * The profile has to be complete before the user may follow a class.
     */
    override fun showDialogEditProfile(isPrivate: Boolean) {
        if (isFinishing) return
        val mDialogEditProfile = Dialog(this)
        mDialogEditProfile.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialogEditProfile.setContentView(R.layout.dialog_edit_profile_full)
        mDialogEditProfile.window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The transparent window background leaves only the layout's own background drawn.
        mDialogEditProfile.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val tvCancel: TextView = mDialogEditProfile.findViewById<TextView>(R.id.tv_cancel_dialog)!!
        val tvSubmit: TextView = mDialogEditProfile.findViewById<TextView>(R.id.tv_submit_dialog)!!
        val etFullname: EditText = mDialogEditProfile.findViewById<EditText>(R.id.et_fullname_dialog)!!
        val etBirthdate: EditText = mDialogEditProfile.findViewById<EditText>(R.id.et_birthdate)!!
        val etGender: EditText = mDialogEditProfile.findViewById<EditText>(R.id.et_gender)!!
        val etProvinsi: EditText = mDialogEditProfile.findViewById<EditText>(R.id.et_provinsi)!!
        val etCity: EditText = mDialogEditProfile.findViewById<EditText>(R.id.et_city)!!
        val etJob: EditText = mDialogEditProfile.findViewById<EditText>(R.id.et_job_dialog)!!
        val etPhoneNumber: EditText = mDialogEditProfile.findViewById<EditText>(R.id.et_phone_number_dialog)!!
        val etAboutMe: EditText = mDialogEditProfile.findViewById<EditText>(R.id.et_about_me)!!

        // Pickers only: these fields take no keyboard.
        listOf(etBirthdate, etGender, etProvinsi, etCity).forEach {
            it.isFocusable = false
            it.isFocusableInTouchMode = false
        }

        // Fields start from the cached user, so reopening the dialog shows what resultEditProfile
        // last saved.
        etFullname.setText(userDao?.displayName)
        etBirthdate.setText(userDao?.birthDay)
        etGender.setText(userDao?.gender)
        etProvinsi.setText(userDao?.provinsi)
        etCity.setText(userDao?.city)
        etJob.setText(userDao?.position)
        etPhoneNumber.setText(userDao?.telp)
        etAboutMe.setText(userDao?.about)
        // The stored ids go with the stored names until another province or city is picked.
        idProvinsi = userDao?.provinsiId ?: ""
        idCity = userDao?.kotaId ?: ""

        val date = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            myCalendar.set(Calendar.MONTH, month)
            myCalendar.set(Calendar.YEAR, year)
            // Locale.US keeps the digits and format fixed whatever the device locale is.
            etBirthdate.setText(SimpleDateFormat("dd/MM/yyyy", Locale.US).format(myCalendar.time))
        }
        etBirthdate.setOnClickListener {
            DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        etGender.setOnClickListener {
            val genders = arrayOf("Pria", "Wanita")
            AlertDialog.Builder(context)
                    .setTitle(getString(R.string.gender))
                    .setItems(genders, ShowGenderOptionsClick(etGender, genders))
                    .create().show()
        }

        etProvinsi.setOnClickListener {
            // With no provinces loaded, the tap does nothing.
            if (listProvinsi.isNotEmpty()) {
                // A null title shows as an empty entry. Because names keeps the order of
                // listProvinsi, which indexes straight back into it.
                val names = listProvinsi.map { it.title.orEmpty() }.toTypedArray()
                AlertDialog.Builder(context)
                        .setTitle(getString(R.string.text_state))
                        .setItems(names) { _, which ->
                            // A new province resets the city, whose list is then requested.
                            etProvinsi.setText(listProvinsi[which].title)
                            idProvinsi = listProvinsi[which].id ?: ""
                            // The city list, id and text are cleared together, so a city from the
                            // old province is never sent with the new one.
                            listCity.clear()
                            idCity = ""
                            etCity.setText("")
                            showProgress(true, "Loading...")
                            presenter.getListCity(idProvinsi)
                        }
                        .create().show()
            }
        }

        etCity.setOnClickListener {
            // This checks the province text, not listCity. While the city request is pending, the
            // picker can open with no items.
            if (etProvinsi.text.toString().trim().isNotEmpty()) {
                val names = listCity.map { it.title.orEmpty() }.toTypedArray()
                AlertDialog.Builder(context)
                        .setTitle(getString(R.string.text_city))
                        .setItems(names) { _, which ->
                            etCity.setText(listCity[which].title)
                            // A null city id is sent empty.
                            idCity = listCity[which].id ?: ""
                        }
                        .create().show()
            } else {
                Toast.makeText(this, "Silahkan isi dulu provinsi", Toast.LENGTH_SHORT).show()
            }
        }

        tvCancel.setOnClickListener { mDialogEditProfile.dismiss() }
        tvSubmit.setOnClickListener {
            val fullName = etFullname.text.toString().trim()
            val birthDate = etBirthdate.text.toString().trim()
            val gender = etGender.text.toString().trim()
            val state = etProvinsi.text.toString().trim()
            val city = etCity.text.toString().trim()
            val about = etAboutMe.text.toString().trim()
            val job = etJob.text.toString().trim()
            val numberPhone = etPhoneNumber.text.toString().trim()

            // Only the visible texts are checked. idProvinsi and idCity are sent as they stand, so
            // a name shown from the stored user goes with whatever id the stored user had.
            if (fullName.isNotEmpty() && birthDate.isNotEmpty() && gender.isNotEmpty() && state.isNotEmpty()
                    && city.isNotEmpty() && about.isNotEmpty() && job.isNotEmpty() && numberPhone.isNotEmpty()) {
                mDialogEditProfile.dismiss()
                // The dialog closes before the request. The presenter receives the class id and
                // private flag together with the profile.
                presenter.editProfile(idKelas,
                        EditProfileM(about, fullName, idProvinsi, idCity, birthDate, numberPhone, gender, job),
                        isPrivate)
            } else {
                Toast.makeText(this, "Data belum lengkap, isi semua data", Toast.LENGTH_SHORT).show()
            }
        }

        // Not cancelable: only the cancel text or a complete submit closes the dialog.
        mDialogEditProfile.setCancelable(false)
        mDialogEditProfile.show()
    }

    //DetailKelasListener
    override fun addPost(fragment: OverviewKelasFragment) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_question)
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val etTitle: EditText = dialog.findViewById<EditText>(R.id.et_title_add_question_dialog)!!
        val etDesc: EditText = dialog.findViewById<EditText>(R.id.et_desc_add_question_dialog)!!
        val btnSubmit: TextView = dialog.findViewById<TextView>(R.id.tv_submit_post_question)!!
        val btnCancel: TextView = dialog.findViewById<TextView>(R.id.tv_cancel_post_question)!!
        val tvUser: TextView = dialog.findViewById<TextView>(R.id.tv_user_post_forum_dialog)!!
        val tvJob: TextView = dialog.findViewById<TextView>(R.id.tv_job_post_forum_dialog)!!
        val ivUser: CircleImageView = dialog.findViewById<CircleImageView>(R.id.iv_user_post_forum_dialog)!!

        tvUser.text = userDao?.displayName
        tvJob.text = userDao?.position
        // The avatar is loaded only when the user has one; otherwise the layout's default image
        // stays.
        userDao?.image?.avatar?.let { ivUser.loadImageFromUrlCircleKelaskita(it) }

        btnSubmit.setOnClickListener {
            val title = etTitle.text.toString().trim()
            val desc = etDesc.text.toString().trim()
            // A title or a description is enough. With both blank, the tap does nothing and the
            // dialog stays open.
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(desc)) {
                dialog.dismiss()
                presenter.postForumInKelas(PostForumKelasM(desc, title, idKelas))
            }
        }
        btnCancel.setOnClickListener(ShowDialogAddQuestionDismiss(dialog))

        dialog.setCancelable(true)
        dialog.show()
    }

    override fun addUlasan(fragment: OverviewKelasFragment) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_review_kelas)
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val tvUser: TextView = dialog.findViewById<TextView>(R.id.tv_user_post_ulasan)!!
        val tvUserJob: TextView = dialog.findViewById<TextView>(R.id.tv_job_post_ulasan)!!
        val ivUser: CircleImageView = dialog.findViewById<CircleImageView>(R.id.iv_user_post_ulasan)!!
        val tvStarDesc: TextView = dialog.findViewById<TextView>(R.id.tv_star_desc)!!
        val etTitle: EditText = dialog.findViewById<EditText>(R.id.et_title_review)!!
        val ratingBar: RatingBar = dialog.findViewById<RatingBar>(R.id.rating_bar_give_review_dialog)!!
        val etDesc: EditText = dialog.findViewById<EditText>(R.id.et_desc_review_kelas)!!
        val tvCancelPost: TextView = dialog.findViewById<TextView>(R.id.tv_cancel_post_ulasan)!!
        val tvSubmitUlasan: TextView = dialog.findViewById<TextView>(R.id.tv_submit_ulasan_kelas)!!

        tvUser.text = userDao?.displayName
        tvUserJob.text = userDao?.position
        userDao?.image?.avatar?.let { ivUser.loadImageFromUrlCircleKelaskita(it) }

        tvStarDesc.text = ""
        tvStarDesc.visible()
        // Whole stars only, so the toInt below loses nothing: a rating of 4.0 is sent as 4.
        ratingBar.stepSize = 1.0F
        // Holds the chosen rating; it stays 0 until a star is picked, and a 0 rating is refused.
        val ratingCount = Ref.FloatRef()
        // The same FloatRef is shared with the listener, which is how the submit handler sees the
        // picked rating.
        ratingBar.onRatingBarChangeListener = ShowDialogReviewKelasRating(ratingCount, tvStarDesc)

        tvCancelPost.setOnClickListener { dialog.dismiss() }
        tvSubmitUlasan.setOnClickListener {
            val title = etTitle.text.trim().toString()
            val desc = etDesc.text.trim().toString()
            // Title, description and a rating above zero are all required; otherwise a toast is
            // shown and the dialog stays open.
            if (title.isNotEmpty() && desc.isNotEmpty() && ratingCount.element > 0F) {
                dialog.dismiss()
                presenter.postReviewKelas(idKelas, PostReviewKelasM(title, desc, ratingCount.element.toInt()))
            } else {
                Toast.makeText(this, "Data masih kosong", Toast.LENGTH_SHORT).show()
            }
        }

        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Modules open only after following the class.
     */
    override fun clickMateri(fragment: MateriKelasFragment) {
        // Only a notice is shown; no module opens from this screen.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_modul_kelas)
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val tvClose: TextView = dialog.findViewById<TextView>(R.id.tv_close_modul_kelas_dialog)!!
        tvClose.setOnClickListener(ShowDialogModulKelasDismiss(dialog))
        dialog.setCancelable(true)
        dialog.show()
    }
}
