/*
 * Shows the regulation text in a WebView, fetched from the backend when the screen is created.
 * onCreate binds the progress bar, its container and the empty-state label before setWebview runs,
 * because the response callback uses them. The bar moves to 10 before the request, to 30 on the
 * response and to 100 once the content is handed to the WebView. An empty or non-text response
 * hides the bar and the WebView and shows the empty label instead.
 */
package pt.aldalor.tabaqueira.regulamento

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.progressindicator.LinearProgressIndicator
import pt.aldalor.tabaqueira.R
import pt.aldalor.tabaqueira.Utils
import pt.aldalor.tabaqueira.backend.services.BackOffice
import pt.aldalor.tabaqueira.backend.services.Listener

val FONT_PATH_REGULAR = "font/iqos.otf"
val FONT_PATH_BOLD = "font/iqos_bold.otf"

class RegulamentoScreen : AppCompatActivity() {

    private lateinit var progressBar: LinearProgressIndicator
    private lateinit var progressBarContainer: LinearLayout

    private lateinit var empty: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_regulameto)

        progressBar = findViewById(R.id.progress_bar)
        progressBarContainer = findViewById(R.id.progress_bar_container)
        empty = findViewById(R.id.empty)
        val webView = findViewById<WebView>(R.id.regulamento_webview)
        setWebview(webView)

        val topbardesc = resources.getString(R.string.regulation)

        Utils.controlTopBar(this, topbardesc)
    }

    private fun setWebview(webView: WebView){
        progressBar.progress = 10
        val backOffice = BackOffice()
        // The listener is typed Any, so the body is checked at runtime, and only a non-empty
        // String counts as content.
        backOffice.getRegulation(object : Listener<Any> {
            override fun onResponse(response: Any?) {
                progressBar.progress = 30
                if (response is String && response.isNotEmpty()) {
                    setWebViewContent(webView, response)
                } else {
                    // Only this branch hides the progress container; on success it stays visible,
                    // filled to 100.
                    progressBarContainer.visibility = View.GONE
                    webView.visibility = View.GONE
                    empty.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun setWebViewContent(webView: WebView, content: String){
        progressBar.progress = 100
        Utils.setWebViewContent(webView, content)
    }
}
