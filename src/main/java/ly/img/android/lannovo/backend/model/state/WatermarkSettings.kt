package ly.img.android.lannovo.backend.model.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * The watermark that the export draws over the image: its [image], its corner or side
 * ([alignment], a [Gravity] value), its distance from the edges ([inset]) and its [size], both as
 * parts of the image's shorter side. Without an image there is no watermark.
 */
open class WatermarkSettings(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    var image: Uri? by SettingsProperty(
        null, Uri::class.java, RevertStrategy.PRIMITIVE, false,
        arrayOf("WatermarkSettings.IMAGE"), null, null, null, null, null
    )

    var alignment by SettingsProperty(
        Gravity.BOTTOM or Gravity.END, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, false,
        arrayOf("WatermarkSettings.ALIGNMENT"), null, null, null, null, null
    )

    var inset by SettingsProperty(
        0.05f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, false,
        arrayOf("WatermarkSettings.INSET"), null, null, null, null, null
    )

    var size by SettingsProperty(
        0.2f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, false,
        arrayOf("WatermarkSettings.SIZE"), null, null, null, null, null
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WatermarkSettings> {
            override fun createFromParcel(parcel: Parcel): WatermarkSettings = WatermarkSettings(parcel)

            override fun newArray(size: Int): Array<WatermarkSettings?> = arrayOfNulls(size)
        }
    }
}
