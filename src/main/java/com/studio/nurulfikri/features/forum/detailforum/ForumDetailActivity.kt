/*
 * Shows one forum thread with its comments, and lets the user post and manage comments and edit or
 * delete the thread. start() passes the thread as an extra. onCreate reads the signed-in user and
 * the thread, asks the presenter for the first page of comments, and then draws the header and
 * wires the list and the clicks. The presenter answers through the ForumDetailView callbacks: the
 * list is filled, the input is cleared, comments are reloaded, the header is redrawn, or the
 * screen is closed. The fields user and forumDetail feed the header, the ownership check and both
 * edit dialogs.
 */
package com.studio.nurulfikri.features.forum.detailforum

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.PostCommentM
import com.studio.nurulfikri.data.local.post.PostForumM
import com.studio.nurulfikri.data.model.CommentDao
import com.studio.nurulfikri.data.model.ForumDao
import com.studio.nurulfikri.data.model.ForumDetailDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.formateDateFromstring
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.hideKeyboard
import com.studio.nurulfikri.util.loadImageFromUrlCircleKelaskita
import com.studio.nurulfikri.util.loadImageFromUrlKelaskita
import com.studio.nurulfikri.util.setSystemBarColor
import com.studio.nurulfikri.util.showKeyboard
import com.studio.nurulfikri.util.visible

import com.derohimat.sweetalertdialog.SweetAlertDialog

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_forum_detail.*

import org.jetbrains.anko.startActivity

class ForumDetailActivity : BaseMvpActivity(), ForumDetailView {

    @Inject lateinit var presenter: ForumDetailPresenter
    @Inject lateinit var adapterComment: ListCommentAdapter
    @Inject lateinit var preferences : PreferencesHelper
    /**
     * Signed-in user read from preferences in onCreate; null when none is stored, which blanks the
     * dialog name and job fields.
     */
    private var user : UserDao? = null
    /**
     * Thread on screen; it starts empty and is replaced from the intent in onCreate and again
     * after a successful edit.
     */
    private var forumDetail: ForumDao = ForumDao()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, since the lines below use presenter and preferences.
        activityComponent().inject(this)
        attachView()
        user = preferences.getUser()

        toolbar.run {
            initToolbar(this,"")
            showHome(true)
            setSystemBarColor(this@ForumDetailActivity,R.color.toolbarColor)
        }
        // Expects the thread under FORUM_OBJECT, which start() puts there.
        forumDetail = intent.getParcelableExtra(FORUM_OBJECT)
        // Loads page 1 only; a thread without an id is requested with an empty id.
        presenter.getListComment(forumDetail.id ?: "",1)
        init()


    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    /**
     * Replaces the whole list with the fetched page and sets the reply count from the forum's total
     * number of comments, or from the number received when the server sends no total.
     */
    override fun showListData(data: List<CommentDao>, count: Int?) {
        // With count 12 and five items this shows "12 Balasan"; with a null count it shows "5
        // Balasan".
        tv_count_reply_item_forum.text = "${count ?: data.size} Balasan"
        adapterComment.run {
            clear()
            addItems(data)
            notifyDataSetChanged()
        }
    }

    /**
     * Only clears the input after a post; this class does not reload the list here.
     */
    override fun resultPostComment() {
        et_forum_detail.setText("")
    }

    private fun init(){
        forumDetail.user?.image?.avatar?.let {
            iv_user_item_forum.loadImageFromUrlKelaskita(it)
        }
        tv_sender_item_forum.text = forumDetail.user?.displayName
        tv_created_item_forum.text = (forumDetail.pubDate ?: "").formateDateFromstring()
        tv_title_item_forum.text = forumDetail.title
        tv_desc_item_forum.text = forumDetail.text
        tv_count_reply_item_forum.text = "${forumDetail.commentCount} Balasan"
        // Edit and delete controls appear only when the thread author's username matches the
        // stored user's; under Kotlin equality two nulls also count as a match.
        if (forumDetail.user?.username == user?.username){
            group_delete_forum.visible()

        }else{
            group_delete_forum.gone()
        }

        // setupRv must run before setupClick, because setupRv swaps in a new adapter and the
        // listeners have to be registered on that instance.
        setupRv()
        setupClick()

    }

