/*
 * Runs a learning session over one class's materials. It reads the class detail, modules and forum
 * list from the launching intent, puts every section's materials into one ordered list, and shows
 * the material at the current position in an intro container. The position, the furthest position
 * reached and the display timestamp are shared state: picking from the list jumps to a material,
 * and skipFlow posts the time spent, advances, and ends at a success screen after the last item.
 * Tabs swap overview, forum and certificate fragments into a second container. Review and question
 * dialogs post through the presenter, whose callbacks update state here.
 */
package com.studio.nurulfikri.features.flowkelasmateri

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager

import com.derohimat.sweetalertdialog.SweetAlertDialog
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostForumKelasM
import com.studio.nurulfikri.data.local.post.PostReviewKelasM
import com.studio.nurulfikri.data.local.post.PostTimeFlowM
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.data.model.ForumListResponseDao
import com.studio.nurulfikri.data.model.KelasDetailDao
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.data.model.ModulKelasDao
import com.studio.nurulfikri.data.model.ReviewSayaDao
import com.studio.nurulfikri.data.model.SectionMateriDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.features.flowkelasmateri.adapter.ListSectionKelasBelajarAdapter
import com.studio.nurulfikri.features.flowkelasmateri.certificate.CertificateKelasFragment
import com.studio.nurulfikri.features.flowkelasmateri.detailforum.DetailForumFragment
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentFlowLink
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentFlowPdf
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentFlowText
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentSoalMatch
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentSoalMulti
import com.studio.nurulfikri.features.flowkelasmateri.fragment.DialogFragmentSoalTextStructured
import com.studio.nurulfikri.features.flowkelasmateri.fragment.FlowAudioFragment
import com.studio.nurulfikri.features.flowkelasmateri.fragment.FlowVideoFragment
import com.studio.nurulfikri.features.flowkelasmateri.fragment.FlowYoutubeFragment
import com.studio.nurulfikri.features.flowkelasmateri.fragment.IntroKelasBelajarFragment
import com.studio.nurulfikri.features.flowkelasmateri.overview.OverviewKelasFlowFragment
import com.studio.nurulfikri.features.flowkelasmateri.typetest.FlowTypeTestActivity
import com.studio.nurulfikri.features.forum.listforuminflow.ListForumInFlowFragment
import com.studio.nurulfikri.features.succesfollowkelas.SuccessFollowingKelas
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.clearSystemBar
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita
import com.studio.nurulfikri.util.visible

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_kelas_belajar.*

import timber.log.Timber

/**
 * Serves as the presenter's view and as the listener for every child fragment and dialog. Each
 * material callback reads listMateri[flowNo], so the content shown always follows the current
 * position rather than the fragment that fired.
 */
class KelasBelajarActivity : BaseMvpActivity(), KelasBelajarView, KelasBelajarListener {

    @Inject
    lateinit var preferencesHelper: PreferencesHelper
    /**
     * Built in setupRv. Because it is lateinit, getMateriSection must not run before setupRv, and
     * init keeps that order.
     */
    private lateinit var adapterMateri: ListSectionKelasBelajarAdapter
    /**
     * Class id from the intent. It is sent with reviews, forum questions, the certificate fragment
     * and the test activity.
     */
    private var idKelas: String = ""
    @Inject
    lateinit var presenter: KelasBelajarPresenter
    private var detailResponse: KelasDetailDao? = null
    private var modulKelasDao: ModulKelasDao? = null
    private var forumModel: ForumListResponseDao? = null
    /**
     * Sections handed to the adapter. listMateri below holds the same materials flattened in
     * section order, and every position refers to that flat list.
     */
    private val listSection = mutableListOf<SectionMateriDao>()
    private val listMateri = mutableListOf<MateriDao>()
    /**
     * Set to listMateri.size in init. It is the progress bar maximum and the end test in skipFlow.
     */
    private var countMateri: Int = 1
    private var startLearnNo: Int = 0
    /**
     * Zero-based index into listMateri of the material on screen. init seeds it from siswa.no, or
     * from 0 when progress is 100. A list pick sets it to materi.no - 1, so picking the material
     * with no 3 gives index 2.
     */
    private var flowNo: Int = 0
    /**
     * Furthest position reached, passed to the adapter with flowNo. skipFlow raises it only when
     * the user leaves the material at that frontier.
     */
    private var maxLearn: Int = 0
    /**
     * Epoch milliseconds when the current material was shown or the last time post was
     * acknowledged. skipFlow measures the time spent from here.
     */
    private var startTimePost: Long = 0
    private var userDao: UserDao? = null
    /**
     * True only when the stored progress is exactly 100. It is passed once to the adapter
     * constructor.
     */
    private var completeLearn: Boolean = false
    /**
     * This field and the next refer to the same support fragment manager. The two names only
     * separate the intro container's transactions from the tab container's.
     */
    private val fragmentManagerIntro = supportFragmentManager
    private val fragmentManagerOverview = supportFragmentManager
    private var reviewSayaDao: ReviewSayaDao? = null
    /**
     * When true, the review dialog opens read-only with the existing review and no buttons.
     */
    private var haveReview: Boolean = false
    /**
     * Current tab, 1 to 4. exitFullscreen reads it to decide which container to show again.
     */
    private var positionTab: Int = 1
    /**
     * Assigned in showBottomForum. closeBottomForum dismisses whatever this last held, so a detail
     * must have been shown first.
     */
    private lateinit var forumDetailBottom: DetailForumFragment


