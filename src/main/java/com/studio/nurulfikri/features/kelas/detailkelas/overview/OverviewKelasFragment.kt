/*
 * Renders the overview tab of a class detail screen: a description with an expandable HTML
 * version, a short list of reviews, a participant summary with avatars, and the class forum posts.
 * newInstance packs both data objects into the arguments, and onViewCreated copies them into
 * detailResponse and listForum. It then wires the buttons and calls init, which fills each section
 * from that shared state. Each list section builds a fresh ExpandableHeightListView with its
 * adapter and swaps it into a container layout. setupChromeTabs must run before init, because the
 * description web view casts customTabsIntent to a non-null value.
 */
package com.studio.nurulfikri.features.kelas.detailkelas.overview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import android.webkit.WebView
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.data.model.ForumListResponseDao
import com.studio.nurulfikri.data.model.KelasDetailDao
import com.studio.nurulfikri.data.model.ProgressBelajarDao
import com.studio.nurulfikri.data.model.ReviewDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.common.CustomWebViewClient
import com.studio.nurulfikri.features.common.ExpandableHeightListView
import com.studio.nurulfikri.features.containerfragment.ContainerFragmentActivity
import com.studio.nurulfikri.features.forum.detailforum.ForumDetailActivity
import com.studio.nurulfikri.features.kelas.DetailKelasListener
import com.studio.nurulfikri.features.kelas.detailkelas.adapter.ForumExpandAdapter
import com.studio.nurulfikri.features.kelas.detailkelas.adapter.ParticipantExpandAdapter
import com.studio.nurulfikri.features.kelas.detailkelas.adapter.ReviewExpandAdapter
import com.studio.nurulfikri.util.ViewAnimationExpand
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita
import com.studio.nurulfikri.util.nestedScrollTo
import com.studio.nurulfikri.util.toggleArrow
import com.studio.nurulfikri.util.visible
import de.hdodenhof.circleimageview.CircleImageView

class OverviewKelasFragment : BaseMvpFragment() {

    /**
     * Lateinit because each one is created only when its section has a non-empty list. Each is
     * replaced with a new instance on every call to the matching show method.
     */
    private lateinit var heightListReview: ExpandableHeightListView
    private lateinit var heightListParticipant: ExpandableHeightListView
    private lateinit var heightListForum: ExpandableHeightListView
    private lateinit var reviewAdapter: ReviewExpandAdapter
    private lateinit var participantAdapter: ParticipantExpandAdapter
    private lateinit var forumAdapter: ForumExpandAdapter

    /**
     * Set in onAttach only when the host implements DetailKelasListener. While it stays null, the
     * ask and give-review taps do nothing.
     */
    var listener: DetailKelasListener? = null

    /**
     * Built in setupChromeTabs and handed to CustomWebViewClient when the description web view is
     * configured.
     */
    private var customTabsIntent: CustomTabsIntent? = null

    /**
     * Stays null when the "detail" argument is missing. init then fills only the forum section and
     * the review-button visibility.
     */
    private var detailResponse: KelasDetailDao? = null
    /**
     * Capped copies of the incoming lists that are given to the adapters. Each is cleared before
     * it is refilled.
     */
    private val listReview = mutableListOf<ReviewDao>()
    private val listParticipant = mutableListOf<ProgressBelajarDao>()
    private val listForum = mutableListOf<ForumDao>()


    override fun layoutId(): Int {
        return R.layout.content_overview_detail_kelas
    }

    /**
     * Left empty: nothing is attached, and this fragment only renders the data passed in its
     * arguments.
     */
    override fun attachView() {

    }

    companion object {
        /**
         * The keys "detail" and "forum" must match the keys read back in onViewCreated. Both
         * objects are stored as Parcelables.
         */
        @JvmStatic
        fun newInstance(detailResponse: KelasDetailDao, forums: ForumListResponseDao) =
            OverviewKelasFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("detail", detailResponse)
                    putParcelable("forum", forums)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null instead of failing.
        if (context is DetailKelasListener)
            listener = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupChromeTabs()

        // Both reads are nullable, so a missing argument just leaves the matching state empty.
        val detail = arguments?.getParcelable("detail") as KelasDetailDao?
        val forum = arguments?.getParcelable("forum") as ForumListResponseDao?
        if (detail != null)
            detailResponse = detail
        // Cleared first so that recreating the view does not append the same forum posts a second
        // time.
        listForum.clear()
        if (forum?.forum != null)
            forum.forum?.let { listForum.addAll(it) }

        // Click handlers read detailResponse only when tapped, so wiring them before init is fine.
        // They need the view to exist, which it does here.
        setupButtonClick()

        init()
    }

