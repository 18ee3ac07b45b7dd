/*
 * Plays YouTube videos in a WebView from a list of video URLs passed in the intent. "videolist"
 * holds the URLs and "count" the starting index. Each URL is reduced to an id by getYouTubeId, and
 * a result of "error" means nothing is loaded. The id is then loaded as an embed URL with
 * autoplay. The left and right buttons share one mutable count captured by both listeners, and
 * each step past an end wraps to the other end.
 */
package com.pro.betaggn.client

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton

import com.pro.betaggn.R

class PlayVideoActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_video)

        // Precondition: the caller must put a "videolist" extra, because its size is read straight
        // away.
        val videolist = intent.getStringArrayListExtra("videolist")
        // Index of the current video, loaded below before any arrow is pressed.
        var count = intent.getIntExtra("count", 0)

        Log.d("imaelistsize", videolist.size.toString())
        // Last valid index: three videos give 2, and a single video gives 0, which keeps the
        // arrows hidden.
        val size = videolist.size - 1
        if (size != 0) {
            findViewById<ImageButton>(R.id.left_video).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.right_video).visibility = View.VISIBLE
        }
        Log.d("count_initial", count.toString())
        // count must be a valid index into videolist, or this lookup throws before the screen
        // shows.
        val videoId = getYouTubeId(videolist[count])
        // On "error" the player stays blank, but the arrows still work.
        if (!videoId.contentEquals("error")) {
            // JavaScript is enabled for the embed player, and WebViewClient keeps page navigation
            // inside this WebView instead of handing it to a browser.
            findViewById<WebView>(R.id.player).settings.javaScriptEnabled = true
            findViewById<WebView>(R.id.player).settings.pluginState = WebSettings.PluginState.ON
            // autoplay=1 starts playback on load, and vq=small asks for a small quality.
            findViewById<WebView>(R.id.player).loadUrl("http://www.youtube.com/embed/" + videoId + "?autoplay=1&vq=small")
            findViewById<WebView>(R.id.player).webChromeClient = WebChromeClient()
            findViewById<WebView>(R.id.player).webViewClient = WebViewClient()
        }

        // Steps back one video, wrapping to the last one from index 0.
        findViewById<ImageButton>(R.id.left_video).setOnClickListener {

            // count is the local captured by both lambdas, so a move made with either button
            // carries over to the other.
            if (count > 0) {
                count -= 1
                Log.d("count_left", count.toString())
                val videoId = getYouTubeId(videolist[count])
                if (!videoId.contentEquals("error")) {
                    findViewById<WebView>(R.id.player).settings.javaScriptEnabled = true
                    findViewById<WebView>(R.id.player).settings.pluginState = WebSettings.PluginState.ON
                    Log.d("videoid", videoId)
                    findViewById<WebView>(R.id.player).loadUrl("http://www.youtube.com/embed/" + videoId + "?autoplay=1&vq=small")
                    findViewById<WebView>(R.id.player).webChromeClient = WebChromeClient()
                    findViewById<WebView>(R.id.player).webViewClient = WebViewClient()
                }
            } else {
                // Wrap-around: with 3 videos, pressing left at 0 sets count to 2.
                count = size
                val videoId = getYouTubeId(videolist[count])
                if (!videoId.contentEquals("error")) {
                    findViewById<WebView>(R.id.player).settings.javaScriptEnabled = true
                    findViewById<WebView>(R.id.player).settings.pluginState = WebSettings.PluginState.ON
                    Log.d("videoid", videoId)
                    findViewById<WebView>(R.id.player).loadUrl("http://www.youtube.com/embed/" + videoId + "?autoplay=1&vq=small")
                    findViewById<WebView>(R.id.player).webChromeClient = WebChromeClient()
                    findViewById<WebView>(R.id.player).webViewClient = WebViewClient()
                }
            }
        }

        // Steps forward one video, wrapping to the first one from the last index.
        findViewById<ImageButton>(R.id.right_video).setOnClickListener {
            if (count < size) {
                count += 1

                Log.d("count_right", count.toString())
                val videoId = getYouTubeId(videolist[count])

                if (!videoId.contentEquals("error")) {
                    findViewById<WebView>(R.id.player).settings.javaScriptEnabled = true
                    findViewById<WebView>(R.id.player).settings.pluginState = WebSettings.PluginState.ON
                    Log.d("videoid", videoId)

                    findViewById<WebView>(R.id.player).loadUrl("http://www.youtube.com/embed/" + videoId + "?autoplay=1&vq=small")
                    findViewById<WebView>(R.id.player).webChromeClient = WebChromeClient()
                    findViewById<WebView>(R.id.player).webViewClient = WebViewClient()
                }
            } else {
                // Wrap-around: with 3 videos, pressing right at 2 sets count back to 0.
                count = 0
                val videoId = getYouTubeId(videolist[count])
                if (!videoId.contentEquals("error")) {
                    findViewById<WebView>(R.id.player).settings.javaScriptEnabled = true
                    findViewById<WebView>(R.id.player).settings.pluginState = WebSettings.PluginState.ON
                    Log.d("videoid", videoId)

                    findViewById<WebView>(R.id.player).loadUrl("http://www.youtube.com/embed/" + videoId + "?autoplay=1&vq=small")
                    findViewById<WebView>(R.id.player).webChromeClient = WebChromeClient()
                    findViewById<WebView>(R.id.player).webViewClient = WebViewClient()
                }
            }
        }
    }
}
