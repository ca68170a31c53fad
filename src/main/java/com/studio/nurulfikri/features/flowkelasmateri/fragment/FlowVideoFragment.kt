/*
 * Plays one lesson's media in an ExoPlayer view, building the address from a fixed base URL plus
 * the lesson's link and picking a progressive, HLS or DASH source from the file name. The player
 * is created and released in step with the fragment lifecycle, and releasePlayer saves the
 * position, window and play flag that initializePlayer seeks back to when it next builds a player.
 * When playback ends, the end controls appear; unless this item's position equals the last
 * position from the arguments, a six-second countdown runs and then asks the host listener to skip
 * ahead. Fullscreen toggles, reload and a resolution dialog resize or re-prepare the same player,
 * and the host learns of fullscreen changes and errors through the listener.
 */
package com.studio.nurulfikri.features.flowkelasmateri.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarListener
import com.studio.nurulfikri.util.dpToPx
import com.studio.nurulfikri.util.gone
import com.studio.nurulfikri.util.visible
import kotlinx.android.synthetic.main.fragment_flow_video.*

class FlowVideoFragment : BaseMvpFragment() {

    // Assigned only in onViewCreated when the arguments carry a parcelable under MATERI_DAO.
    // initializePlayer and the click handlers read it, so a fragment built without that argument
    // throws when the player starts.
    private lateinit var materiDao: MateriDao

    // Position of this item and the last position; onPlayerStateChanged compares them with != to
    // choose between the countdown and the finish screen.
    private var noVideoList: Int? = 0
    private var maxNoCourse: Int? = 0
    private var titleNext: String? = ""

    private var trackSelector: DefaultTrackSelector? = null
    private var player: SimpleExoPlayer? = null
    var listener: KelasBelajarListener? = null

    // Countdown length in seconds, used both as the progress bar maximum and, times 1000, as the
    // timer duration in milliseconds.
    private var timeCountDown: Long = 6
    private var countDownTimerVideo: CountDownTimerVideo? = null

    // Playback state kept across player instances: releasePlayer writes these, and
    // initializePlayer applies them to each new player.
    private var playWhenReady = true
    private var currentWindow = 0
    private var playbackPosition: Long = 0


