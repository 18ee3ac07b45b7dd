/*
 * Plays a YouTube video in a WebView from the URL passed in the launching intent. The page extra
 * decides whether the delete button shows, and the message extra fills the caption. getYouTubeId
 * pulls the id out of the URL and returns "error" when there is none, in which case nothing is
 * loaded.
 */
package com.pro.betaggn.client.videos

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.pro.betaggn.R

import com.pro.betaggn.client.getYouTubeId

import kotlinx.android.synthetic.main.activity_video_show.*

class VideoShowActivity : AppCompatActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_show)
        val url = intent.getStringExtra("videourl")
        val message = intent.getStringExtra("message")
        // Declared non-null, so a launch without a page extra throws here.
        val page: String = intent.getStringExtra("page")
        // Only "other" hides delete; any other value, such as the adapter's "home", shows it.
        if (page == "other") {
            v_delete.visibility = View.GONE
        } else {
            v_delete.visibility = View.VISIBLE
        }
        // this.message names the layout's text view, because the local message string shadows the
        // bare name.
        message.also { this!!.message.text = it }


        val videoid = getYouTubeId(url)
        if (videoid!="error") {
            // JavaScript is turned on because the YouTube embed player needs it to play.
            player!!.settings.javaScriptEnabled = true
            player!!.settings.pluginState = WebSettings.PluginState.ON
            Log.d("videoid",videoid)
            // The id goes into the embed path with autoplay=1 and vq=small added as query
            // parameters.
            player!!.loadUrl("https://www.youtube.com/embed/$videoid?autoplay=1&vq=small")
            player!!.webChromeClient = WebChromeClient()
            player!!.webViewClient = WebViewClient()
        }

    }

}
