/*
 * Holds one stop as nullable id, name and coordinate strings plus an Int sequence number, and
 * implements Parcelable by hand. The Parcel constructor must read the five fields in exactly the
 * order writeToParcel writes them, because a Parcel stores values without names.
 */
package com.bratevio.sae.model.domain

import android.os.Parcel
import android.os.Parcelable

public data class TrajectoryStop(
    var stopId: String?,
    var stopName: String?,
    var stopSeq: Int,
    var stopLat: String?,
    var stopLon: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stopId)
        parcel.writeString(stopName)
        parcel.writeInt(stopSeq)
        parcel.writeString(stopLat)
        parcel.writeString(stopLon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TrajectoryStop> {
        override fun createFromParcel(parcel: Parcel): TrajectoryStop {
            return TrajectoryStop(parcel)
        }

        override fun newArray(size: Int): Array<TrajectoryStop?> {
            return arrayOfNulls(size)
        }
    }
}
