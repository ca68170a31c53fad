/*
 * Plays the YouTube video of one material item inside this fragment's player view. The item
 * arrives as the "materi" argument set by newInstance. When the view is created, the video id is
 * taken from the item's source URL, and the player view is registered on the fragment lifecycle
 * and initialized. Once the player reports ready, the video is loaded or cued depending on the
 * fragment's lifecycle state. Entering and leaving fullscreen is passed both to the host, when it
 * implements KelasBelajarListener, and to a helper built from the activity.
 */
package com.studio.nurulfikri.features.flowkelasmateri.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.model.MateriDao
import com.studio.nurulfikri.features.base.BaseMvpFragment
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarListener
import com.studio.nurulfikri.util.FullscreenYoutubeHelper
import com.studio.nurulfikri.util.getYoutubeVideoId

class FlowYoutubeFragment : BaseMvpFragment() {


    /**
     * Created on first access, which is the first fullscreen event, using the activity attached at
     * that moment; if no activity is attached it stays null and the calls on it are skipped.
     */
    private val fullScreenHelper: FullscreenYoutubeHelper ? by lazy { activity?.let { FullscreenYoutubeHelper(it, arrayOf()) } }
    var listener: KelasBelajarListener? = null
    /**
     * Assigned only when the "materi" argument is present, so reading it after a missing argument
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var materiDao: MateriDao
    override fun attachView() {
    }

    override fun showErrorDialogMessage(error: String) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves the listener null, so fullscreen
        // events then reach only the helper.
        if  (context is KelasBelajarListener) {
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getParcelable<MateriDao>("materi")
        // Without the argument the player is never initialized and the view stays empty.
        data?.let {
            materiDao = it
            initYoutubePlayerView(materiDao.sourceUrl.getYoutubeVideoId())
        }

    }

    override fun layoutId(): Int {
        return R.layout.fragment_flow_youtube
    }

    override fun detachPresenter() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On a configuration change such as rotation, any menu the player UI has open is
        // dismissed; a null menu is skipped.
        requireView().findViewById<YouTubePlayerView>(R.id.player_youtube_flow).apply {
            this.playerUIController.menu?.dismiss()
        }
    }

    private fun initYoutubePlayerView(videoKey: String) {
        // The view observes the fragment's lifecycle, not the view lifecycle, so it follows the
        // fragment's own state changes.
        lifecycle.addObserver(requireView().findViewById<YouTubePlayerView>(R.id.player_youtube_flow))
        requireView().findViewById<YouTubePlayerView>(R.id.player_youtube_flow).initialize(object :
            YouTubePlayerInitListener {
            override fun onInitSuccess(youtubePlayer: YouTubePlayer) {
                youtubePlayer.addListener(object : AbstractYouTubePlayerListener() {

                    // The video id from the enclosing method is captured here and used only once
                    // the player reports ready.
                    override fun onReady() {
                        loadVideo(youtubePlayer, videoKey)
                    }

                })
                // The fullscreen listener is attached only inside onInitSuccess, so a player that
                // never initializes never reports fullscreen changes here.
                addFullScreenListenerToPlayer()
            }
        }, true)
    }

    internal fun loadVideo(youTubePlayer: YouTubePlayer, videoId: String) {
        // the video plays only while the fragment is resumed; otherwise it is only cued
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            youTubePlayer.loadVideo(videoId, 0F)
        } else youTubePlayer.cueVideo(videoId, 0F)
    }

    internal fun addFullScreenListenerToPlayer() {
        requireView().findViewById<YouTubePlayerView>(R.id.player_youtube_flow).addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                // The host is notified first, then the helper changes the activity's window.
                listener?.enterFullscreenYoutube(this@FlowYoutubeFragment)
                fullScreenHelper?.enterFullScreen()
            }

            override fun onYouTubePlayerExitFullScreen() {
                listener?.exitFullscreenYoutube(this@FlowYoutubeFragment)
                fullScreenHelper?.exitFullScreen()
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(materi: MateriDao) =
            FlowYoutubeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("materi", materi)
                }
            }
    }
}
