/*
 * Sets up a ReportOptionValue with fixed margins (0.3 on the right and bottom, zero elsewhere) and
 * a line spacing of 0.025, and returns its own LineSettings(3, 5, 0). CREATOR rebuilds an instance
 * from a Parcel.
 */
package app.lines

import android.os.Parcel
import android.os.Parcelable
import app.obvilix.ReportOptionValue
import app.obvilix.config.LineSettings

class StyledLineArrangement : ReportOptionValue {

  /**
   * The init block runs in both constructors after the superclass constructor, so with the Parcel
   * constructor these values replace whatever margins or spacing the superclass set.
   */
  init {
    with(margins) {
      left = 0.0f
      right = 0.3f
      top = 0.0f
      bottom = 0.3f
    }
    lineSpacing = 0.025f
  }

  @JvmField
  val lineSettings = LineSettings(3, 5, 0)

  override fun getLineSettings(): LineSettings = lineSettings

  constructor() : super()

  constructor(source: Parcel) : super(source)

  companion object CREATOR : Parcelable.Creator<StyledLineArrangement> {
    override fun createFromParcel(parcel: Parcel): StyledLineArrangement {
      return StyledLineArrangement(parcel)
    }

    override fun newArray(size: Int): Array<StyledLineArrangement?> {
      return arrayOfNulls(size)
    }
  }
}