    // The listener is set only when the host context implements KelasBelajarListener. Otherwise it
    // stays null and every listener call in this class does nothing.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is KelasBelajarListener) {
            listener = context
        }
    }

    override fun attachView() {

    }

    override fun detachPresenter() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val materi: MateriDao? = arguments?.getParcelable(MATERI_DAO)
        titleNext = arguments?.getString(TITLE_NEXT_VIDEO)
        noVideoList = arguments?.getInt(POSITION_MATERI, 0)
        maxNoCourse = arguments?.getInt(LAST_MATERI, 0)
        if (materi != null) {
            materiDao = materi
            if (materiDao.extraData?.converted == true) {
                iv_settings_exo.visible()
            } else {
                iv_settings_exo.gone()
            }
        }
        setupClick()
        // Bar maximum and secondary progress both equal 6, so the secondary track is shown full
        // while the countdown fills the primary progress downward from onTick.
        pb_count_timer_video.max = timeCountDown.toInt()
        pb_count_timer_video.secondaryProgress = timeCountDown.toInt()
        pb_count_timer_video.progress = 0

    }

    override fun onStart() {
        super.onStart()
        // On API above 23 the player lives from onStart to onStop; on 23 and below it lives from
        // onResume to onPause. onPause and onStop release it under the same split.
        if (Util.SDK_INT > 23) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Also builds the player on newer APIs when onStart left none, for example after an
        // earlier release. initializePlayer itself skips creation when a player already exists.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    override fun onDestroy() {
        // Cancelling here keeps a running countdown from calling skipMateri after the fragment is
        // destroyed.
        countDownTimerVideo?.cancel()
        super.onDestroy()
    }

    private fun initializePlayer() {
        // A new player is built only when none exists. Seeking to the saved window and position
        // puts a recreated player back where releasePlayer left off; on the first start this means
        // window 0 at 0 ms.
        if (player == null) {
            val rendererFactory = DefaultRenderersFactory(requireContext())
            trackSelector = DefaultTrackSelector()
            val loadControl = DefaultLoadControl()

            //Build Player
            player = ExoPlayerFactory.newSimpleInstance(requireContext(), rendererFactory, trackSelector, loadControl)
            player_video_flow.setPlayer(player)

            player?.playWhenReady = playWhenReady
            player?.seekTo(currentWindow, playbackPosition)
        }

        val uri = Uri.parse("https://learning-portal.example/media/" + materiDao.link)
        val mediaSource: MediaSource = buildMediaSource(uri)

        // resetPosition false keeps the position restored by seekTo above; resetState false keeps
        // the playlist and track state.
        player?.prepare(mediaSource, false, false)

        // The listener is added on every call, alongside the media source preparation that follows
        // creation.
        player?.addListener(object : Player.EventListener {

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        layout_button_custom_video_end.visible()
                        layout_button_custom_video_normal.gone()
                        // For example, position 2 with last 5 starts the countdown and shows the
                        // next title, while position 5 with last 5 shows Finish and hides the
                        // countdown. If neither argument was stored, both default to 0 and the
                        // finish branch runs.
                        if (noVideoList != maxNoCourse) {
                            countDownTimerVideo = CountDownTimerVideo()
                            countDownTimerVideo?.start()
                            tv_up_next_video.text = requireContext().getString(R.string.materi_selanjutnya)
                            tv_title_up_next_video.text = titleNext
                            layout_count_down_video.visible()
                        } else {
                            tv_up_next_video.text = "Finish"
                            tv_title_up_next_video.text = ""
                            layout_count_down_video.gone()
                        }
                    }

                    // Buffering hides the end controls again, which restores the normal controls
                    // after a reload or a source change.
                    Player.STATE_BUFFERING -> {
                        layout_button_custom_video_end.gone()
                        layout_button_custom_video_normal.visible()
                    }

                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                // Errors go to the host with this fragment, using an empty string when the
                // exception has no message.
                listener?.showErrorVideo(this@FlowVideoFragment, error?.message ?: "")
            }
        })
    }

    // Saves the state before release so the next initializePlayer can restore it. Setting player
    // to null is what lets initializePlayer and onResume build a fresh instance.
    private fun releasePlayer() {
        player?.let {
            playbackPosition = it.currentPosition
            currentWindow = it.currentWindowIndex
            playWhenReady = it.playWhenReady
            it.release()
            player = null
        }
    }


    // Picks the source type with contains on the last path segment, checked in order: a segment
    // with mp4 or mp3 gets a progressive extractor source, one with m3u8 gets HLS, and anything
    // else, for example manifest.mpd, falls through to DASH. The segment must be present, because
    // of the non-null assertion.
    fun buildMediaSource(uri: Uri): MediaSource {
        return when {
            uri.lastPathSegment!!.contains("mp4") -> ExtractorMediaSource.Factory(DefaultHttpDataSourceFactory("exoplayer-codelab")).createMediaSource(uri)
            uri.lastPathSegment!!.contains("mp3") -> ExtractorMediaSource.Factory(DefaultHttpDataSourceFactory("exoplayer-codelab")).createMediaSource(uri)
            uri.lastPathSegment!!.contains("m3u8") -> HlsMediaSource.Factory(DefaultHttpDataSourceFactory("exoplayer-codelab")).createMediaSource(uri)
            else -> {
                // DASH chunks are fetched through a data source that has a bandwidth meter, while
                // the manifest uses the plain factory.
                val chunkSourceFactory = DefaultDashChunkSource.Factory(DefaultHttpDataSourceFactory("ua", DefaultBandwidthMeter()))
                DashMediaSource.Factory(chunkSourceFactory, DefaultHttpDataSourceFactory("exoplayer-codelab")).createMediaSource(uri)
            }
        }
    }


    // Landscape variant. It includes SYSTEM_UI_FLAG_FULLSCREEN, so the status bar is hidden as
    // well as the navigation bar.
    private fun hideSystemUiFullScreen() {
        player_video_flow.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    // Portrait variant. It differs from the landscape set only by omitting
    // SYSTEM_UI_FLAG_FULLSCREEN, so the status bar stays visible.
    private fun hideSystemUi() {
        player_video_flow.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reads the orientation from the fragment's current resources, not from newConfig.
        val currentOrientation = resources.configuration.orientation
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUiFullScreen()
        } else {
            hideSystemUi()
        }
    }


    private fun setupClick() {
        iv_fullscreen_exo.setOnClickListener {
            iv_exit_fullscreen_exo.visible()
            iv_fullscreen_exo.gone()

            // Entering fullscreen makes the player view match its parent in both directions. The
            // matching exit handler restores a height of 200 dp.
            val params = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            player_video_flow.layoutParams = params
            listener?.enterFullscreenVideo(this)
        }

        iv_exit_fullscreen_exo.setOnClickListener {
            iv_exit_fullscreen_exo.gone()
            iv_fullscreen_exo.visible()

            val params = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(requireContext(), 200))
            player_video_flow.layoutParams = params
            listener?.exitFullscreenVideo(this)
        }

        // The same fullscreen pair, repeated for the buttons shown in the end-of-video control
        // layout.
        iv_fullscreen_exo_control_end.setOnClickListener {
            iv_exit_fullscreen_exo_control_end.visible()
            iv_fullscreen_exo_control_end.gone()

            val params = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            player_video_flow.layoutParams = params
            listener?.enterFullscreenVideo(this)
        }

        iv_exit_fullscreen_exo_control_end.setOnClickListener {
            iv_exit_fullscreen_exo_control_end.gone()
            iv_fullscreen_exo_control_end.visible()

            val params = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(requireContext(), 200))
            player_video_flow.layoutParams = params
            listener?.exitFullscreenVideo(this)
        }

        iv_reload_video.setOnClickListener {
            countDownTimerVideo?.cancel()
            val uri = Uri.parse("https://learning-portal.example/media/" + materiDao.link)
            val mediaSource: MediaSource = buildMediaSource(uri)
            // Passing true for resetPosition and resetState restarts the current lesson from the
            // beginning, unlike the resolution choices below.
            player?.prepare(mediaSource, true, true)
        }

        // Tapping the countdown skips ahead at once; cancelling first keeps onFinish from calling
        // skipMateri a second time.
        layout_count_down_video.setOnClickListener {
            countDownTimerVideo?.cancel()
            listener?.skipMateri(this)
        }

        // The button is shown only when the lesson's extra data is marked converted.
        iv_settings_exo.setOnClickListener {
            val buildDefault = AlertDialog.Builder(context)
            buildDefault.setTitle("Pilih Resolusi Video").setCancelable(true)
                    .setItems(R.array.array_video_resolution, DialogInterface.OnClickListener { di, i ->
                        when (i) {
                            // Item 0 loads the 320 variant and item 1 the 480 variant; any other
                            // item reloads the default link. Each choice keeps the current
                            // position, since both reset flags are false.
                            0 -> {
                                val uri = Uri.parse("https://learning-portal.example/media/" + materiDao.extraData?.video320)
                                val mediaSource: MediaSource = buildMediaSource(uri)
                                player?.prepare(mediaSource, false, false)
                            }

                            1 -> {
                                val uri = Uri.parse("https://learning-portal.example/media/" + materiDao.extraData?.video480)
                                val mediaSource: MediaSource = buildMediaSource(uri)
                                player?.prepare(mediaSource, false, false)
                            }

                            else -> {
                                val uri = Uri.parse("https://learning-portal.example/media/" + materiDao.link)
                                val mediaSource: MediaSource = buildMediaSource(uri)
                                player?.prepare(mediaSource, false, false)
                            }

                        }
                    })
            buildDefault.create().show()
        }
    }


    override fun layoutId(): Int = R.layout.fragment_flow_video

    override fun showErrorDialogMessage(error: String) {

    }


    // Counts down timeCountDown seconds with a tick every 1000 ms, then asks the host to move to
    // the next item.
    private inner class CountDownTimerVideo : CountDownTimer(timeCountDown * 1000, 1000) {
        override fun onFinish() {
            countDownTimerVideo?.cancel()
            listener?.skipMateri(this@FlowVideoFragment)
        }

        override fun onTick(millisUntilFinished: Long) {
            val time = millisUntilFinished.toInt()
            // Integer division turns the remaining milliseconds into whole seconds, for example
            // 5400 becomes 5.
            pb_count_timer_video.progress = time / 1000
        }
    }

    companion object {
        private const val MATERI_DAO = "MATERI_DAO"
        private const val TITLE_NEXT_VIDEO = "TITLE_NEXT_VIDEO"
        private const val LAST_MATERI = "LAST_MATERI"
        private const val POSITION_MATERI = "POSITION_MATERI"

        /**
         * Bundles the lesson, next title and both positions as fragment arguments, which
         * onViewCreated reads back under the same keys.
         */
        @JvmStatic
        fun newInstance(materi: MateriDao, titleNext: String, position: Int, maxCourse: Int) =
                FlowVideoFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(MATERI_DAO, materi)
                        putString(TITLE_NEXT_VIDEO, titleNext)
                        // maxCourse is stored as the last index; onViewCreated compares it with
                        // the position to detect the final item.
                        putInt(POSITION_MATERI, position)
                        putInt(LAST_MATERI, maxCourse)
                    }
                }
    }
}
