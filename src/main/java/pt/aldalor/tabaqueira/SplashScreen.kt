package pt.aldalor.tabaqueira

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf
import com.bumptech.glide.request.target.Target
import pt.aldalor.tabaqueira.login.LoginScreen

/**
 * Plays the intro GIF once, shows both logos while it plays, then hands off to LoginScreen with a
 * fade.
 */
class SplashScreen : AppCompatActivity() {
    private lateinit var logo_wow: ImageView
    private lateinit var logo_tabaqueira: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash_screen)  // Set Splash Screen Layout

        val gifImageView = findViewById<ImageView>(R.id.image) // Set GIF Image View
        logo_wow = findViewById(R.id.wow_logo)  // Set Wow Logo Image View
        logo_tabaqueira = findViewById(R.id.tabaqueira_logo)  // Set Tabaqueira Logo Image View

        // Placeholder only; it is replaced and started inside onResourceReady, so nothing polls
        // before the GIF is ready.
        var gifFrameCheckThread = Thread() // Set Thread For Checking If Splash Background Is Finished Playing
        val circularProgressDrawable = CircularProgressDrawable(this).apply { // Set Loading Drawable While Glide Loads
            setColorSchemeColors(ContextCompat.getColor(this@SplashScreen, R.color.purple_500), ContextCompat.getColor(this@SplashScreen, R.color.purple_700)) // Set Loading Drawable Colors
            centerRadius = 90f // Set Loading Drawable Radius
            strokeWidth = 20f // Set Loading Drawable Stroke Width
            start() // Start Loading Drawable Animation
        }

        val context = this@SplashScreen  // Get Activity Context

        Glide.with(this) // Load Splash Screen Background
            .asGif() // Set Background as GIF
            .load(R.drawable.intro) // Load GIF From Drawable
            .placeholder(circularProgressDrawable) // While waiting for file receiving, set Loading Drawable
            .transition(withCrossFade()) // When transition, use Fade Transition
            .apply(diskCacheStrategyOf(DiskCacheStrategy.DATA)) // Store Image On Disk Cache
            .listener(object : RequestListener<GifDrawable?> { // Set Glide Listener

                // Glide Load Failed
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide run its default failure handling on the target.
                    return false // Inside of this, there is no Event on failed
                }

                // Glide Resource Ready
                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The logos are revealed only once the GIF is ready, so they appear together
                    // with the animation.
                    runOnUiThread { // Run On UI Thread To Alter the UI
                        logo_wow.visibility =
                            View.VISIBLE  // Set Wow Image View Visibility To Visible
                        logo_tabaqueira.visibility =
                            View.VISIBLE  //Set Tabaqueira Image View Visibility To Visible
                    }
                    // A single play means the polled frame index passes the end frames only once.
                    resource!!.setLoopCount(1) // Set GIF Once Looping
                    gifFrameCheckThread = Thread {  // Use Thread To Check If Animation Ended
                        // Polls the frame index every few milliseconds; the loop ends after the
                        // hand-off below, or when the screen is closed before it.
                        while (!isDestroyed) { // While The Screen Lives
                            // Fires from the second-to-last frame on: with 30 frames, when
                            // frameIndex is 28, so the hand-off starts one frame early. A poll that
                            // falls on the last frame still fires.
                            if (resource.frameIndex + 1 >= resource.frameCount - 1) { // If Current GIF Frame Index +1 Reaches Animation Frame Count -1
                                startActivity(
                                    Intent(
                                        context,
                                        LoginScreen::class.java
                                    )
                                ) // Start Next Activity - Login Screen
                                finish() // Finish this activity
                                // Called right after finish so the fade replaces the default exit
                                // and enter animations.
                                overridePendingTransition(
                                    R.anim.abc_fade_in,
                                    R.anim.abc_fade_out
                                ) // Overwrite Transition to Fade
                                break // Finish Checking
                            }
                            Thread.sleep(5) // Wait A Little Before The Next Check
                        }
                    }
                    gifFrameCheckThread.start() // Start Checking Thread
                    // Returning false lets Glide set the GIF on the ImageView itself.
                    return false // Inside of this, there is no Event on resource ready
                }
            })
            .into(gifImageView) // Load into GIF ImageView
    }


}
