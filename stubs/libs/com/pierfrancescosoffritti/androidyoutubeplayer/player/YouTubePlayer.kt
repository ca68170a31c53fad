// Stand-in for android-youtube-player 8's YouTubePlayer, written from this app's calls; not the
// library's code. It renders nothing: it reports ready to each listener and keeps the video it was asked to load
// (to play) or to cue.
package com.pierfrancescosoffritti.androidyoutubeplayer.player

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener

class YouTubePlayer internal constructor() {
    private val listeners = ArrayList<YouTubePlayerListener>()

    /** The id of the last video passed to loadVideo, or null. */
    var videoId: String? = null
        private set

    /**
     * Fires onReady at once; the library waits until its player loads.
     */
    fun addListener(listener: YouTubePlayerListener): Boolean {
        if (listeners.contains(listener)) return false
        listeners.add(listener)
        listener.onReady()
        return true
    }

    /** Whether the last video was loaded to play (loadVideo) rather than only cued (cueVideo). */
    var playing = false
        private set

    fun loadVideo(videoId: String, startSeconds: Float) {
        this.videoId = videoId
        playing = true
    }

    fun cueVideo(videoId: String, startSeconds: Float) {
        this.videoId = videoId
        playing = false
    }
}
