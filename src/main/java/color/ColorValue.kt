/*
 * Wraps one ARGB int so it can cross a Parcel; equality and hash follow that int alone.
 */
package color

import android.os.Parcel
import android.os.Parcelable

/** A colour of the editor's colour lists, as one ARGB int. */
class ColorValue(private val argb: Int) : Parcelable {

    fun toArgb(): Int = argb

    override fun equals(other: Any?): Boolean = other is ColorValue && other.argb == argb

    override fun hashCode(): Int = argb

    /**
     * Hex drops leading zeros: 0x00FF0000 prints as #ff0000.
     */
    override fun toString(): String = "ColorValue(#${Integer.toHexString(argb)})"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(argb)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorValue> {
            // Reads back the single int that writeToParcel wrote; keep both in step.
            override fun createFromParcel(parcel: Parcel) = ColorValue(parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<ColorValue>(size)
        }
    }
}
