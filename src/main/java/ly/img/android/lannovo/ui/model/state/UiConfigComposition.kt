/*
 * Holds the settings for the video composition screen: a flag that allows adding video clips, and
 * two default quick-option lists, one for the composition view and one for the trim view. Each
 * list is a DataSourceArrayList that starts empty and is then filled by SpaceItem.addLayoutRows
 * from three rows of items. The object reports itself as not exportable, and the Parcelable
 * CREATOR rebuilds it from a Parcel through the Parcel constructor.
 */
package ly.img.android.lannovo.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.panels.item.ListItem
import ly.img.android.lannovo.ui.panels.item.SimpleQuickOption
import ly.img.android.lannovo.ui.panels.item.SpaceItem
import ly.img.android.lannovo.utils.DataSourceArrayList

open class UiConfigComposition : ImglySettings {

  val allowAddVideoClips by SettingsProperty(
    true,
    Boolean::class.javaObjectType,
    RevertStrategy.PRIMITIVE,
    true,
    arrayOf<String>(),
    null, null, null, null, null
  )

  /**
   * The default has three rows: an empty first row, a play/pause QuickOption built with 0 in the
   * middle row, and an empty last row.
   */
  val quickOptionList by SettingsProperty(
    DataSourceArrayList<ListItem>().apply {
      SpaceItem.addLayoutRows(this, listOf(
        listOf(),
        listOf(
          QuickOption(0, R.string.lannovo_editor_title_name, ImageSource.create(R.drawable.imgly_icon_play_pause_option))
        ),
        listOf(
        )
      ))
    },
    DataSourceArrayList::class.java,
    RevertStrategy.PRIMITIVE,
    true,
    arrayOf<String>(),
    null, null, null, null, null
  )
  /**
   * The trim-view default puts a delete SimpleQuickOption built with 3 in the first row and a
   * play/pause QuickOption built with 2 in the middle row, and leaves the last row empty.
   */
  val quickOptionListTrimView by SettingsProperty(
    DataSourceArrayList<ListItem>().apply {
      SpaceItem.addLayoutRows(this, listOf(
        listOf(
          SimpleQuickOption(
              3, R.string.lannovo_editor_title_name,
              ImageSource.create(R.drawable.imgly_icon_delete)
          )
        ),
        listOf(
          QuickOption(2, R.string.lannovo_editor_title_name, ImageSource.create(R.drawable.imgly_icon_play_pause_option))
        ),
        listOf(
        )
      ))
    },
    DataSourceArrayList::class.java,
    RevertStrategy.PRIMITIVE,
    true,
    arrayOf<String>(),
    null, null, null, null, null
  )

  override fun isExportable(): Boolean {
    return false
  }

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<UiConfigComposition> {
      override fun createFromParcel(source: Parcel): UiConfigComposition {
        return UiConfigComposition(source)
      }

      override fun newArray(size: Int): Array<UiConfigComposition?> {
        return arrayOfNulls(size)
      }
    }

  }

  /**
   * A null Parcel is passed on, so objects built in code and objects read from a parcel both go
   * through the same super(parcel) call.
   */
  constructor() : this(null)

  constructor(parcel: Parcel?) : super(parcel)

}
