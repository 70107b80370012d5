// Stand-in for the vimeoextractor library, which no registry serves: the video host can't be had
// here, so a web link is answered as its own 720p stream and anything else fails.
package vimeoextractor

import android.webkit.URLUtil

interface OnVimeoExtractionListener {
    fun onSuccess(video: VimeoVideo)
    fun onFailure(throwable: Throwable)
}

class VimeoVideo(val streams: Map<String, String>)

class VimeoExtractor private constructor() {

    fun fetchVideoWithURL(url: String, referer: String?, listener: OnVimeoExtractionListener) {
        if (URLUtil.isNetworkUrl(url)) listener.onSuccess(VimeoVideo(mapOf("720p" to url)))
        else listener.onFailure(IllegalArgumentException("Not a video link: $url"))
    }

    companion object {
        private val instance = VimeoExtractor()

        @JvmStatic
        fun getInstance() = instance
    }
}