    companion object {
        private const val ID_KELAS = "ID_KELAS"
        private const val KELAS_DETAIL = "KELAS_DETAIL"
        private const val MATERI = "MATERI"
        private const val FORUM_LIST = "FORUM_LIST"

        /**
         * The four values travel as intent extras under these keys. init reads them back with the
         * same keys, the three DAOs through getParcelableExtra.
         */
        fun start(ctx: Context, id: String, detailResponse: KelasDetailDao, materi: ModulKelasDao, forums: ForumListResponseDao) {
            ctx.startActivity(Intent(ctx, KelasBelajarActivity::class.java)
                    .putExtra(ID_KELAS, id)
                    .putExtra(KELAS_DETAIL, detailResponse)
                    .putExtra(MATERI, materi)
                    .putExtra(FORUM_LIST, forums))
        }
    }

    /**
     * Injection runs before attachView and init, because both use injected fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        clearSystemBar()
        super.onCreate(savedInstanceState)
        activityComponent().inject(this)
        attachView()
        init()
    }

    /**
     * The order here matters. getListMateri must fill listMateri before countMateri is read,
     * listSection must be filled before setupRv, and setupRv must run before getMateriSection.
     * Example: siswa.no 4 with progress 60 sets flowNo and maxLearn to 4 and shows the fifth
     * material. With progress 100, flowNo becomes 0 while maxLearn stays 4.
     */
    private fun init() {
        userDao = preferencesHelper.getUser()
        idKelas = intent.getStringExtra(ID_KELAS)!!
        detailResponse = intent.getParcelableExtra(KELAS_DETAIL)
        modulKelasDao = intent.getParcelableExtra(MATERI)
        forumModel = intent.getParcelableExtra(FORUM_LIST)
        getListMateri()
        // The `!!` throws if the detail, user, siswa or no is missing. The same value seeds all
        // three positions.
        startLearnNo = detailResponse?.user?.siswa?.no!!
        flowNo = detailResponse?.user?.siswa?.no!!
        maxLearn = detailResponse?.user?.siswa?.no!!
        countMateri = listMateri.size
        reviewSayaDao = detailResponse?.reviewSaya
        haveReview = detailResponse?.reviewSaya != null
        setupClick()
        // Finished classes restart from the first material, but they keep the reached position for
        // the adapter.
        if (detailResponse?.user?.siswa?.progress != 100) {
            completeLearn = false
        } else {
            completeLearn = true
            flowNo = 0
        }
        modulKelasDao?.section?.let { listSection.addAll(it) }
        setupRv()
        layout_content_materi_kelas_belajar.visible()
        // The maximum is the material count, and setupTitleProgress sets the progress to flowNo +
        // 1.
        pb_progress_materi_kelas_belajar.max = countMateri
        // Passing false shows only the intro fragment and opens no dialog.
        getMateriSection(false)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    /**
     * Releases the view from the presenter before the activity is torn down.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * The materials label starts bold to match the initial positionTab of 1. The numbers passed
     * are the cases of changeTabKelasBelajar.
     */
    private fun setupClick() {
        iv_back_kelas_belajar.setOnClickListener {
            exitBelajar()
        }

        tv_menu_materi_kelas_belajar.typeface = typefaceBold()
        tv_menu_materi_kelas_belajar.setOnClickListener { changeTabKelasBelajar(1) }
        tv_menu_more_kelas_belajar.setOnClickListener { changeTabKelasBelajar(2) }
        tv_menu_diskusi_kelas_belajar.setOnClickListener { changeTabKelasBelajar(3) }
        tv_menu_certificate_kelas_belajar.setOnClickListener { changeTabKelasBelajar(4) }
        btn_skip_kelas_belajar.setOnClickListener { skipFlow() }
        fab_add_question_flow.setOnClickListener { showDialogAddQuestion() }
    }

    /**
     * Only confirming the warning finishes the activity. Leaving this way posts no time for the
     * current material.
     */
    private fun exitBelajar() {
        DialogFactory.createWarningDialog(getContext(), getString(R.string.close), getString(R.string.exit_from_belajar), "Ya", "Batal",
                object : SweetAlertDialog.OnSweetClickListener {
                    override fun onClick(sweetAlertDialog: SweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation()
                        finish()
                    }
                }).show()
    }

    /**
     * Replace keeps a single material fragment in the intro container at a time.
     */
    private fun replaceFragmentIntro(fragment: Fragment) {
        fragmentManagerIntro.beginTransaction().replace(R.id.layout_container_intro_kelas_belajar, fragment).commit()
    }

    /**
     * Refreshes the adapter's marks, the title and progress, then the content, all for
     * listMateri[flowNo]. flowNo must lie in 0 until countMateri. An empty list throws here.
     * directOpen is true only for list picks, which also open the material's dialog at once.
     */
    private fun getMateriSection(directOpen: Boolean) {
        adapterMateri.updateData(flowNo, maxLearn)
        setupTitleProgress(listMateri[flowNo])
        setupDisplayFlow(listMateri[flowNo], directOpen)
    }

    private fun setupTitleProgress(materiDao: MateriDao) {
        // Restarting the clock on every display makes each time post cover just one material's
        // stay.
        startTimePost = System.currentTimeMillis()
        tv_title_kelas_belajar.text = materiDao.title
        // Example: flowNo 2 with 10 materials shows progress 3 and the text "3/10".
        pb_progress_materi_kelas_belajar.progress = (flowNo + 1)
        tv_progress_materi_kelas_belajar.text = ((flowNo + 1).toString() + "/" + countMateri)
    }

    /**
     * Picks the fragment by tipe. Every branch shows its fragment only when detailResponse is
     * non-null, and an unknown tipe leaves the previous fragment in place. For soal and test,
     * dialogs open only through the intro fragment's callbacks below.
     */
    private fun setupDisplayFlow(materiDao: MateriDao, directOpen: Boolean) {
        when (materiDao.tipe) {
            "youtube" -> {
                detailResponse?.let { replaceFragmentIntro(FlowYoutubeFragment.newInstance(materiDao)) }
            }
            "text" -> {
                detailResponse?.let { replaceFragmentIntro(IntroKelasBelajarFragment.newInstance(it, materiDao)) }
                // When opened directly, a structuredText of true opens the structured answer
                // dialog. False with the marker opens link dialog type 1. Anything else, including
                // a null structuredText, opens plain text. text must be non-null, because it is
                // read before structuredText is checked.
                if (directOpen) {
                    // unstructured text with an embed marker is shown as a link
                    if (materiDao.text!!.contains("[embd]") && materiDao.structuredText == false) replaceIntroDialogFragment(DialogFragmentFlowLink.newInstance(listMateri[flowNo], 1))
                    else if (materiDao.structuredText == true) replaceIntroDialogFragment(DialogFragmentSoalTextStructured.newInstance(listMateri[flowNo]))
                    else replaceIntroDialogFragment(DialogFragmentFlowText.newInstance(listMateri[flowNo]))
                }
            }
            "pdf" -> {
                detailResponse?.let { replaceFragmentIntro(IntroKelasBelajarFragment.newInstance(it, materiDao)) }
                // PDFs get the intro and, on a direct pick, the PDF dialog on top.
                if (directOpen) replaceIntroDialogFragment(DialogFragmentFlowPdf.newInstance(listMateri[flowNo]))
            }
            "video" -> {
                // The video fragment receives the next material's title, the one-based position
                // and the count. Example: 5 materials and flowNo 4 gives 5 >= 5, so the last video
                // gets an empty next title.
                if ((flowNo + 1) >= countMateri) detailResponse?.let { replaceFragmentIntro(FlowVideoFragment.newInstance(materiDao, "", (flowNo + 1), countMateri)) }
                else detailResponse?.let { replaceFragmentIntro(FlowVideoFragment.newInstance(materiDao, listMateri[flowNo + 1].title.orEmpty(), (flowNo + 1), countMateri)) }
            }
            "audio" -> {
                detailResponse?.let { replaceFragmentIntro(FlowAudioFragment.newInstance(materiDao)) }
            }
            "link" -> {
                detailResponse?.let { replaceFragmentIntro(IntroKelasBelajarFragment.newInstance(it, materiDao)) }
                // Link materials use type 2, while embedded text links use type 1.
                if (directOpen) replaceIntroDialogFragment(DialogFragmentFlowLink.newInstance(listMateri[flowNo], 2))
            }
            "soal" -> {
                detailResponse?.let { replaceFragmentIntro(IntroKelasBelajarFragment.newInstance(it, materiDao)) }
            }
            "test" -> {
                detailResponse?.let { replaceFragmentIntro(IntroKelasBelajarFragment.newInstance(it, materiDao)) }
            }
            else -> {
            }
        }
    }

    /**
     * The adapter starts with the initial flowNo and maxLearn, and later updates arrive through
     * updateData. Its pick callback treats materi.no as one-based, and `!!` throws if no is
     * missing.
     */
    private fun setupRv() {
        adapterMateri = ListSectionKelasBelajarAdapter(listSection, completeLearn, flowNo, maxLearn)
        rv_content_materi_kelas_belajar.layoutManager = LinearLayoutManager(rv_content_materi_kelas_belajar.context)
        rv_content_materi_kelas_belajar.adapter = adapterMateri
        adapterMateri.notifyDataSetChanged()
        adapterMateri.getNoFromAdt(object : ListSectionKelasBelajarAdapter.GetNoChoiceAdapter {
            override fun getNoFromAdapter(view: View?, materi: MateriDao) {
                // Example: a material with no 1 maps to index 0 and opens directly.
                flowNo = materi.no!! - 1
                getMateriSection(true)
            }
        })
    }

    /**
     * Null section or materi lists are skipped. The resulting order defines every position used
     * elsewhere.
     */
    private fun getListMateri() {
        modulKelasDao?.section?.forEach {
            it.materi?.forEach {
                listMateri.add(it)
            }
        }
    }

    /**
     * The presenter calls this after a time post and restarts the clock. Together with the reset
     * in setupTitleProgress, whichever runs last sets the start for the next post.
     */
    override fun resultPostTimeFlow() {
        startTimePost = System.currentTimeMillis()
    }

    /**
     * Posts the seconds spent on the material being left before advancing, so the post names the
     * right id. Integer division truncates: 95400 ms gives 95. The material id and the username
     * must be non-null.
     */
    fun skipFlow() {
        val durSec = (System.currentTimeMillis() - startTimePost) / 1000
        val params = PostTimeFlowM(listMateri[flowNo].id!!, userDao?.username!!, durSec)
        presenter.postTimeFlow(params)

        // Example: with maxLearn 4, leaving index 2 keeps 4, while leaving index 4 makes it 5.
        if (maxLearn == flowNo) maxLearn += 1
        // Leaving the last material opens the success screen and finishes. Otherwise the next
        // material is shown with no dialog.
        if ((flowNo + 1) >= countMateri) {
            SuccessFollowingKelas.start(getContext())
            finish()
        } else {
            flowNo += 1
            getMateriSection(false)
        }
    }

    //FlowText
    override fun clickIntroText(fragment: IntroKelasBelajarFragment) {
        // Like the other intro callbacks, this ignores the fragment argument and opens the dialog
        // for the material at flowNo.
        replaceIntroDialogFragment(DialogFragmentFlowText.newInstance(listMateri[flowNo]))
    }

    //Flow Pdf
    override fun clickIntroPdf(fragment: IntroKelasBelajarFragment) {
        replaceIntroDialogFragment(DialogFragmentFlowPdf.newInstance(listMateri[flowNo]))
    }

    //Flow Link
    override fun clickIntroLink(fragment: IntroKelasBelajarFragment, type: Int) {
        replaceIntroDialogFragment(DialogFragmentFlowLink.newInstance(listMateri[flowNo], type))
    }

    //Flow Soal Multi
    override fun clickIntroSoalMulti(fragment: IntroKelasBelajarFragment) {
        replaceIntroDialogFragment(DialogFragmentSoalMulti.newInstance(listMateri[flowNo]))
    }

    //Flow Soal Match
    override fun clickIntroSoalMatch(fragment: IntroKelasBelajarFragment) {
        replaceIntroDialogFragment(DialogFragmentSoalMatch.newInstance(listMateri[flowNo]))
    }

    /**
     * Finishing a multiple-choice or matching dialog advances exactly like a skip, including the
     * time post.
     */
    override fun clickResultSoalMulti(fragmentSoalMulti: DialogFragmentSoalMulti) {
        skipFlow()
    }

    override fun clickResultSoalMatch(fragmentSoalMatch: DialogFragmentSoalMatch) {
        skipFlow()
    }

    //Flow Test
    override fun clickIntroTest(fragment: IntroKelasBelajarFragment) {
        // Nothing happens when the material has no quiz. Otherwise the test screen gets the quiz
        // and the class id.
        listMateri[flowNo].quiz?.let { FlowTypeTestActivity.start(getContext(), it, idKelas) }
    }

    //Flow Text Structured
    override fun clickIntroTextStructured(fragment: IntroKelasBelajarFragment) {
        replaceIntroDialogFragment(DialogFragmentSoalTextStructured.newInstance(listMateri[flowNo]))
    }

    /**
     * Logs at error level, then advances as if skipped.
     */
    override fun nextMateriFromTestMulti(activity: FlowTypeTestActivity) {
        Timber.e("from other activity")
        skipFlow()
    }

    // The test screen, started for a result in clickIntroTest, ends with RESULT_OK on "next" or
    // "skip".
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code counts. RESULT_OK from any child activity advances the flow.
        if (resultCode == RESULT_OK) skipFlow()
    }

