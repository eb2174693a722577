/*
 * A Parcelable holder of an int array, written to and read from a parcel as a single int array,
 * with a shared lookup of platform state attribute ids by name.
 */
package ly.img.android.lannovo.backend.model.constant

import android.os.Parcel
import android.os.Parcelable

class ViewStateSet(vararg val values: Int) : Parcelable {

  constructor(values: Array<Int>) : this(*values.toIntArray())

  constructor(parcel: Parcel) : this(*parcel.createIntArray())

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeIntArray(values)
  }

  companion object {
    /**
     * This reflects over android.R.attr once, when the class loads, and keeps only fields whose
     * names start with state_; for example, state_pressed maps to its int value.
     */
    val stateAttributeIds: HashMap<String, Int> = android.R.attr::class.java.fields.mapNotNull {
      val name = it.name.takeIf { it.startsWith("state_")} ?: return@mapNotNull null
      name to it.getInt(null)
    }.toMap(hashMapOf<String, Int>())

    @JvmField val CREATOR = object : Parcelable.Creator<ViewStateSet> {
      override fun createFromParcel(parcel: Parcel): ViewStateSet {
        return ViewStateSet(parcel)
      }

      override fun newArray(size: Int): Array<ViewStateSet?> {
        return arrayOfNulls(size)
      }
    }
  }
}
