/*
 * Full-screen activity that shows one image, named by the ImagePath extra, in a zoomable
 * ImageViewTouch. Glide loads it with a spinner placeholder, high priority, full disk caching and
 * centerInside scaling. Without the extra nothing is loaded, and the view stays empty.
 */
package pt.aldalor.tabaqueira._libs

import android.app.Activity
import android.os.Bundle
import android.view.Window
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import pt.aldalor.tabaqueira.R

class FullScreenImage : Activity() {
    private lateinit var imageViewTouch: ImageViewTouch

    /**
     * Passed straight to Glide's load(String), so it can be anything that overload accepts.
     */
    private lateinit var imagePath: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_full_screen_image)
        imageViewTouch = findViewById(R.id.imageViewTouch)

        if (intent.extras != null && intent.hasExtra("ImagePath")) {
            // The !! throws if ImagePath is present but holds null or a value that is not a
            // string.
            imagePath = intent.getStringExtra("ImagePath")!!
            val circularProgressDrawable = CircularProgressDrawable(this)
            circularProgressDrawable.setColorSchemeColors(
                R.color.caderneta_wow_bg,
                R.color.caderneta_wow_bg,
                R.color.white
            )
            // Radius and stroke are in pixels.
            circularProgressDrawable.centerRadius = 30f
            circularProgressDrawable.strokeWidth = 5f
            val requestOptions = RequestOptions()
                .priority(Priority.HIGH).placeholder(circularProgressDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerInside()
            Glide
                .with(this)
                .load(imagePath)
                .apply(requestOptions)
                .into(imageViewTouch)
        }
    }
}
