package profiling

import android.app.Activity
import android.webkit.WebView
import com.google.firebase.perf.FirebasePerformance

/**
 * Times a web screen from its creation until its web view first draws the page it loads, as a
 * performance trace named after the screen.
 */
class WebViewProfiler private constructor(activity: Activity, webView: WebView) {
    private val trace = FirebasePerformance.getInstance()
        .newTrace("webview_" + activity.javaClass.simpleName).apply { start() }

    init {
        webView.postVisualStateCallback(0, object : WebView.VisualStateCallback() {
            override fun onComplete(requestId: Long) {
                trace.stop()
            }
        })
    }

    companion object {
        fun newInstance(activity: Activity, webView: WebView) = WebViewProfiler(activity, webView)
    }
}
