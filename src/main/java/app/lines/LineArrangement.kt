/*
 * Lays out each line of a LightObviLix arrangement as a TextLayout, giving every line a font from
 * createFont with its index and a fixed size argument of 30. Its line settings are LineSettings(3,
 * 5, 0). CREATOR rebuilds an instance from a Parcel.
 */
package app.lines

import android.os.Parcel
import android.os.Parcelable
import app.obvilix.LightObviLix
import text.style.TextAttributes
import app.obvilix.config.LineSettings
import app.obvilix.typeface.Typeface2
import text.layout.TextLayout
import java.util.ArrayList

class LineArrangement : LightObviLix {

  @JvmField
  val lineSettings = LineSettings(3, 5, 0)

  constructor() : super()

  override fun getLineSettings(): LineSettings = lineSettings

  override fun layoutLines(
    lines: ArrayList<Typeface2>,
    pageWidth: Float
  ): ArrayList<TextLayout> {
    // The output keeps the order and length of the input, so the layout at position n belongs to
    // lines[n]. updateLines runs on each layout before it is collected.
    return lines.mapIndexed { lineNr, line ->
      val textAttributes = TextAttributes(createFont(lineNr, line), null, 30)

      createLine(line, lineNr, pageWidth, textAttributes).apply {
        updateLines()
      }
    }
      .toCollection(ArrayList(lines.size))
  }

  constructor(source: Parcel) : super(source)

  companion object CREATOR : Parcelable.Creator<LineArrangement> {
    override fun createFromParcel(parcel: Parcel): LineArrangement {
      return LineArrangement(parcel)
    }

    override fun newArray(size: Int): Array<LineArrangement?> {
      return arrayOfNulls(size)
    }
  }
}