    private fun setupRv(){
        // Replaces the injected adapter, so later calls to adapterComment, including showListData,
        // reach this instance.
        adapterComment = ListCommentAdapter(context,preferences)
        rv_comment_forum.run {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterComment
        }
    }

    private fun setupClick(){
        tv_post_forum_detail.setOnClickListener {
            val descTrim = et_forum_detail.text.toString().trim()
            // Blank or whitespace-only input never reaches the presenter; the user sees an error
            // instead.
            if (descTrim.isNotEmpty()) {
                val postComment = PostCommentM(descTrim)
                hideKeyboard()
                presenter.postComment(forumDetail.id ?: "", postComment)
            }else
                showError(Throwable("Inputan masih kosong"))
        }

        adapterComment.editComment(object : ListCommentAdapter.EditCommentL {
            override fun editComment(comment: CommentDao) {
                showDialogEditComment(comment)
            }
        })

        adapterComment.replyComment(object : ListCommentAdapter.ReplyCommentL {
            override fun replyComment(comment: CommentDao) {
                // Only focuses the input and opens the keyboard; the reply is posted as an
                // ordinary comment without a link to the chosen comment.
                et_forum_detail.requestFocus()
                et_forum_detail.showKeyboard()
            }
        })

        adapterComment.deleteComment(object : ListCommentAdapter.DeleteCommentL {
            override fun deleteComment(comment: CommentDao) {
                // Asks for confirmation first; the delete request is sent only from the confirm
                // button.
                DialogFactory.createWarningDialog(context, "Hapus", getString(R.string.warning_delete), "Ya", "Batal",
                        SweetAlertDialog.OnSweetClickListener { dialog ->
                            dialog.dismissWithAnimation()
                            // A comment without an id is sent with an empty id.
                            presenter.deleteComment(comment.id ?: "")
                        }).show()
            }
        })

        tv_edit_forum.setOnClickListener {
            showDialogEditDiskusi(forumDetail)
        }

        tv_delete_forum.setOnClickListener {
            // Confirmation then deletion; on success resultDeleteForum closes the screen.
            DialogFactory.createWarningDialog(context, "Hapus", getString(R.string.warning_delete), "Ya", "Batal",
                    SweetAlertDialog.OnSweetClickListener { dialog ->
                        dialog.dismissWithAnimation()
                        presenter.deleteForum(forumDetail.id ?: "")
                    }).show()
        }
    }

    private fun showDialogEditComment(item : CommentDao) {
        // Dialog width is 95% of the screen, for example 1080 px gives 1026 px; the height wraps
        // its content.
        val widths = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val dialogEditComment = Dialog(context)
        dialogEditComment.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogEditComment.setContentView(R.layout.dialog_edit_comment)
        dialogEditComment.window?.setLayout(widths, ViewGroup.LayoutParams.WRAP_CONTENT)
        val userName             = dialogEditComment.findViewById(R.id.tv_user_post_comment) as TextView
        val tvJob                = dialogEditComment.findViewById(R.id.tv_job_post_comment) as TextView
        val image               = dialogEditComment.findViewById(R.id.iv_user_post_comment) as CircleImageView
        val descComment        = dialogEditComment.findViewById(R.id.et_desc_comment) as EditText
        val tvCancel             = dialogEditComment.findViewById(R.id.tv_cancel_post_comment) as TextView
        val tvSubmitComment = dialogEditComment.findViewById(R.id.tv_submit_comment) as TextView
        userName.text = user?.displayName
        tvJob.text = user?.position
        descComment.setText(item.text)
        // Skips the avatar load while the activity is finishing.
        if (!isFinishing) {
            user?.image?.avatar?.let {
                image.loadImageFromUrlCircleKelaskita(it)
            }
        }
        dialogEditComment.setCancelable(true)
        dialogEditComment.show()
        tvCancel.setOnClickListener {
            dialogEditComment.dismiss()
        }

        tvSubmitComment.setOnClickListener {
            val descTrim = descComment.text.toString().trim()
            val postCommentM = PostCommentM(descTrim)
            // An emptied comment dismisses the dialog without sending; otherwise the edit is sent,
            // and resultEditComment reloads the list.
            if (descTrim.isNotEmpty()) {
                presenter.editComment(item.id ?: "", postCommentM)
            }
            dialogEditComment.dismiss()
        }
    }

