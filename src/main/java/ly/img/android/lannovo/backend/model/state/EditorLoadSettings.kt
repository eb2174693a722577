/*
 * Settings object for loading that never reports itself exportable and is rebuilt from a parcel
 * through CREATOR. Its companion also holds a fixed default image source.
 */
package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

open class EditorLoadSettings : ImglySettings {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Returns false for every instance, whatever its contents.
     */
    override fun isExportable(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    private val sourceImageSettings by lazy<LoadSettings> { getStateModel(LoadSettings::class.java) }

    private val sourceImageState by lazy<LoadState> { getStateModel(LoadState::class.java) }


    companion object {

        /**
         * Built once, when the companion is first initialised, from a bundled drawable resource.
         */
        val DEFAULT_SOURCE = ImageSource.create(R.drawable.imgly_filter_preview_photo)

        @JvmField
        val CREATOR = object : Parcelable.Creator<EditorLoadSettings> {
            override fun createFromParcel(parcel: Parcel): EditorLoadSettings {
                return EditorLoadSettings(parcel)
            }

            override fun newArray(size: Int): Array<EditorLoadSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

}
