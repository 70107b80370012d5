/*
 * Plays a Vimeo video given by its page URL and reports to the backend when playback ends.
 * onCreate reads the extras, then initializePlayer asks VimeoExtractor for the streams and passes
 * the chosen one to playVideo, which sets up a VideoView with media controls. When playback
 * completes, a live show is marked watched with setShowWatched and a card with a cromoKey with
 * setTradingCardWatched. The backend's answer decides whether CardWon opens or the activity
 * closes. An extraction failure shows an error dialog instead.
 */
package pt.aldalor.tabaqueira.play_or_watch.watch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.progressindicator.CircularProgressIndicator

import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener
import pt.aldalor.tabaqueira.live.CardWon

import vimeoextractor.OnVimeoExtractionListener
import vimeoextractor.VimeoExtractor
import vimeoextractor.VimeoVideo

class VideoPlayer : AppCompatActivity() {
    private var videoView: VideoView? = null
    var videoUrl: String =
        ""

    private lateinit var progress: CircularProgressIndicator
    var backString: String = ""
    var showId: Int = 0
    var cromoKey: String? = null
    var live: Boolean = false
    var type = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        progress = findViewById(R.id.progress_circular)
        progress.visibility = View.VISIBLE
        videoUrl = intent.getStringExtra("video").toString()
        backString = intent.getStringExtra("backString").toString()
        showId = intent.getIntExtra("showId", 0)
        cromoKey = intent.getStringExtra("cromoKey")
        // The flag is read under the key "Live"; when it is absent it is false, which sends
        // completion to the card branch.
        live = intent.getBooleanExtra("Live", false)
        // Typed String? as the SDK declares it (this build's android.jar leaves it a platform
        // type, whose toString() would throw): the album's cards send no type.
        type = (intent.getStringExtra("type") as String?).toString()
        Utils.controlTopBar(this, backString)

        videoView = findViewById(R.id.videoView)
        initializePlayer()

    }

    private fun initializePlayer() {
        VimeoExtractor.getInstance().fetchVideoWithURL(
            videoUrl,
            null,
            object : OnVimeoExtractionListener {
                override fun onSuccess(video: VimeoVideo) {
                    val streams = video.streams
                    // The 720p stream is preferred; without it another offered quality is used.
                    val videoStream = streams["720p"] ?: streams.values.firstOrNull()

                    // When no stream is offered, nothing plays and the progress indicator keeps
                    // spinning.
                    if (videoStream != null) {
                        playVideo(videoStream)
                    }

                }

                override fun onFailure(throwable: Throwable) {
                    // The dialog is posted to the UI thread, as playVideo does for playback, so it
                    // works whichever thread the extractor reports on.
                    this@VideoPlayer.runOnUiThread {
                        Utils.showDialogError(
                            this@VideoPlayer,
                            resources.getString(R.string.error_vimeo)
                        )
                    }
                }
            }
        )
    }

    /**
     * Called from the extractor callback, so all view work is posted to the UI thread; nothing
     * happens if the VideoView was not found.
     */
    fun playVideo(videoStream: String) {
        runOnUiThread {

            videoView?.let {
                val mediaController = MediaController(this)
                it.setMediaController(mediaController)
                it.setVideoPath(videoStream)
                it.requestFocus()
                // Playback starts only once the stream is prepared, and the completion listener is
                // attached at that point.
                it.setOnPreparedListener { mp ->
                    it.start()
                    mp.setOnCompletionListener { _ ->
                        when (live) {
                            true -> {
                                // For a live show the video is hidden and the spinner shown while
                                // the backend records the show.
                                it.visibility = View.GONE
                                progress.visibility = View.VISIBLE
                                val callback = object : Listener<Any> {
                                    override fun onResponse(response: Any?) {

                                        when (response) {
                                            // A null response opens CardWon, passing on type and
                                            // backString; any other response closes the player.
                                            null -> {
                                                var goToCardActivity =
                                                    Intent(
                                                        baseContext,
                                                        CardWon::class.java
                                                    )

                                                goToCardActivity.putExtra("type", type)
                                                goToCardActivity.putExtra("backString", backString)
                                                startActivity(goToCardActivity)
                                            }

                                            else -> {
                                                finish()
                                            }
                                        }
                                    }
                                }
                                BackOffice().setShowWatched(callback, showId)

                            }

                            // Outside a live show only a known cromoKey triggers a backend call;
                            // with no key, completion leaves the player open.
                            false -> if (cromoKey != null) {
                                BackOffice().setTradingCardWatched(
                                    cromoKey!!,
                                    object : Listener<Any> {
                                        override fun onResponse(response: Any?) {
                                            // RESULT_OK is set whatever the response, so the
                                            // caller learns the video ended even if the backend
                                            // returned nothing.
                                            setResult(Activity.RESULT_OK)
                                            finish()
                                        }

                                    }
                                )
                            }
                        }
                    }
                }
                // These run right after the listener is set, before preparation finishes, so the
                // spinner is hidden while the stream still loads.
                it.visibility = View.VISIBLE
                progress.visibility = View.GONE
            }
        }


    }


}