    private fun setupChromeTabs() {
        val builder = CustomTabsIntent.Builder()
        // Both toolbar colors use colorPrimary. Each is skipped if the fragment has no context.
        context?.let { ContextCompat.getColor(it, R.color.colorPrimary) }?.let { builder.setToolbarColor(it) }
        context?.let { ContextCompat.getColor(it, R.color.colorPrimary) }?.let { builder.setSecondaryToolbarColor(it) }
        builder.setShowTitle(true)
        customTabsIntent = builder.build()
    }

    private fun init() {
        // Each section runs only when its data is non-null, so a null review list leaves the
        // review card's visibility untouched. The forum list always runs, so an empty one shows
        // its placeholder.
        detailResponse?.kelas?.text?.let { setupDesc(it) }
        detailResponse?.review?.let { showListReview(it) }
        detailResponse?.progresBelajar?.let { showListParticipant(it) }
        showListForum(listForum)

        // The give-review button shows only when reviewSaya is null, and is hidden once that value
        // exists.
        if (detailResponse?.reviewSaya == null) {
            view?.findViewById<TextView>(R.id.tv_give_review_detail_kelas)?.visible()
        } else {
            view?.findViewById<TextView>(R.id.tv_give_review_detail_kelas)?.gone()
        }
    }

    private fun setupButtonClick() {
        // Passes this fragment to the host so it can handle the new post.
        view?.findViewById<TextView>(R.id.tv_ask_detail_kelas)?.setOnClickListener {
            listener?.addPost(this)
        }

        view?.findViewById<LinearLayout>(R.id.layout_btn_expand_peserta_detail_kelas)?.setOnClickListener {
            // Opens the full participant list for this class. Nothing happens if kelas or its id
            // is null.
            detailResponse?.kelas?.let { item ->
                item.id?.let { id ->
                    ContainerFragmentActivity.startWithIdKelas(
                        activity as Activity,
                        "listPeserta",
                        id
                    )
                }
            }
        }
        view?.findViewById<LinearLayout>(R.id.layout_btn_expand_forum_detail_kelas)?.setOnClickListener {
            // Same route as the participant button, but with the "listForumInKelas" key.
            detailResponse?.kelas?.let { item ->
                item.id?.let { id ->
                    ContainerFragmentActivity.startWithIdKelas(
                        activity as Activity,
                        "listForumInKelas",
                        id
                    )
                }
            }
        }
        view?.findViewById<TextView>(R.id.tv_give_review_detail_kelas)?.setOnClickListener {
            listener?.addUlasan(this)
        }
    }

    /**
     * desc is kelas.text and is used here only for the length check. The avatar comes from
     * kelas.user rather than publisher, and an empty string is passed when none exists.
     */
    private fun setupDesc(desc: String) {
        view?.findViewById<TextView>(R.id.tv_user_detail_kelas)?.text =
            detailResponse?.publisher?.displayName
        view?.findViewById<TextView>(R.id.tv_job_user_detail_kelas)?.text =
            detailResponse?.publisher?.jabatan
        // Image loading is skipped while the activity is finishing.
        if (!requireActivity().isFinishing) {
            view?.findViewById<CircleImageView>(R.id.iv_user_kelas_detail)?.loadImageFromUrlCircleKelaskita(
                detailResponse?.kelas?.user?.image?.avatar ?: ""
            )
        }
        view?.findViewById<TextView>(R.id.tv_short_desc_detail_kelas)?.text =
            detailResponse?.kelas?.text
        // The short TextView shows the plain text, while the HTML version goes into the web view
        // that is revealed on expand.
        detailResponse?.kelas?.html?.let { setupWebViewTextWithCustomIntent(it) }

        // Example: an 80-character description hides the expand button, while a 200-character one
        // shows it.
        if (desc.length < 120) {
            view?.findViewById<LinearLayout>(R.id.layout_btn_expand_desc_detail_kelas)?.gone()

        } else {
            view?.findViewById<LinearLayout>(R.id.layout_btn_expand_desc_detail_kelas)?.visible()
        }

        view?.findViewById<LinearLayout>(R.id.layout_btn_expand_desc_detail_kelas)?.setOnClickListener {
            toggleSectionDesc()
        }
    }

