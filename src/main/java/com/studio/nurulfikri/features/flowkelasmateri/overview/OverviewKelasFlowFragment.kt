/*
 * Shows the overview section of a class detail screen, built from a KelasDetailDao and a forum
 * list passed in as fragment arguments. newInstance packs both as parcelables. onViewCreated
 * unpacks them into detailResponse and listForum, hides the forum card, wires the click handlers
 * and then calls init. init fills the description, review and participant sections from
 * detailResponse; the review and participant sections each copy at most four entries into a
 * fragment-held list and place a freshly built ExpandableHeightListView in their container. The
 * links to the full participant and forum lists open ContainerFragmentActivity, and the
 * give-review link hands off to the host activity through KelasBelajarListener, which is picked up
 * in onAttach.
 */
package com.studio.nurulfikri.features.flowkelasmateri.overview

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.data.model.ForumListResponseDao
import com.studio.nurulfikri.data.model.KelasDetailDao
import com.studio.nurulfikri.data.model.ProgressBelajarDao
import com.studio.nurulfikri.data.model.ReviewDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.common.ExpandableHeightListView
import com.studio.nurulfikri.features.containerfragment.ContainerFragmentActivity
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarListener
import com.studio.nurulfikri.features.forum.detailforum.ForumDetailActivity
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

class OverviewKelasFlowFragment : BaseMvpFragment(){

    /**
     * Set in onAttach only when the host context implements KelasBelajarListener; otherwise it
     * stays null and tapping the give-review link does nothing.
     */
    var listener : KelasBelajarListener? = null

    /**
     * These are assigned inside the matching show method each time it runs, so they are only
     * initialized once that section has had non-empty data.
     */
    private lateinit var heightListReview: ExpandableHeightListView
    private lateinit var heightListParticipant: ExpandableHeightListView
    private lateinit var heightListForum: ExpandableHeightListView

    private lateinit var reviewAdapter: ReviewExpandAdapter
    private lateinit var participantAdapter: ParticipantExpandAdapter
    private lateinit var forumAdapter: ForumExpandAdapter

    /**
     * Filled from the "detail" argument in onViewCreated; every section reads it through safe
     * calls, so a missing argument leaves those sections unfilled rather than failing.
     */
    private var detailResponse : KelasDetailDao? = null
    /**
     * These hold the rows handed to the adapters and are cleared before each refill, so building
     * the view again does not duplicate entries.
     */
    private var listReview : MutableList<ReviewDao>? = mutableListOf()
    private var listParticipant : MutableList<ProgressBelajarDao>? = mutableListOf()
    private var listForum: MutableList<ForumDao>? = mutableListOf()

