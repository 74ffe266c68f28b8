/*
 * Lists the crop frame ratios as width:height points and lets them travel in a Parcel as the
 * constant's name. writeToParcel writes the name and CREATOR reads it back through valueOf, so
 * both sides must know the same names.
 */
package com.norlebex.mycanhubcropper

import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable

/** The crop frame's ratios; free and image ratio have no fixed one (0:0). Parcelled by name. */
enum class AspectRatioEnum(val ratio: Point) : Parcelable {
    ASP_RATIO_FREE(Point(0, 0)),
    /**
     * This has the same 0:0 point as FREE, so callers must tell the two apart by constant, not by
     * ratio.
     */
    ASP_RATIO_IMAGE(Point(0, 0)),
    ASP_RATIO_1X1(Point(1, 1)),
    ASP_RATIO_1X2(Point(1, 2)),
    ASP_RATIO_1X3(Point(1, 3)),
    ASP_RATIO_3X4(Point(3, 4)),
    ASP_RATIO_9X16(Point(9, 16)),
    ASP_RATIO_2X1(Point(2, 1)),
    ASP_RATIO_3X1(Point(3, 1)),
    ASP_RATIO_4X3(Point(4, 3)),
    ASP_RATIO_16X9(Point(16, 9));

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AspectRatioEnum> {
            // A null string throws at the !! operator, and an unknown name throws from valueOf.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<AspectRatioEnum>(size)
        }
    }
}