    private fun toggleSectionDesc() {
        // The result of toggleArrow is taken as the new state: true means the section is
        // expanding.
        val isExpanded = view?.findViewById<ImageView>(R.id.btn_toggle_desc_detail_kelas)?.toggleArrow()

        if (isExpanded!!) {
            // Expanding hides the short text before the full section animates open.
            view?.findViewById<TextView>(R.id.tv_short_desc_detail_kelas)?.gone()
            view?.findViewById<RelativeLayout>(R.id.layout_expand_desc_detail_kelas)?.let {
                ViewAnimationExpand.expand(it, object : ViewAnimationExpand.AnimListener {
                    // Runs after the expand animation so the scroll targets the fully opened
                    // section, and only then switches the label.
                    override fun onFinish() {
                        view?.findViewById<NestedScrollView>(R.id.nested_scroll_overview_detail_kelas)
                            ?.nestedScrollTo(view?.findViewById<RelativeLayout>(R.id.layout_expand_desc_detail_kelas)!!)
                        view?.findViewById<TextView>(R.id.tv_toggle_desc_detail_kelas)?.text =
                            "Tutup"
                    }
                })
            }
        } else {
            // Collapsing restores the short text at once while the section animates closed.
            view?.findViewById<TextView>(R.id.tv_short_desc_detail_kelas)?.visible()
            view?.findViewById<RelativeLayout>(R.id.layout_expand_desc_detail_kelas)?.let {
                ViewAnimationExpand.collapse(
                    it
                )
            }
            view?.findViewById<TextView>(R.id.tv_toggle_desc_detail_kelas)?.text =
                getString(R.string.look_more)
        }
    }


    /**
     * Shows at most four reviews. Example: 2 reviews shows both, and 7 reviews shows the first
     * four. An empty list hides the whole review card.
     */
    private fun showListReview(reviews: List<ReviewDao>) {
        if (!requireActivity().isFinishing) {
            if (reviews.isNotEmpty()) {
                val size = reviews.size
                view?.findViewById<View>(R.id.card_ulasan_detail_kelas)?.visible()

                listReview.clear()
                // Because the list is non-empty here, this range covers sizes 1 to 3. The else
                // branch handles 4 or more and copies indices 0 to 3.
                if (size in 0..3) {
                    listReview.addAll(reviews)
                } else {
                    listReview.add(0, reviews[0])
                    listReview.add(1, reviews[1])
                    listReview.add(2, reviews[2])
                    listReview.add(3, reviews[3])
                }

                heightListReview = ExpandableHeightListView(activity as Activity)
                reviewAdapter = ReviewExpandAdapter(activity as Activity)
                reviewAdapter.setData(listReview)
                heightListReview.adapter = reviewAdapter
                heightListReview.isExpanded = true

                heightListReview.divider = null
                heightListReview.setOnItemClickListener { _, _, _, _ ->
                }
                // Old children are removed first so repeated calls do not stack several list
                // views.
                view?.findViewById<LinearLayout>(R.id.ll_review_list_item)?.removeAllViews()
                view?.findViewById<LinearLayout>(R.id.ll_review_list_item)?.addView(
                    heightListReview
                )
                reviewAdapter.notifyDataSetChanged()
            } else {
                view?.findViewById<View>(R.id.card_ulasan_detail_kelas)?.gone()
            }
        }
    }


    /**
     * A non-empty list shows the avatar strip and hides the no-participant text. An empty list
     * hides the strip, the list and the expand button, and shows the no-participant text instead.
     */
    private fun showListParticipant(participant: List<ProgressBelajarDao>) {
        if (!requireActivity().isFinishing) {
            if (participant.isNotEmpty()) {
                val size = participant.size
                view?.findViewById<LinearLayout>(R.id.rl_list_participant)?.gone()
                view?.findViewById<ConstraintLayout>(R.id.layout_image_peserta_detail_kelas)
                    ?.visible()
                view?.findViewById<LinearLayout>(R.id.layout_btn_expand_peserta_detail_kelas)
                    ?.visible()
                view?.findViewById<TextView>(R.id.tv_no_participant)?.gone()

                setupImagePeserta(participant)

                listParticipant.clear()
                // This check decides the final state of the expand button. More than 3
                // participants keeps it visible and takes the first four, while 3 or fewer hides
                // it and copies them all.
                if (size !in 0..3) {
                    view?.findViewById<LinearLayout>(R.id.layout_btn_expand_peserta_detail_kelas)
                        ?.visible()
                    listParticipant.add(0, participant[0])
                    listParticipant.add(1, participant[1])
                    listParticipant.add(2, participant[2])
                    listParticipant.add(3, participant[3])
                } else {
                    listParticipant.addAll(participant)
                    view?.findViewById<LinearLayout>(R.id.layout_btn_expand_peserta_detail_kelas)
                        ?.gone()
                }

                heightListParticipant = ExpandableHeightListView(requireContext())
                participantAdapter = ParticipantExpandAdapter(requireContext())
                participantAdapter.setData(listParticipant)
                heightListParticipant.adapter = participantAdapter
                heightListParticipant.isExpanded = true
                heightListParticipant.divider = null
                heightListParticipant.setOnItemClickListener { _, _, _, _ ->
                }
                view?.findViewById<LinearLayout>(R.id.rl_list_participant)?.removeAllViews()
                view?.findViewById<LinearLayout>(R.id.rl_list_participant)?.addView(
                    heightListParticipant
                )
                participantAdapter.notifyDataSetChanged()

            } else {
                view?.findViewById<LinearLayout>(R.id.rl_list_participant)?.gone()
                view?.findViewById<ConstraintLayout>(R.id.layout_image_peserta_detail_kelas)
                    ?.gone()
                view?.findViewById<LinearLayout>(R.id.layout_btn_expand_peserta_detail_kelas)?.gone()
                view?.findViewById<TextView>(R.id.tv_no_participant)?.visible()
            }
        }
    }