    companion object {
        @JvmStatic
        fun newInstance(detailResponse : KelasDetailDao, forums: ForumListResponseDao): OverviewKelasFlowFragment {
            val bundle = Bundle().apply {
                putParcelable("detail", detailResponse)
                putParcelable("forum", forums)
            }
            return OverviewKelasFlowFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun attachView() {
    }

    override fun detachPresenter() {
    }

    override fun showErrorDialogMessage(error: String) {
    }

    override fun layoutId(): Int {
        return R.layout.content_overview_detail_kelas
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is KelasBelajarListener){
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read here rather than once, so they are applied again whenever the view is
        // recreated; listForum is cleared first so the forum entries are not appended twice.
        arguments?.getParcelable<KelasDetailDao>("detail")?.let { detailResponse = it }
        val forum = arguments?.getParcelable<ForumListResponseDao>("forum")
        listForum?.clear()
        forum?.forum?.let { listForum?.addAll(it) }

        // The forum card is hidden whatever forum data was read above.
        view.findViewById<View>(R.id.card_forum_detail_kelas).gone()
        setupButtonClick()
        init()
    }

    private fun init(){
        // The description section, including publisher name and avatar, is only filled when the
        // class text is non-null.
        detailResponse?.kelas?.text?.let {
            setupDesc(it)
        }

       detailResponse?.review?.let {
            showListReview(it)
        }

        detailResponse?.progresBelajar?.let {
            showListParticipant(it)
        }

        // The give-review link shows only while the user has no review of their own (reviewSaya is
        // null) and hides once one exists.
        if (detailResponse?.reviewSaya == null){
            view?.findViewById<TextView>(R.id.tv_give_review_detail_kelas)?.visible()
        }else{
            view?.findViewById<TextView>(R.id.tv_give_review_detail_kelas)?.gone()
        }

    }

    private fun setupButtonClick(){
        view?.findViewById<TextView>(R.id.tv_ask_detail_kelas)?.setOnClickListener {

        }

        view?.findViewById<LinearLayout>(R.id.layout_btn_expand_peserta_detail_kelas)?.setOnClickListener {
            // Both expand buttons pass ContainerFragmentActivity a string key that chooses the
            // list to show, plus the class id; when the id is null the tap has no effect.
            detailResponse?.kelas?.id?.let { idKelas ->
                ContainerFragmentActivity.startWithIdKelas(requireActivity(), "listPeserta", idKelas)
            }
        }

        view?.findViewById<LinearLayout>(R.id.layout_btn_expand_forum_detail_kelas)?.setOnClickListener {
            detailResponse?.kelas?.id?.let { idKelas ->
                ContainerFragmentActivity.startWithIdKelas(requireActivity(), "listForumInKelas", idKelas)
            }
        }

        view?.findViewById<TextView>(R.id.tv_give_review_detail_kelas)?.setOnClickListener {
            // The host activity receives this fragment and handles adding a review.
            listener?.addUlasan(this)
        }
    }

    private fun setupDesc(desc : String){
        view?.findViewById<TextView>(R.id.tv_user_detail_kelas)?.text = detailResponse?.publisher?.displayName
        view?.findViewById<TextView>(R.id.tv_job_user_detail_kelas)?.text = detailResponse?.publisher?.jabatan

        if (!requireActivity().isFinishing){
            // The chain falls back to an empty string when any link is null; the image load is
            // skipped entirely while the activity is finishing.
            val imgUser = detailResponse?.kelas?.user?.image?.avatar ?: ""
            imgUser.let { img ->
                view?.findViewById<CircleImageView>(R.id.iv_user_kelas_detail)?.loadImageFromUrlCircleKelaskita(img)
            }
        }

        // The short and the expanded text views get the same text; toggleSectionDesc only switches
        // which of the two is visible.
        detailResponse?.kelas?.text.let {
            view?.findViewById<TextView>(R.id.tv_short_desc_detail_kelas)?.text = it
        }

        detailResponse?.kelas?.text.let {
            view?.findViewById<TextView>(R.id.tv_expand_desc_detail_kelas)?.text = it
        }

        // The length check uses desc, which init takes from the same kelas.text. Example: a
        // 119-character description hides the expand button, and one of 120 characters shows it.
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
        // The boolean returned by toggleArrow for the arrow view picks the branch: true expands
        // the full text, false collapses back to the short one.
        if (toggleArrow(view?.findViewById(R.id.btn_toggle_desc_detail_kelas)!!)) {
            view?.findViewById<TextView>(R.id.tv_short_desc_detail_kelas)?.gone()

            ViewAnimationExpand.expand(view?.findViewById<RelativeLayout>(R.id.layout_expand_desc_detail_kelas)!!, object : ViewAnimationExpand.AnimListener {
                // The scroll and the label change run in onFinish, so they happen only after the
                // expand animation has completed.
                override fun onFinish() {
                    view?.findViewById<NestedScrollView>(R.id.nested_scroll_overview_detail_kelas)?.nestedScrollTo(view?.findViewById<RelativeLayout>(R.id.layout_expand_desc_detail_kelas)!!)

                    view?.findViewById<TextView>(R.id.tv_toggle_desc_detail_kelas)?.text = "Tutup"
                }
            })

        } else {
            // When collapsing, the short text reappears before the collapse animation starts, and
            // the label returns to the look_more string straight away rather than after the
            // animation.
            view?.findViewById<TextView>(R.id.tv_short_desc_detail_kelas)?.visible()

            ViewAnimationExpand.collapse(view?.findViewById(R.id.layout_expand_desc_detail_kelas)!!)

            view?.findViewById<TextView>(R.id.tv_toggle_desc_detail_kelas)?.text = getString(R.string.look_more)
        }
    }

    private fun showListReview(reviews : List<ReviewDao>){
        if (!requireActivity().isFinishing) {
            if (reviews.isNotEmpty()) {

                val reviewSizeResponse = reviews.size

                view?.findViewById<View>(R.id.card_ulasan_detail_kelas)?.visible()

                // longer lists are cut to their first four entries; the list is emptied first, as
                // this fragment may get a new view and come here again
                listReview?.clear()
                // Example: 3 reviews fall in 0..3 and are all added; 6 reviews go to the else
                // branch and only reviews[0] to reviews[3] are kept. A size of 0 never gets here
                // because of the isNotEmpty check.
                if (reviewSizeResponse in 0..3) {
                    listReview?.addAll(reviews)
                }else{
                    listReview?.add(0, reviews[0])
                    listReview?.add(1, reviews[1])
                    listReview?.add(2, reviews[2])
                    listReview?.add(3, reviews[3])
                }

                // Each call builds a new list view and adapter; the container is emptied before
                // the new list is added, so only one list is ever shown.
                heightListReview = ExpandableHeightListView(requireActivity())
                reviewAdapter = ReviewExpandAdapter(requireActivity())

                listReview?.let { reviewAdapter.setData(it) }
                heightListReview.adapter = reviewAdapter

                heightListReview.isExpanded = true
                heightListReview.divider = null
                heightListReview.setOnItemClickListener { _, _, _, _ ->

                }

               view?.findViewById<LinearLayout>(R.id.ll_review_list_item)?.removeAllViews()
                view?.findViewById<LinearLayout>(R.id.ll_review_list_item)?.addView(heightListReview)
                reviewAdapter.notifyDataSetChanged()
            }else{
               // With no reviews, the whole review card is hidden.
               view?.findViewById<View>(R.id.card_ulasan_detail_kelas)?.gone()
            }
        }
    }

    private fun showListParticipant(participant : List<ProgressBelajarDao>){
        if (!requireActivity().isFinishing) {
            if (participant.isNotEmpty()){

                val sizeList = participant.size

                // For a non-empty list, the avatar strip and expand button are shown and the
                // no-participant text is hidden; the expand button is hidden again below when
                // there are at most three participants.
                view?.findViewById<LinearLayout>(R.id.rl_list_participant)?.gone()
                view?.findViewById<ConstraintLayout>(R.id.layout_image_peserta_detail_kelas)?.visible()
                view?.findViewById<LinearLayout>(R.id.layout_btn_expand_peserta_detail_kelas)?.visible()
                view?.findViewById<TextView>(R.id.tv_no_participant)?.gone()

                // Avatars and names come from the full list passed in, not from the trimmed copy
                // built next.
                setupImagePeserta(participant)

                // longer lists are cut to their first four entries, into an emptied list
                listParticipant?.clear()
                // Example: 2 participants are both added and the expand button is hidden; 5
                // participants keep only the first four and the button stays visible.
                if (sizeList in 0..3) {
                    listParticipant?.addAll(participant)
                    view?.findViewById<LinearLayout>(R.id.layout_btn_expand_peserta_detail_kelas)?.gone()

                }else{
                    view?.findViewById<LinearLayout>(R.id.layout_btn_expand_peserta_detail_kelas)?.visible()
                    listParticipant?.add(0, participant[0])
                    listParticipant?.add(1, participant[1])
                    listParticipant?.add(2, participant[2])
                    listParticipant?.add(3, participant[3])
                }

                heightListParticipant = ExpandableHeightListView(requireContext())
                participantAdapter = ParticipantExpandAdapter(requireContext())

                listParticipant?.let { participantAdapter.setData(it) }
                heightListParticipant.adapter = participantAdapter

                heightListParticipant.isExpanded = true
                heightListParticipant.divider = null
                heightListParticipant.setOnItemClickListener { _, _, _, _ ->

                }

                // As with reviews, the container is emptied before the new list view is added, so
                // only one list is present.
                view?.findViewById<LinearLayout>(R.id.rl_list_participant)?.removeAllViews()
                view?.findViewById<LinearLayout>(R.id.rl_list_participant)?.addView(heightListParticipant)

                participantAdapter.notifyDataSetChanged()

            }else{
                // With no participants, the avatars, list and expand button are all hidden and
                // only the no-participant text is shown.
                view?.findViewById<LinearLayout>(R.id.rl_list_participant)?.gone()
                view?.findViewById<ConstraintLayout>(R.id.layout_image_peserta_detail_kelas)?.gone()
                view?.findViewById<LinearLayout>(R.id.layout_btn_expand_peserta_detail_kelas)?.gone()
                view?.findViewById<TextView>(R.id.tv_no_participant)?.visible()
            }
        }
    }

    /**
     * Requires a non-empty list, which showListParticipant guarantees; an empty list would fail on
     * participant[0].
     */
    private fun setupImagePeserta(participant : List<ProgressBelajarDao>){

        val sizeList = participant.size
        val siswaCount = detailResponse?.kelas?.siswaCount

        // Example: 1 participant gives one avatar and one name; 2 give two avatars and both names;
        // 5 give three avatars but still only the first two names. Each branch writes siswaCount
        // from the class into the same trailing sentence.
        when{
            sizeList <= 1 -> {
                participant[0].user?.image?.avatar?.let {
                    view?.findViewById<CircleImageView>(R.id.iv_peserta_detail_kelas_1)?.loadImageFromUrlCircleKelaskita(it)
                }

                view?.findViewById<TextView>(R.id.tv_names_peserta)?.text = "${participant[0].user?.displayName}"
                view?.findViewById<TextView>(R.id.tv_desc_peserta_detail_kelas)?.text = "dan ${siswaCount} orang belajar di kelas ini"
            }
            sizeList <= 2 -> {
                participant[0].user?.image?.avatar?.let {
                    view?.findViewById<CircleImageView>(R.id.iv_peserta_detail_kelas_1)?.loadImageFromUrlCircleKelaskita(it)
                }

                participant[1].user?.image?.avatar?.let {
                    view?.findViewById<CircleImageView>(R.id.iv_peserta_detail_kelas_2)?.loadImageFromUrlCircleKelaskita(it)
                }

                view?.findViewById<TextView>(R.id.tv_names_peserta)?.text = "${participant[0].user?.displayName}, ${participant[1].user?.displayName}"
                view?.findViewById<TextView>(R.id.tv_desc_peserta_detail_kelas)?.text = "dan ${siswaCount} orang belajar di kelas ini"
            }
           else -> {
                participant[0].user?.image?.avatar?.let {
                    view?.findViewById<CircleImageView>(R.id.iv_peserta_detail_kelas_1)?.loadImageFromUrlCircleKelaskita(it)
                }

                participant[1].user?.image?.avatar?.let {
                    view?.findViewById<CircleImageView>(R.id.iv_peserta_detail_kelas_2)?.loadImageFromUrlCircleKelaskita(it)
                }

                participant[2].user?.image?.avatar?.let {
                    view?.findViewById<CircleImageView>(R.id.iv_peserta_detail_kelas_3)?.loadImageFromUrlCircleKelaskita(it)
                }

                view?.findViewById<TextView>(R.id.tv_names_peserta)?.text = "${participant[0].user?.displayName}, ${participant[1].user?.displayName}"
                view?.findViewById<TextView>(R.id.tv_desc_peserta_detail_kelas)?.text = "dan ${siswaCount} orang belajar di kelas ini"
            }
        }
    }

    /**
     * Here the adapter is given listForum from onViewCreated without trimming it to four; the
     * forums parameter decides the empty or non-empty branch and is used for the tap lookup.
     */
    private fun showListForum(forums : List<ForumDao>){
        if (!requireActivity().isFinishing) {
            if (forums.isNotEmpty()) {

                view?.findViewById<LinearLayout>(R.id.rl_list_forum)?.visible()
                view?.findViewById<LinearLayout>(R.id.layout_btn_expand_forum_detail_kelas)?.visible()
                view?.findViewById<TextView>(R.id.tv_no_forum_detail_kelas)?.gone()

                heightListForum = ExpandableHeightListView(requireContext())
                forumAdapter = ForumExpandAdapter(requireContext())

                listForum?.let { forumAdapter.setData(it) }
                heightListForum.adapter = forumAdapter

                heightListForum.isExpanded = true
                heightListForum.divider = null
                // A tap opens ForumDetailActivity for the entry of forums at the tapped position.
                heightListForum.setOnItemClickListener { _, _, i, _ ->
                    ForumDetailActivity.start(requireContext(), forums[i])
                }

                view?.findViewById<LinearLayout>(R.id.rl_list_forum)?.removeAllViews()
                view?.findViewById<LinearLayout>(R.id.rl_list_forum)?.addView(heightListForum)

                forumAdapter.notifyDataSetChanged()

            }else{
                // With no forums, the list and expand button are hidden and the no-forum text is
                // shown.
                view?.findViewById<LinearLayout>(R.id.rl_list_forum)?.gone()
                view?.findViewById<LinearLayout>(R.id.layout_btn_expand_forum_detail_kelas)?.gone()
                view?.findViewById<TextView>(R.id.tv_no_forum_detail_kelas)?.visible()

            }
        }
    }
}
