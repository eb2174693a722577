/*
 * Parcelable set of four flags that choose which entries BlockUserDialog offers. By default block,
 * report and delete are on and unblock is off. Each flag travels through the Parcel as an Int, 1
 * for true and 0 for false.
 */
package app.profile

import android.os.Parcel
import android.os.Parcelable

data class ProfileBsdOptions(
    val hasBlock: Boolean = true,
    val hasUnblock: Boolean = false,
    val hasReport: Boolean = true,
    val hasDelete: Boolean = true
) : Parcelable {

    /**
     * Reads the ints in the order writeToParcel writes them: block, unblock, report, delete. Any
     * nonzero value counts as true. Changing one order without the other swaps the flags.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasBlock) 1 else 0)
        parcel.writeInt(if (hasUnblock) 1 else 0)
        parcel.writeInt(if (hasReport) 1 else 0)
        parcel.writeInt(if (hasDelete) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProfileBsdOptions> {
        override fun createFromParcel(parcel: Parcel): ProfileBsdOptions {
            return ProfileBsdOptions(parcel)
        }

        override fun newArray(size: Int): Array<ProfileBsdOptions?> {
            return arrayOfNulls(size)
        }
    }
}