    /**
     * Chooses a layout by list size. Size 1 sets one avatar and one name, size 2 sets two of each,
     * and 3 or more sets three avatars but still only two names. Example: 5 participants with
     * siswaCount 40 sets avatars 1 to 3, lists the first two names and puts 40 in the description.
     */
    private fun setupImagePeserta(participant: List<ProgressBelajarDao>) {
        val size = participant.size
        // If siswaCount is null, the Kotlin string template prints "null" in the description.
        val countSiswa = detailResponse?.kelas?.siswaCount

        when {
            size <= 1 -> {

                // An avatar is loaded only when one exists, so otherwise the image view keeps its
                // current picture.
                participant[0].user?.image?.avatar?.let { avatar ->
                    view?.findViewById<CircleImageView>(R.id.iv_peserta_detail_kelas_1)
                        ?.loadImageFromUrlCircleKelaskita(
                            avatar
                        )
                }
                view?.findViewById<TextView>(R.id.tv_names_peserta)?.text =
                    participant[0].user?.displayName.toString()
                view?.findViewById<TextView>(R.id.tv_desc_peserta_detail_kelas)?.text =
                    "dan $countSiswa orang belajar di kelas ini"
            }


            size <= 2 -> {
                participant[0].user?.image?.avatar?.let { avatar ->
                    view?.findViewById<CircleImageView>(R.id.iv_peserta_detail_kelas_1)
                        ?.loadImageFromUrlCircleKelaskita(
                            avatar
                        )
                }
                participant[1].user?.image?.avatar?.let { avatar ->
                    view!!.findViewById<CircleImageView>(R.id.iv_peserta_detail_kelas_2)
                        .loadImageFromUrlCircleKelaskita(
                            avatar
                        )
                }
                view!!.findViewById<TextView>(R.id.tv_names_peserta).text =
                    "${participant[0].user?.displayName}, ${participant[1].user?.displayName}"
                view!!.findViewById<TextView>(R.id.tv_desc_peserta_detail_kelas).text =
                    "dan $countSiswa orang belajar di kelas ini"
            }


            else -> {
                participant[0].user?.image?.avatar?.let { avatar ->
                    view!!.findViewById<CircleImageView>(R.id.iv_peserta_detail_kelas_1)
                        .loadImageFromUrlCircleKelaskita(
                            avatar
                        )
                }
                participant[1].user?.image?.avatar?.let { avatar ->
                    view!!.findViewById<CircleImageView>(R.id.iv_peserta_detail_kelas_2)
                        .loadImageFromUrlCircleKelaskita(
                            avatar
                        )
                }
                participant[2].user?.image?.avatar?.let { avatar ->
                    view!!.findViewById<CircleImageView>(R.id.iv_peserta_detail_kelas_3)
                        .loadImageFromUrlCircleKelaskita(
                            avatar
                        )
                }
                view!!.findViewById<TextView>(R.id.tv_names_peserta).text =
                    "${participant[0].user?.displayName}, ${participant[1].user?.displayName}"
                view!!.findViewById<TextView>(R.id.tv_desc_peserta_detail_kelas)?.text =
                    "dan $countSiswa orang belajar di kelas ini"
            }
        }
    }


