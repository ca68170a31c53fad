// Stand-in for android-youtube-player 8's YouTubePlayerView, written from this app's calls; not the
// library's code. initialize() hands a YouTubePlayer to the init listener straight away.
package com.pierfrancescosoffritti.androidyoutubeplayer.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.ui.PlayerUIController

class YouTubePlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), LifecycleObserver {

    private val fullScreenListeners = ArrayList<YouTubePlayerFullScreenListener>()

    val playerUIController = PlayerUIController()

    /** The player handed out by initialize, or null before it. */
    var youTubePlayer: YouTubePlayer? = null
        private set

    /**
     * Calls back at once, ignoring handleNetworkEvents; the library waits for its web view.
     */
    fun initialize(initListener: YouTubePlayerInitListener, handleNetworkEvents: Boolean) {
        val player = YouTubePlayer()
        youTubePlayer = player
        initListener.onInitSuccess(player)
    }

    fun enterFullScreen() = fullScreenListeners.forEach { it.onYouTubePlayerEnterFullScreen() }

    fun exitFullScreen() = fullScreenListeners.forEach { it.onYouTubePlayerExitFullScreen() }

    fun addFullScreenListener(listener: YouTubePlayerFullScreenListener): Boolean {
        if (fullScreenListeners.contains(listener)) return false
        return fullScreenListeners.add(listener)
    }
}
