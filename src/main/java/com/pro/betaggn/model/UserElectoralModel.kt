/*
 * Holds a user's electoral record as a Realm-persisted object that Android can also pass through
 * parcels. Instances come from the no-argument constructor or the eight-string constructor, and
 * the companion CREATOR builds them from a parcel through the parcel constructor.
 */
package com.pro.betaggn.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserElectoralModel() : RealmObject(), Parcelable {
    /**
     * Realm treats uniqueid as the primary key, so each stored record needs a distinct value.
     */
    @PrimaryKey
    var uniqueid = ""
    var name = ""
    var mobile = ""
    var image = ""
    var state = ""
    var voterid = ""
    var pc = ""
    var ac = ""

    /**
     * The first argument fills uniqueid, and image comes before mobile here, unlike the field
     * order, so positional calls must follow this signature.
     */
    constructor(user_unique_id: String, name: String, image: String, mobile: String, voterid: String, state: String, pc: String, ac: String) : this() {
        this.uniqueid = user_unique_id
        this.name = name
        this.mobile = mobile
        this.state = state
        this.image = image
        this.voterid = voterid
        this.ac = ac
        this.pc = pc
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
        val CREATOR: Parcelable.Creator<UserElectoralModel> = object : Parcelable.Creator<UserElectoralModel> {
            override fun createFromParcel(source: Parcel): UserElectoralModel = UserElectoralModel(source)
            override fun newArray(size: Int): Array<UserElectoralModel?> = arrayOfNulls(size)
        }
    }
}
