// Stand-in for android-youtube-player 8's player UI controller and its menu, written from this app's
// calls; not the library's code. The stand-in player draws no UI, so there is no menu to show.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.ui

class PlayerUIController {
    val menu: YouTubePlayerMenu? = null
}

interface YouTubePlayerMenu {
    fun dismiss()
}
