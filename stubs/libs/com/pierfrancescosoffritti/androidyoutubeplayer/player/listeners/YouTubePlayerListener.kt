// Stand-in for android-youtube-player 8's player listeners, written from this app's calls; not the library's code.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer

interface YouTubePlayerListener {
    fun onReady()
}

abstract class AbstractYouTubePlayerListener : YouTubePlayerListener {
    override fun onReady() {}
}

interface YouTubePlayerInitListener {
    fun onInitSuccess(youtubePlayer: YouTubePlayer)
}

interface YouTubePlayerFullScreenListener {
    fun onYouTubePlayerEnterFullScreen()
    fun onYouTubePlayerExitFullScreen()
}
