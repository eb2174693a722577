package ly.img.android.lannovo.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import app.items.DataSourceIdItemList
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.ui.panels.item.VideoClipCategoryItem

/**
 * The video library's configuration: the clip categories that the library tool shows. With an
 * empty list the composer's add entry opens the gallery instead of the library.
 */
open class UiConfigVideoLibrary : ImglySettings {

  val videoLibrary by SettingsProperty(
    DataSourceIdItemList<VideoClipCategoryItem>(),
    DataSourceIdItemList::class.java,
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
    val CREATOR = object : Parcelable.Creator<UiConfigVideoLibrary> {
      override fun createFromParcel(source: Parcel): UiConfigVideoLibrary {
        return UiConfigVideoLibrary(source)
      }

      override fun newArray(size: Int): Array<UiConfigVideoLibrary?> {
        return arrayOfNulls(size)
      }
    }

  }

  constructor() : this(null)

  constructor(parcel: Parcel?) : super(parcel)

}
