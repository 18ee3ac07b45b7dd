/*
 * Stores a user's profile as sixteen string fields in a Realm-persisted object that also
 * implements Android's Parcelable. Instances come from the no-argument constructor or from the
 * full constructor, whose shortened parameter names map onto the longer field names. The companion
 * CREATOR builds instances from a parcel through the parcel constructor.
 */
package com.pro.betaggn.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserModel() : RealmObject(), Parcelable {
    /**
     * Realm treats uniqueid as the primary key, so each stored profile needs a distinct value.
     */
    @PrimaryKey
    var uniqueid = ""
    var name = ""
    var mobile = ""
    var image = ""
    var email = ""
    var qualification = ""
    var profession = ""
    var dob = ""
    var city = ""
    var state = ""
    var country = ""
    var language = ""
    var pincode = ""
    var gender = ""
    var address = ""
    /**
     * Filled from the last constructor argument and kept next to the full state name.
     */
    var state_abbr = ""

    /**
     * Parameter order differs from field order: image comes before mobile, and address comes
     * before gender, so positional calls must follow this signature rather than the field list.
     */
    constructor(user_unique_id: String, name: String, image: String, mobile: String, email: String, qual: String, prof: String, dob: String, city: String,
                state: String, country: String, lang: String, pin: String, address: String, gender: String, abbr: String) : this() {
        this.uniqueid = user_unique_id
        this.name = name
        this.mobile = mobile
        this.email = email
        this.qualification = qual
        this.profession = prof
        this.dob = dob
        this.city = city
        this.state = state
        this.country = country
        this.language = lang
        this.pincode = pin
        this.address = address
        this.image = image
        this.gender = gender
        this.state_abbr = abbr
    }

    // Nothing is read back from the parcel; the fields keep their defaults.
    constructor(source: Parcel) : this()


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = object : Parcelable.Creator<UserModel> {
            override fun createFromParcel(source: Parcel): UserModel = UserModel(source)
            // Every slot in the returned array starts as null.
            override fun newArray(size: Int): Array<UserModel?> = arrayOfNulls(size)
        }
    }
}
