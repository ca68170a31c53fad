/*
 * Shows one forum thread in a bottom sheet: its header, its comment list, and dialogs to add, edit
 * or delete comments and to edit or delete the thread. The thread arrives as a Parcelable argument
 * set by newInstance. onViewCreated reads it, loads the current user, fills the header and asks
 * the presenter for the first page of comments. Clicks and adapter callbacks become presenter
 * calls keyed by the thread or comment id, and the presenter answers through view methods such as
 * showListData, resultEditForum and resultDeleteForum. forumDetail and user are shared by every
 * dialog and by the owner check on the delete group.
 */
package com.studio.nurulfikri.features.flowkelasmateri.detailforum

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.derohimat.sweetalertdialog.SweetAlertDialog
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostCommentM
import com.studio.nurulfikri.data.local.post.PostForumM
import com.studio.nurulfikri.data.model.CommentDao
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.data.model.ForumDetailDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BaseMvpBottomSheetFragment
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarListener
import com.studio.nurulfikri.features.forum.detailforum.ListCommentAdapter
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.formateDateFromstring
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita
import com.studio.nurulfikri.util.loadImageFromUrlKelaskita
import com.studio.nurulfikri.util.visible
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject
import kotlinx.android.synthetic.main.bottom_sheet_forum_detail.view.*
import timber.log.Timber

class DetailForumFragment : BaseMvpBottomSheetFragment(), ForumDetailFragmentView {

    @Inject
    lateinit var presenter: ForumDetailFragmentPresenter

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var adapterComment: ListCommentAdapter

    /**
     * Set only when the host activity implements KelasBelajarListener; otherwise the close button
     * and a finished delete do nothing, because both reach the host through this reference.
     */
    private var listener: KelasBelajarListener? = null

    private var progressDialog: SweetAlertDialog? = null

    private var user: UserDao? = null

    private var isOnLoad = false
    private var page = 1
    private val sort = "fitured"

    /**
     * Starts as an empty ForumDao and is replaced in onViewCreated and again after a successful
     * edit; every dialog takes the thread id from here.
     */
    private var forumDetail = ForumDao()