    /**
     * Adds the dialog fragment over the whole window content and records it on the back stack, so
     * Back removes it and reveals the intro again. A null fragment commits nothing.
     */
    private fun replaceIntroDialogFragment(fragment: Fragment?) {
        val dialog: Fragment? = if (listMateri[flowNo] != null) fragment else null
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        dialog?.let { transaction.add(android.R.id.content, it).addToBackStack(null).commit() }
    }

    //Flow Youtube
    override fun enterFullscreenYoutube(fragment: FlowYoutubeFragment) {
        enterFullscreen()
    }

    override fun exitFullscreenYoutube(fragment: FlowYoutubeFragment) {
        exitFullscreen()
    }

    //Flow Video
    override fun showErrorVideo(fragment: FlowVideoFragment, error: String) {
        // The player's error text is appended after two line breaks under the failure message.
        showErrorDialogMessage("Gagal memutar video \n \n $error")
    }

    override fun enterFullscreenVideo(fragment: FlowVideoFragment) {
        enterFullscreen()
    }

    override fun exitFullscreenVideo(fragment: FlowVideoFragment) {
        exitFullscreen()
    }

    override fun skipMateri(fragment: FlowVideoFragment) {
        skipFlow()
    }

    /**
     * Restores the chrome hidden by enterFullscreen. Tab 1 shows the material list, and tabs 2 to
     * 4 show the tab container. The screen then returns to portrait.
     */
    private fun exitFullscreen() {

        layout_title_kelas_belajar.visible()
        if (positionTab != 1) {
            layout_content_materi_kelas_belajar.gone()
            layout_container_overview_kelas_belajar.visible()
        } else {
            layout_content_materi_kelas_belajar.visible()
            layout_container_overview_kelas_belajar.gone()
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout_parent_intro_kelas_belajar.layoutParams = params
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        iv_back_kelas_belajar.visible()
    }

    /**
     * Hides the title, both lower containers and the back button, and lets the intro parent fill
     * the screen in landscape.
     */
    private fun enterFullscreen() {
        layout_title_kelas_belajar.gone()
        layout_content_materi_kelas_belajar.gone()
        layout_container_overview_kelas_belajar.gone()
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout_parent_intro_kelas_belajar.layoutParams = params
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        iv_back_kelas_belajar.gone()
    }

    /**
     * Builds the review dialog. With an existing review it shows that review and hides the
     * buttons, so nothing can be resubmitted. The `!!` on star then throws if the review has no
     * star. Otherwise fields start empty and ratingCount is set only by the rating listener.
     */
    @SuppressLint("SetTextI18n")
    private fun showDialogReviewKelas(haveReview: Boolean) {
        // Example: a 1080-pixel-wide screen gives a 1026-pixel dialog.
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val dialog = Dialog(getContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_review_kelas)
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val tvUser: TextView = dialog.findViewById(R.id.tv_user_post_ulasan)
        val tvUserJob: TextView = dialog.findViewById(R.id.tv_job_post_ulasan)
        val ivUser: CircleImageView = dialog.findViewById(R.id.iv_user_post_ulasan)
        val tvStarDesc: TextView = dialog.findViewById(R.id.tv_star_desc)
        val etTitle: EditText = dialog.findViewById(R.id.et_title_review)
        val ratingBar: RatingBar = dialog.findViewById(R.id.rating_bar_give_review_dialog)
        val etDesc: EditText = dialog.findViewById(R.id.et_desc_review_kelas)
        val tvCancelPost: TextView = dialog.findViewById(R.id.tv_cancel_post_ulasan)
        val tvSubmitUlasan: TextView = dialog.findViewById(R.id.tv_submit_ulasan_kelas)
        val layoutBtn: LinearLayout = dialog.findViewById(R.id.layout_btn_post_review)

        //set user data
        tvUser.text = userDao?.displayName
        tvUserJob.text = userDao?.position
        // Image loading is skipped when the activity is finishing or the user has no avatar.
        if (!isFinishing && userDao?.image?.avatar != null) {
            ivUser.loadImageFromUrlCircleKelaskita(userDao?.image!!.avatar!!)
        }

        if (haveReview) {
            ratingBar.rating = reviewSayaDao?.star!!.toFloat()
            etTitle.setText(reviewSayaDao?.title)
            etDesc.setText(reviewSayaDao?.text)
            layoutBtn.gone()
            // Stars 1 to 5 map to labels, and 0 hides the label. Any other value leaves the label
            // as laid out.
            when (reviewSayaDao?.star) {
                0 -> tvStarDesc.gone()
                1 -> tvStarDesc.text = "Jelek"
                2 -> tvStarDesc.text = "Cukup"
                3 -> tvStarDesc.text = "OK"
                4 -> tvStarDesc.text = "Bagus"
                5 -> tvStarDesc.text = "Sangat Bagus"
            }
        } else {
            etTitle.setText("")
            etDesc.setText("")
            layoutBtn.visible()
        }

        // Whole-star steps keep rating.toInt() below exact.
        ratingBar.stepSize = 1.0F
        // A RatingBar's progress drawable is a LayerDrawable whose layers 0, 1 and 2 are
        // background, secondary progress and progress. Only the filled layer gets the normal
        // colour.
        val stars = ratingBar.progressDrawable as LayerDrawable
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.rating_normal), PorterDuff.Mode.SRC_ATOP)
        stars.getDrawable(1).setColorFilter(ContextCompat.getColor(this, R.color.rating_empty), PorterDuff.Mode.SRC_ATOP)
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(this, R.color.rating_empty), PorterDuff.Mode.SRC_ATOP)

        dialog.setCancelable(true)
        dialog.show()
        var ratingCount = 0.0F

        // Only positive ratings update the label and ratingCount. Dragging back to zero keeps the
        // last positive value.
        ratingBar.setOnRatingBarChangeListener(RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
            rating.let {
                if (rating > 0) {
                    when (rating.toInt()) {
                        0 -> tvStarDesc.gone()
                        1 -> tvStarDesc.text = "Jelek"
                        2 -> tvStarDesc.text = "Cukup"
                        3 -> tvStarDesc.text = "OK"
                        4 -> tvStarDesc.text = "Bagus"
                        5 -> tvStarDesc.text = "Sangat Bagus"
                    }
                    tvStarDesc.visible()
                    ratingCount = rating
                }
            }
        })

        tvCancelPost.setOnClickListener { dialog.dismiss() }
        tvSubmitUlasan.setOnClickListener {
            val postReview = PostReviewKelasM(etTitle.text.trim().toString(), etDesc.text.trim().toString(), ratingCount.toInt())
            // The review is sent only with a non-blank title, a non-blank description and a
            // nonzero rating. Otherwise a toast appears and the dialog stays open.
            if (etTitle.text.trim().isNotEmpty() && etDesc.text.trim().isNotEmpty() && !ratingCount.equals(0.0F)) {
                dialog.dismiss()
                presenter.postReviewKelas(idKelas, postReview)
            } else {
                Toast.makeText(this@KelasBelajarActivity, "Data masih kosong", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Keeping the returned review makes the next dialog open read-only with it.
     */
    override fun resultPostReview(post: ReviewSayaDao) {
        haveReview = true
        reviewSayaDao = post
        if (!isFinishing) DialogFactory.createDialogSuccess(getContext(), "Kirim Ulasan", "Berhasil mengirim ulasan").show()
    }

    /**
     * Each tab sets bold type, accent colour and an indicator on its own label and resets the
     * others. The question button appears only on tab 3. Tab 1 shows the material list, and tabs 2
     * to 4 share the tab container. Tabs 1 and 3 both put a new forum list in it, though tab 1
     * keeps it hidden. The overview needs the detail and forum data, and the certificate needs a
     * stored token.
     */
    private fun changeTabKelasBelajar(position: Int) {
        when (position) {
            1 -> {
                positionTab = 1
                tv_menu_materi_kelas_belajar.typeface = typefaceBold()
                tv_menu_more_kelas_belajar.typeface = typefaceRegular()
                tv_menu_diskusi_kelas_belajar.typeface = typefaceRegular()
                tv_menu_certificate_kelas_belajar.typeface = typefaceRegular()
                v_tab_materi_kelas_belajar.visible()
                v_tab_more_kelas_belajar.gone()
                v_tab_diskusi_kelas_belajar.gone()
                v_tab_certificate_kelas_belajar.gone()
                view_fab.gone()
                fab_add_question_flow.gone()
                tv_menu_materi_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                tv_menu_more_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText))
                tv_menu_diskusi_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText))
                tv_menu_certificate_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText))
                layout_content_materi_kelas_belajar.visible()
                layout_container_overview_kelas_belajar.gone()
                if (detailResponse != null && forumModel != null) destroyFragment(OverviewKelasFlowFragment.newInstance(detailResponse!!, forumModel!!))
                replaceFragment(ListForumInFlowFragment())
                preferencesHelper.getToken()?.let { destroyFragment(CertificateKelasFragment.newInstance(idKelas, it)) }
            }
            2 -> {
                positionTab = 2
                tv_menu_materi_kelas_belajar.typeface = typefaceRegular()
                tv_menu_more_kelas_belajar.typeface = typefaceBold()
                tv_menu_diskusi_kelas_belajar.typeface = typefaceRegular()
                tv_menu_certificate_kelas_belajar.typeface = typefaceRegular()
                v_tab_materi_kelas_belajar.gone()
                v_tab_more_kelas_belajar.visible()
                v_tab_diskusi_kelas_belajar.gone()
                v_tab_certificate_kelas_belajar.gone()
                view_fab.gone()
                fab_add_question_flow.gone()
                tv_menu_materi_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText))
                tv_menu_more_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                tv_menu_diskusi_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText))
                tv_menu_certificate_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText))
                layout_content_materi_kelas_belajar.gone()
                layout_container_overview_kelas_belajar.visible()
                if (detailResponse != null && forumModel != null) replaceFragment(OverviewKelasFlowFragment.newInstance(detailResponse!!, forumModel!!))
                destroyFragment(ListForumInFlowFragment())
                preferencesHelper.getToken()?.let { destroyFragment(CertificateKelasFragment.newInstance(idKelas, it)) }
            }
            3 -> {
                positionTab = 3
                tv_menu_materi_kelas_belajar.typeface = typefaceRegular()
                tv_menu_more_kelas_belajar.typeface = typefaceRegular()
                tv_menu_diskusi_kelas_belajar.typeface = typefaceBold()
                tv_menu_certificate_kelas_belajar.typeface = typefaceRegular()
                v_tab_materi_kelas_belajar.gone()
                v_tab_more_kelas_belajar.gone()
                v_tab_diskusi_kelas_belajar.visible()
                v_tab_certificate_kelas_belajar.gone()
                view_fab.visible()
                fab_add_question_flow.visible()
                tv_menu_materi_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText))
                tv_menu_more_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText))
                tv_menu_diskusi_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                tv_menu_certificate_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText))
                layout_content_materi_kelas_belajar.gone()
                layout_container_overview_kelas_belajar.visible()
                if (detailResponse != null && forumModel != null) destroyFragment(OverviewKelasFlowFragment.newInstance(detailResponse!!, forumModel!!))
                replaceFragment(ListForumInFlowFragment())
                preferencesHelper.getToken()?.let { destroyFragment(CertificateKelasFragment.newInstance(idKelas, it)) }
            }
            4 -> {
                positionTab = 4
                tv_menu_materi_kelas_belajar.typeface = typefaceRegular()
                tv_menu_more_kelas_belajar.typeface = typefaceRegular()
                tv_menu_diskusi_kelas_belajar.typeface = typefaceRegular()
                tv_menu_certificate_kelas_belajar.typeface = typefaceBold()
                v_tab_materi_kelas_belajar.gone()
                v_tab_more_kelas_belajar.gone()
                v_tab_diskusi_kelas_belajar.gone()
                v_tab_certificate_kelas_belajar.visible()
                view_fab.gone()
                fab_add_question_flow.gone()
                tv_menu_materi_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText))
                tv_menu_more_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText))
                tv_menu_diskusi_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText))
                tv_menu_certificate_kelas_belajar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent))
                layout_content_materi_kelas_belajar.gone()
                layout_container_overview_kelas_belajar.visible()
                if (detailResponse != null && forumModel != null) destroyFragment(OverviewKelasFlowFragment.newInstance(detailResponse!!, forumModel!!))
                destroyFragment(ListForumInFlowFragment())
                preferencesHelper.getToken()?.let { replaceFragment(CertificateKelasFragment.newInstance(idKelas, it)) }
            }
            else -> {

            }
        }
    }

    /**
     * Replace leaves one fragment in the tab container.
     */
    private fun replaceFragment(fragment: Fragment) {
        fragmentManagerOverview.beginTransaction().replace(R.id.layout_container_overview_kelas_belajar, fragment).commit()
    }

    private fun destroyFragment(fragment: Fragment) {
        fragmentManagerOverview.beginTransaction().remove(fragment).commit()
    }

    /**
     * Whether the dialog opens editable or read-only depends on haveReview.
     */
    override fun addUlasan(fragment: OverviewKelasFlowFragment) {
        showDialogReviewKelas(haveReview)
    }

    //forum logic
    override fun showBottomForum(fragment: ListForumInFlowFragment, item: ForumDao) {
        // The reference is kept so closeBottomForum can dismiss this instance. A later open
        // overwrites it.
        forumDetailBottom = DetailForumFragment.newInstance(item)
        forumDetailBottom.show(supportFragmentManager, "Forum Detail Fragment")
    }

    override fun closeBottomForum(fragment: DetailForumFragment) {
        forumDetailBottom.dismiss()
    }

    /**
     * After a successful question post, a fresh forum list is put in the tab container so the list
     * can show the new entry. This is skipped while finishing.
     */
    override fun resultPostForum() {
        if (!isFinishing) {
            DialogFactory.createDialogSuccess(getContext(), "Kirim Pertanyaan", "Berhasil mengirim pertanyaan").show()
            destroyFragment(ListForumInFlowFragment())
            replaceFragment(ListForumInFlowFragment())
        }
    }

    /**
     * Builds the question dialog. The dialog is shown before its user fields are filled, and the
     * avatar loads only when present.
     */
    private fun showDialogAddQuestion() {
        val dialog = Dialog(this)
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_question)
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val etTitle: EditText = dialog.findViewById(R.id.et_title_add_question_dialog)
        val etDesc: EditText = dialog.findViewById(R.id.et_desc_add_question_dialog)
        val btnSubmit: TextView = dialog.findViewById(R.id.tv_submit_post_question)
        val btnCancel: TextView = dialog.findViewById(R.id.tv_cancel_post_question)

        val tvUser: TextView = dialog.findViewById(R.id.tv_user_post_forum_dialog)
        val tvJob: TextView = dialog.findViewById(R.id.tv_job_post_forum_dialog)
        val ivUser: CircleImageView = dialog.findViewById(R.id.iv_user_post_forum_dialog)

        dialog.setCancelable(true)

        dialog.show()

        tvUser.text = userDao?.displayName
        tvJob.text = userDao?.position



        userDao?.image?.avatar?.let {
            ivUser.loadImageFromUrlCircleKelaskita(it)
        }

        btnSubmit.setOnClickListener {
            val title = etTitle.text.toString().trim()
            val desc = etDesc.text.toString().trim()
            // Either field is enough. For example, a title of spaces with description "abc" still
            // posts. The params take description first, then title.
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(desc)) {
                dialog.dismiss()
                val params = PostForumKelasM(desc, title, idKelas)
                presenter.postForumInKelas(params)
            }
        }
        btnCancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * The layout inflated for this screen, whose views the synthetic import refers to.
     */
    override fun layoutId(): Int {
        return R.layout.activity_kelas_belajar
    }

    override fun resultGetQuizDetail() {

    }


}
