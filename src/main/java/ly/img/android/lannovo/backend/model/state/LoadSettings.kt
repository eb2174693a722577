/*
 * Settings object for the source Uri the editor loads. It never reports itself exportable and is
 * rebuilt from a parcel through CREATOR. The source starts out null and is tagged with the key
 * "LoadSettings.SOURCE".
 */
package ly.img.android.lannovo.backend.model.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

open class LoadSettings : ImglySettings {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Returns false for every instance, whatever source is set.
     */
    override fun isExportable(): Boolean {
        return false
    }


    /**
     * The source property for the source URI.
     */
    var source: Uri? by SettingsProperty(
        null,
        Uri::class.java,
        RevertStrategy.PRIMITIVE,
        false,
        arrayOf("LoadSettings.SOURCE"),
        null, null, null, null, null
    )


    companion object {

        // @JvmField makes this a static field, which the Android Parcelable lookup needs;
        // createFromParcel forwards the parcel to the parcel constructor.
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoadSettings> {
            override fun createFromParcel(parcel: Parcel): LoadSettings {
                return LoadSettings(parcel)
            }

            override fun newArray(size: Int): Array<LoadSettings?> {
                return arrayOfNulls(size)
            }
        }

    }

    /** The source the editor was started with. */
    val source2: Uri? get() = source
}
