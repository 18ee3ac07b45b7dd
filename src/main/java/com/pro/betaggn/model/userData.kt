/*
 * A user record stored in Realm and marked Parcelable, holding profile, contact, login, state, pc,
 * ac and party details as plain strings. The full constructor copies its arguments onto properties
 * with different names, such as user_unique_id into uniqueid and firstmobileno into mobileno. The
 * no-argument constructor leaves every property at its empty-string default. Realm identifies each
 * stored record by uniqueid.
 */
package com.pro.betaggn.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Kotlin classes are final by default, and Realm models must be open so Realm can generate its
 * proxy subclass.
 */
open class userData : RealmObject, Parcelable {
    /**
     * Arguments are positional strings, so callers must follow this order. For example,
     * user_state_name comes before user_state_abbr, and the ac fields come before the party
     * fields, even though the assignments below use a different order.
     */
    constructor(
        userId: String,
        user_unique_id: String,
        name: String,
        emailid: String,
        loginpass: String,
        gender: String,
        users_imageId: String,
        cover_profile_image: String,
        firstmobileno: String,
        voterid: String,
        user_state_name: String,
        user_state_abbr: String,
        user_state_secure_code: String,
        user_pc_name: String,
        user_pc_secure_code: String,
        user_ac_name: String,
        user_ac_secure_code: String,
        user_prty_name: String,
        user_prty_abbr: String,
        user_prty_secure_code: String,
        status: String,
        language: String,
        admin: String
    ) {
        this.userId = userId
        uniqueid = user_unique_id
        this.name = name
        this.email = emailid
        this.loginpass = loginpass
        this.gender = gender
        this.imageId = users_imageId
        this.cover_image = cover_profile_image
        this.mobileno = firstmobileno
        this.voterid = voterid
        this.state_abbr = user_state_abbr
        this.state_name = user_state_name
        this.state_sc = user_state_secure_code
        this.pc_name = user_pc_name
        this.pc_sc = user_pc_secure_code
        this.party_name = user_prty_name
        this.party_abbr = user_prty_abbr
        this.party_sc = user_prty_secure_code
        this.ac_name = user_ac_name
        this.ac_sc = user_ac_secure_code
        this.status = status
        this.lang = language
        this.admin = admin
    }

    /**
     * Realm needs a public no-argument constructor to build instances when reading them back.
     */
    constructor() : super()

    constructor(source: Parcel) : this() {

    }

    /**
     * As the primary key, uniqueid cannot be shared by two stored userData objects.
     */
    @PrimaryKey
    var uniqueid: String = ""

    var userId: String = ""

    var name: String = ""

    var email: String = ""

    var loginpass: String = ""

    var gender: String = ""

    var imageId: String = ""

    var cover_image: String = ""

    var mobileno: String = ""

    var voterid: String = ""

    var state_name: String = ""

    var state_abbr: String = ""

    var state_sc: String = ""

    var pc_name: String = ""

    var pc_sc: String = ""

    var ac_name: String = ""

    var ac_sc: String = ""

    var party_name: String = ""

    var party_abbr: String = ""

    var party_sc: String = ""

    var status: String = ""

    var lang: String = ""

    var admin: String = ""

    /**
     * Returning 0 declares that the parcel content holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<userData> = object : Parcelable.Creator<userData> {
            override fun createFromParcel(source: Parcel): userData = userData(source)
            // Returns an array of the given size with every slot null.
            override fun newArray(size: Int): Array<userData?> = arrayOfNulls(size)
        }
    }
}
