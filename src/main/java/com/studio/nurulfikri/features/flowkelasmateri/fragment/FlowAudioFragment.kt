/*
 * Streams a lesson's media with ExoPlayer from a URL built from MateriDao.link. onViewCreated
 * stores the MateriDao before onStart, so initializePlayer can read it. The player is created and
 * released in pairs that depend on the API level: onStart and onStop above API 23, onResume and
 * onPause at 23 or below. releasePlayer saves the window, position and play flag, and
 * initializePlayer restores them on the new instance. buildMediaSource picks the source type from
 * the last path segment, and orientation changes switch the system UI flags.
 */
package com.studio.nurulfikri.features.flowkelasmateri.fragment

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarListener
import kotlinx.android.synthetic.main.fragment_flow_audio.view.*

class FlowAudioFragment : BaseMvpFragment() {

    override fun layoutId(): Int {
        return R.layout.fragment_flow_audio
    }

    override fun showErrorDialogMessage(error: String) {

    }

    override fun attachView() {

    }

    override fun detachPresenter() { }

    var listener: KelasBelajarListener? = null


    private var player: SimpleExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    // Together with the next two fields, holds playback state between a release and the next
    // initializePlayer; on the first start it is window 0, position 0 and playing.
    private var currentWindow = 0
    private var playbackPosition: Long = 0
    private var playWhenReady = true

    private lateinit var  materiDao: MateriDao


    companion object {
        @JvmStatic
        fun newInstance(
            materi: MateriDao
        ) =
            FlowAudioFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("materi", materi)

                }
            }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is KelasBelajarListener) {
            listener= context
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getParcelable<MateriDao>("materi")?.let {
            materiDao= it
        }
    }

    override fun onStart() {
        super.onStart()
        // Above API 23 the player lives from onStart to onStop.
        if (Util.SDK_INT > 23) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // At API 23 or below, each resume creates the player; the null check also rebuilds it if
        // onStart did not create one.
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

    private fun initializePlayer() {

        // A player is built only when none exists, and the saved state is applied only to that new
        // instance.
        if (player == null) {
            trackSelector = DefaultTrackSelector()
            player = ExoPlayerFactory.newSimpleInstance(requireContext(), DefaultRenderersFactory(requireContext()), trackSelector, DefaultLoadControl())
            requireView().player_audio_flow.player = player
            player?.playWhenReady = playWhenReady
            player?.seekTo(currentWindow, playbackPosition)
        }
        // Reads materiDao, which is lateinit and throws if onViewCreated found no "materi"
        // argument.
        val link = "https://media-host.example/media/${materiDao.link}"
        val uri = Uri.parse(link)
        val mediaSource = buildMediaSource(uri)
        // The media is prepared again on every call, even for a reused player; the two flags keep
        // the position restored by seekTo above and keep the state.
        player?.prepare(mediaSource, false, false)


    }

    private fun releasePlayer() {
        player?.let {
            // Saved before release so the next player resumes where this one stopped, for example
            // at 42000 ms.
            playbackPosition = it.currentPosition
            currentWindow = it.currentWindowIndex
            playWhenReady = it.playWhenReady
            it.release()
            // Cleared so the next initializePlayer builds a fresh instance instead of reusing the
            // released one.
            player = null
        }
    }

    // Picks the media source type from the file name in the link
    private fun buildMediaSource(uri: Uri): MediaSource {
        when {
            // Matches by substring anywhere in the last segment: "lesson.mp3" and "clip.mp4" use
            // an extractor source, "list.m3u8" uses HLS, and any other name falls through to DASH.
            // The !! throws if the URI has no path segment.
            uri.lastPathSegment!!.contains("mp3") -> {
                val dataSourceFactory = DefaultHttpDataSourceFactory("exoplayer-codelab")
                return ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            }
            else -> {
                if (uri.lastPathSegment!!.contains("mp4")) {
                    val dataSourceFactory = DefaultHttpDataSourceFactory("exoplayer-codelab")
                    return ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
                }
                return if (uri.lastPathSegment!!.contains("m3u8")) {
                    HlsMediaSource.Factory(
                        DefaultHttpDataSourceFactory("exoplayer-codelab")
                    ).createMediaSource(uri)
                } else {

                    // The DASH chunk source fetches through its own HTTP factory with a bandwidth
                    // meter, while the manifest uses the plain factory.
                    DashMediaSource.Factory(
                        DefaultDashChunkSource.Factory(
                            DefaultHttpDataSourceFactory("ua", DefaultBandwidthMeter())
                        ),
                        DefaultHttpDataSourceFactory("exoplayer-codelab")
                    ).createMediaSource(uri)
                }
            }
        }
    }

    private fun hideSystemUiFullScreen() {
        // Landscape adds SYSTEM_UI_FLAG_FULLSCREEN to the flags in hideSystemUi, which hides the
        // status bar as well as the navigation bar.
        requireView().player_audio_flow.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    private fun hideSystemUi() {
        requireView().player_audio_flow.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reads the fragment's current resources configuration rather than the newConfig
        // parameter.
        val newOrientation = resources.configuration.orientation

        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE)  {
            hideSystemUiFullScreen()
        } else {
            hideSystemUi()
        }
    }


}
