/*
 * Stand-in for the YouTube Android Player API's activity base, which no registry serves. The app
 * uses it only as MainActivity's base and plays videos through WebView embeds, while MainActivity
 * itself builds AppCompat and design widgets (DrawerLayout, NavigationView, ActionBarDrawerToggle),
 * so the base is an AppCompatActivity that adds nothing.
 */
package com.google.android.youtube.player;

import android.support.v7.app.AppCompatActivity;

public class YouTubeBaseActivity extends AppCompatActivity {
}