    override fun layoutId(): Int = R.layout.bottom_sheet_forum_detail

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is ignored rather than rejected, so
        // attaching never fails here.
        if (context is KelasBelajarListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, since presenter is lateinit and reading it
        // earlier throws.
        fragmentComponent().inject(this)
        attachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or wrong argument ends in an exception, so the fragment has to be built
        // through newInstance, which stores the thread under this same key.
        forumDetail = arguments?.getParcelable("FORUM_OBJECT") ?: throw TypeCastException(
            "null cannot be cast to non-null type com.studio.nurulfikri.data.model.ForumDao"
        )
        // The adapter is set up before the presenter is asked for comments, so showListData always
        // has a live adapter to fill.
        setupRecyclerView()
        // user must be loaded before init, because init compares its username with the thread
        // author's to decide whether the delete group shows.
        user = preferencesHelper.getUser()
        init()
        // A thread without an id is still requested, with an empty string as its id.
        presenter.getListComment(forumDetail.id ?: "",page = 1)
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachPresenter() {
        presenter.detachView()
    }

    override fun onDestroy() {
        // The presenter is detached and any open progress dialog is dismissed before the view goes
        // away, so late presenter replies and the dialog window do not outlive the fragment.
        presenter.detachView()
        progressDialog?.dismiss()
        super.onDestroy()
    }

    private fun init(){
        forumDetail.user?.image?.avatar?.let { image ->
            loadImageFromUrlKelaskita(requireView().iv_user_item_forum, image)
        }
        requireView().tv_sender_item_forum.text = forumDetail.user?.displayName
        // A missing publish date is passed on as an empty string, so the date formatter always
        // gets a non-null value.
        requireView().tv_created_item_forum.text = (forumDetail.pubDate ?: "").formateDateFromstring()
        requireView().tv_title_item_forum.text = forumDetail.title
        requireView().tv_desc_item_forum.text = forumDetail.text
        val countReply = forumDetail.commentCount.toString()
        // The header count starts from the thread's own commentCount; showListData later
        // overwrites it with the size of the loaded list.
        requireView().tv_count_reply_item_forum.text = "$countReply Balasan"

        // this logic for checking  user show a button delete or not
        if (forumDetail.user?.username == user?.username) {
            requireView().group_delete_forum.visible()
        } else {
            requireView().group_delete_forum.gone()
        }

        requireView().iv_close_bottom_forum_detail.setOnClickListener {
            listener?.closeBottomForum(this@DetailForumFragment)
        }

        // Tapping the text field only forwards the tap to the post button, so both open the same
        // add-comment dialog.
        requireView().et_forum_detail_fragment.setOnClickListener {
            requireView().tv_post_forum_detail_fragment.performClick()
        }

        requireView().tv_post_forum_detail_fragment.setOnClickListener {
            showDialogAddComment()
        }

        requireView().tv_delete_forum.setOnClickListener {
            val contentMessage = getString(R.string.warning_delete)
            val dialog = DialogFactory.createWarningDialog(
                requireContext(),
                title = "Hapus",
                message = contentMessage,
                positiveButton = "Ya",
                negativeButton = "Batal",
                listener = SweetAlertDialog.OnSweetClickListener { sweet ->
                    sweet.dismissWithAnimation()
                    // The delete request runs only from the dialog's positive button; the result
                    // arrives later in resultDeleteForum.
                    presenter.deleteForum(forumDetail.id ?: "")
                })
            dialog.show()
        }

        requireView().tv_edit_forum.setOnClickListener {
            showDialogEditForum(forumDetail)
        }
    }

    private fun setupRecyclerView() {
        // Replaces the injected adapter with one built from this fragment's context, so the three
        // listeners below are set on the instance the list actually shows.
        adapterComment = ListCommentAdapter(requireContext(), preferencesHelper)
        val recyclerView = requireView().rv_comment_forum_fragment
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapterComment
        adapterComment.editComment(object : ListCommentAdapter.EditCommentL {
            override fun editComment(comment: CommentDao) {
                showDialogEditComment(comment)
            }
        })
        adapterComment.replyComment(object : ListCommentAdapter.ReplyCommentL {
            // The tapped comment is not passed on: a reply opens the same dialog as a new comment
            // and posts to the thread id.
            override fun replyComment(comment: CommentDao) {
                    showDialogAddComment()
            }
        })
        adapterComment.deleteComment(object  : ListCommentAdapter.DeleteCommentL{
            override fun deleteComment(comment: CommentDao) {
                val contentMessage = getString(R.string.warning_delete)
                // This dialog is built on the activity, while the thread-delete dialog in init
                // uses requireContext().
                val dialog = DialogFactory.createWarningDialog(
                    requireActivity(),
                    title = "Hapus",
                    message = contentMessage,
                    positiveButton = "Ya",
                    negativeButton = "Batal",
                    listener = SweetAlertDialog.OnSweetClickListener { sweet ->
                        sweet.dismissWithAnimation()
                        presenter.deleteComment(comment.id ?: "")

                    })
                dialog.show()
            }
        })
    }

    override fun showListData(data: List<CommentDao>) {
        // The reply count shows the number of loaded comments; for example, three comments give "3
        // Balasan".
        val countReply = data.size.toString()
        requireView().tv_count_reply_item_forum.text = "$countReply Balasan"
        // The list is cleared before adding, so each load replaces the shown comments instead of
        // adding to them.
        adapterComment.clear()
        adapterComment.addItems(data)
        adapterComment.notifyDataSetChanged()
    }


    override fun showError(error: Throwable) {
        // The load flag is reset before the base class handles the error, and the error is also
        // logged.
        isOnLoad = false
        super.showError(error)
        Timber.e(error)
    }

    override fun showErrorDialogMessage(error: String) {
        context?.let {
            DialogFactory.createErrorDialog(it, error).show()
        }
    }

    override fun resultDeleteForum() {
        // Closing is left to the host, which receives this fragment.
        listener?.closeBottomForum(this)
    }

    override fun resultPostComment() {
    }

    override fun resultEditComment() {
        // After an edit, page 1 is fetched again, so the list and the count come from the server.
        presenter.getListComment(forumDetail.id ?: "",page = 1)
    }

    /**
     * This repeats the header filling of init but reads from the edited result, so fields missing
     * from data.forum show as blank; it keeps the edited thread, so a later edit dialog opens with
     * the new title and text.
     */
    override fun resultEditForum(data: ForumDetailDao) {
        // forumDetail is only replaced when the result carries a thread, so a later edit dialog
        // never loses its id.
        data.forum?.let { forumDetail = it }
        data.forum?.user?.image?.avatar?.let { image ->
            loadImageFromUrlKelaskita(requireView().iv_user_item_forum, image)
        }
        requireView().tv_sender_item_forum.text = data.forum?.user?.displayName
        requireView().tv_created_item_forum.text = (data.forum?.pubDate ?: "").formateDateFromstring()
        requireView().tv_title_item_forum.text = data.forum?.title
        requireView().tv_desc_item_forum.text = data.forum?.text
        val countReply = data.forum?.commentCount.toString()
        requireView().tv_count_reply_item_forum.text = "$countReply Balasan"

        // this logic for checking  user show a button delete or not
        if (data.forum?.user?.username == user?.username) {
            requireView().group_delete_forum.visible()
        } else {
            requireView().group_delete_forum.gone()
        }
    }

    private fun showDialogEditComment(item: CommentDao) {
        // The dialog takes 95% of the screen width; on a 1080 px wide screen that is 1080 × 0.95 =
        // 1026 px.
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_edit_comment)
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        val nameUser: TextView = dialog.findViewById(R.id.tv_user_post_comment)
        val jobUser: TextView = dialog.findViewById(R.id.tv_job_post_comment)
        val avatarImg: CircleImageView = dialog.findViewById(R.id.iv_user_post_comment)
        val descComment: EditText = dialog.findViewById(R.id.et_desc_comment)
        val cancel: TextView = dialog.findViewById(R.id.tv_cancel_post_comment)
        val submitComment: TextView = dialog.findViewById(R.id.tv_submit_comment)
        nameUser.text = user?.displayName
        jobUser.text = user?.position
        // The field is filled with the current text, so the user edits the comment instead of
        // retyping it.
        descComment.setText(item.text)
        // The avatar is not loaded while the activity is finishing; the dialog is still shown.
        if (!requireActivity().isFinishing) {
            user?.image?.avatar?.let { image ->
                loadImageFromUrlCircleKelaskita(avatarImg, image)
            }
        }
        dialog.setCancelable(true)
        dialog.show()
        cancel.setOnClickListener {
            dialog.dismiss()
        }

        submitComment.setOnClickListener {
            val desc = descComment.text.toString().trim()
            val dataComment = PostCommentM(text = desc)
            // Text is trimmed first, so input of only spaces becomes empty; the dialog then closes
            // without sending anything.
            if (desc.isNotEmpty()) {
                presenter.editComment(item.id ?: "", dataComment)
            }
            dialog.dismiss()
        }
    }