    private fun showDialogEditDiskusi(item : ForumDao) {
        // Same 95% width layout as the comment dialog.
        val widths = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_edit_forum)
        dialog.window?.setLayout(widths, ViewGroup.LayoutParams.WRAP_CONTENT)
        val userName             = dialog.findViewById(R.id.tv_user_post_forum) as TextView
        val tvJob                = dialog.findViewById(R.id.tv_job_post_forum) as TextView
        val ivImage               = dialog.findViewById(R.id.iv_user_post_forum) as CircleImageView
        val etTitle             = dialog.findViewById(R.id.et_title_forum) as EditText
        val descForum        = dialog.findViewById(R.id.et_desc_forum) as EditText
        val tvCancel             = dialog.findViewById(R.id.tv_cancel_post_forum) as TextView
        val tvPostForum = dialog.findViewById(R.id.tv_submit_forum) as TextView
        userName.text = user?.displayName
        tvJob.text = user?.position
        // Pre-filled from the thread passed in, which is forumDetail, kept current by
        // resultEditForum.
        etTitle.setText(item.title)
        descForum.setText(item.text)
        if (!isFinishing) {
            user?.image?.avatar?.let {
                ivImage.loadImageFromUrlCircleKelaskita(it)
            }
        }
        dialog.setCancelable(true)
        dialog.show()
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvPostForum.setOnClickListener {
            val descTrim = descForum.text.toString().trim()
            val title = etTitle.text.toString().trim()
            val postForum = PostForumM(descTrim,title)
            // Sends only when both title and text are non-blank; in either case the dialog closes.
            if (descTrim.isNotEmpty() && title.isNotEmpty()) {
                presenter.editForum(item.id ?: "", postForum)
            }
            dialog.dismiss()
        }

    }

    /**
     * Reloads from page 1, so the list shows only the first page again after an edit.
     */
    override fun resultEditComment() {
        presenter.getListComment(forumDetail.id ?: "",1)
    }

    /**
     * Redraws the header from the server's response in the same way as init() and keeps the edited
     * thread, so a later edit dialog opens with the new title and text.
     */
    override fun resultEditForum(data: ForumDetailDao) {
        // A response without a forum leaves forumDetail unchanged, but the header fields below are
        // still reset to blank or null values.
        data.forum?.let { forumDetail = it }
        data.forum?.user?.image?.avatar?.let {
            iv_user_item_forum.loadImageFromUrlKelaskita(it)
        }
        tv_sender_item_forum.text = data.forum?.user?.displayName
        tv_created_item_forum.text = (data.forum?.pubDate ?: "").formateDateFromstring()
        tv_title_item_forum.text = data.forum?.title
        tv_desc_item_forum.text = data.forum?.text
        // With a null forum this reads "null Balasan".
        tv_count_reply_item_forum.text = "${data.forum?.commentCount} Balasan"
        // Same ownership rule as in init(), checked against the returned author.
        if (data.forum?.user?.username == user?.username){
            group_delete_forum.visible()

        }else{
            group_delete_forum.gone()
        }
    }

    /**
     * Closes the screen once the thread is deleted.
     */
    override fun resultDeleteForum() {
        finish()
    }

    override fun layoutId(): Int {
        return R.layout.activity_forum_detail
    }

    companion object {
        private const val FORUM_OBJECT         = "FORUM_OBJECT"

        /**
         * Pairs the thread with the key that onCreate reads.
         */
        fun start(ctx: Context, forumDao: ForumDao) {
            ctx.startActivity<ForumDetailActivity>(FORUM_OBJECT to forumDao)
        }
    }
}