    /**
     * Called with listForum, so the adapter data and the forums list indexed on click are the same
     * list and positions match. An empty list hides the list and the expand button, and shows the
     * no-forum text.
     */
    private fun showListForum(forums: List<ForumDao>) {
        if (!requireActivity().isFinishing) {
            if (forums.isNotEmpty()) {
                view!!.findViewById<LinearLayout>(R.id.rl_list_forum).visible()
                view!!.findViewById<LinearLayout>(R.id.layout_btn_expand_forum_detail_kelas)
                    .visible()
                view!!.findViewById<TextView>(R.id.tv_no_forum_detail_kelas).gone()

                heightListForum = ExpandableHeightListView(requireContext())
                forumAdapter = ForumExpandAdapter(requireContext())
                forumAdapter.setData(listForum)
                heightListForum.adapter = forumAdapter
                heightListForum.isExpanded = true
                heightListForum.divider = null
                // Tapping an item opens ForumDetailActivity for the forum at that position.
                heightListForum.setOnItemClickListener { _, _, position, _ ->
                    ForumDetailActivity.start(requireContext(), forums[position])
                }
                view!!.findViewById<LinearLayout>(R.id.rl_list_forum).removeAllViews()
                view!!.findViewById<LinearLayout>(R.id.rl_list_forum).addView(heightListForum)
                forumAdapter.notifyDataSetChanged()

            } else {
                view!!.findViewById<LinearLayout>(R.id.rl_list_forum).gone()
                view!!.findViewById<LinearLayout>(R.id.layout_btn_expand_forum_detail_kelas).gone()
                view!!.findViewById<TextView>(R.id.tv_no_forum_detail_kelas).visible()
            }
        }
    }

    /**
     * Left empty: no error message is shown by this fragment.
     */
    override fun showErrorDialogMessage(error: String) {

    }

    /**
     * Left empty: there is no presenter to release.
     */
    override fun detachPresenter() {

    }


    /**
     * Wraps the HTML fragment in a full page. The head caps image width at 100%, sets the body
     * font from the app's font resources and links a stylesheet and scripts by relative path. The
     * body tag sets the text color and size.
     */
    private fun setupWebViewTextWithCustomIntent(htmlText: String) {
        val head =
            "<html><head><style>img{max-width: 100%; width:auto; height: auto;}@font-face {font-family: MyFont; src: url(\"file:///android_res/font/lato_regular.ttf\")} body {font-family: MyFont;}</style><meta name = \"viewport\" content = \"width=device-width, initial-scale=1.0, user-scalable=no\"><link href=\"html/extra.css\" type=\"text/css\" rel=\"stylesheet\"/></head>"
        val color =
            "<body style='color:#424242;font-size:14px' link='#4FC3F7', line-height:'10rem'><script type=\"text/javascript\" src=\"html/jquery_1_11_2.js\"></script><script type=\"text/javascript\" src=\"html/extra_mobile.js\"></script>"
        val footer = "</body></html>"
        val text = head + color + htmlText + footer
        // JavaScript is enabled for the bundled scripts. Both file-URL cross-access settings are
        // turned off.
        this.view?.findViewById<WebView>(R.id.wv_expand_desc_detail_kelas)?.settings
            ?.javaScriptEnabled = true
        this.view?.findViewById<WebView>(R.id.wv_expand_desc_detail_kelas)?.settings
            ?.domStorageEnabled = true
        this.view?.findViewById<WebView>(R.id.wv_expand_desc_detail_kelas)?.settings
            ?.allowFileAccessFromFileURLs = false
        this.view?.findViewById<WebView>(R.id.wv_expand_desc_detail_kelas)?.settings
            ?.allowUniversalAccessFromFileURLs = false
        view?.findViewById<WebView>(R.id.wv_expand_desc_detail_kelas)
            ?.setBackgroundColor(Color.TRANSPARENT)
        view?.findViewById<WebView>(R.id.wv_expand_desc_detail_kelas)?.isHorizontalScrollBarEnabled =
            false
        // The client gets the progress bar, the context and the tabs intent. If the context is
        // null, the web view's client is set to null.
        view?.findViewById<WebView>(R.id.wv_expand_desc_detail_kelas)?.webViewClient =
            context?.let {
                CustomWebViewClient(
                    view!!.findViewById<ProgressBar>(R.id.pb_expand_desc_detail_kelas),
                    it,
                    customTabsIntent as CustomTabsIntent
                )
            }
        view?.findViewById<WebView>(R.id.wv_expand_desc_detail_kelas)
            ?.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "UTF-8", null)
    }
}
