/*
 * Shows a screen with the personal information layout; it sets the content view and has no other
 * behaviour.
 */
package com.pro.betaggn.client.profile

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.pro.betaggn.R

class PersonalInformationActivity : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_information)
    }
}