    private fun showDialogAddComment() {
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The add dialog reuses the edit-comment layout but leaves the text field empty.
        dialog.setContentView(R.layout.dialog_edit_comment)
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        val nameUser: TextView = dialog.findViewById(R.id.tv_user_post_comment)
        val jobUser: TextView = dialog.findViewById(R.id.tv_job_post_comment)
        val avatarImg: CircleImageView = dialog.findViewById(R.id.iv_user_post_comment)
        val descComment: EditText = dialog.findViewById(R.id.et_desc_comment)
        val cancel: TextView = dialog.findViewById(R.id.tv_cancel_post_comment)
        val submitComment: TextView = dialog.findViewById(R.id.tv_submit_comment)
        nameUser.text = user?.displayName
        jobUser.text = user?.position
        if (!requireActivity().isFinishing) {
            user?.image?.avatar?.let { image ->
                loadImageFromUrlCircleKelaskita(avatarImg, image)
            }
        }
        dialog.setCancelable(true)
        dialog.show()
        cancel.setOnClickListener {
            dialog.dismiss()
        }

        submitComment.setOnClickListener {
            val desc = descComment.text.toString().trim()
            val dataComment = PostCommentM(text = desc)
            if (desc.isNotEmpty()) {
                // New comments are always sent against the thread id held in forumDetail.
                presenter.postComment(forumDetail.id ?: "", dataComment)
            }
            dialog.dismiss()
        }
    }

    override fun showProgress(show: Boolean, message: String) {
        // Nothing happens while the activity is finishing. Each show builds a new progress dialog
        // and stores it, and hide dismisses the stored one.
        if (!requireActivity().isFinishing) {
            if (show) {
                progressDialog = DialogFactory.createProgressDialog(requireActivity(), message)
                progressDialog?.show()
            } else {
                progressDialog?.dismiss()
            }
        }
    }

    private fun showDialogEditForum(item: ForumDao) {
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_edit_forum)
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        val nameUser: TextView = dialog.findViewById(R.id.tv_user_post_forum)
        val jobUser: TextView = dialog.findViewById(R.id.tv_job_post_forum)
        val avatarImg: CircleImageView = dialog.findViewById(R.id.iv_user_post_forum)
        val titleForum: EditText = dialog.findViewById(R.id.et_title_forum)
        val descForum: EditText = dialog.findViewById(R.id.et_desc_forum)
        val cancel: TextView = dialog.findViewById(R.id.tv_cancel_post_forum)
        val submitForum: TextView = dialog.findViewById(R.id.tv_submit_forum)
        nameUser.text = user?.displayName
        jobUser.text = user?.position
        // Title and text start from the passed thread, which after an edit is the updated
        // forumDetail.
        titleForum.setText(item.title)
        descForum.setText(item.text)
        if (!requireActivity().isFinishing) {
            user?.image?.avatar?.let { image ->
                loadImageFromUrlCircleKelaskita(avatarImg, image)
            }
        }
        dialog.setCancelable(true)
        dialog.show()
        cancel.setOnClickListener {
            dialog.dismiss()
        }

        submitForum.setOnClickListener {
            val desc = descForum.text.toString().trim()
            val judul = titleForum.text.toString().trim()
            val dataForum = PostForumM(text = desc, title = judul)
            // Both fields must be non-empty after trimming; if either is blank, the dialog closes
            // and nothing is sent.
            if (desc.isNotEmpty() && judul.isNotEmpty()) {
                presenter.editForum(item.id ?: "", dataForum)
            }
            dialog.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(forum: ForumDao): DetailForumFragment {
            val fragment = DetailForumFragment()
            val bundle = Bundle()
            // ForumDao is stored as a Parcelable under the key that onViewCreated reads back.
            bundle.putParcelable("FORUM_OBJECT", forum)
            fragment.arguments = bundle
            return fragment
        }
    }
}
