/*
 * Holds one setting, the style id the editor's screens are drawn with, readable through themeId or
 * D().
 */
package ly.img.android.lannovo.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/** The theme the editor's screens are drawn in. */
open class UiConfigTheme : ImglySettings {

    constructor() : this(null)

    constructor(parcel: Parcel?) : super(parcel)

    /**
     * Defaults to R.style.EditorTheme, kept as a boxed Integer (javaObjectType), with
     * RevertStrategy.NONE and the name UiConfigTheme.THEME.
     */
    var themeId by SettingsProperty(R.style.EditorTheme, Int::class.javaObjectType, RevertStrategy.NONE, true,
            arrayOf("UiConfigTheme.THEME"), null, null, null, null, null)

    /** The theme's style id. */
    fun D(): Int = themeId

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigTheme> = object : Parcelable.Creator<UiConfigTheme> {
            override fun newArray(size: Int): Array<UiConfigTheme?> = arrayOfNulls(size)
            // Restores the config from a Parcel through the parcel constructor.
            override fun createFromParcel(source: Parcel): UiConfigTheme = UiConfigTheme(source)
        }
    }
}
