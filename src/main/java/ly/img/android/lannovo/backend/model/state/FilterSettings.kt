package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.filter.FilterAsset
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * This class holds all required information of the selected filter by the user such as filter id and intensity.
 */
open class FilterSettings : ImglySettings {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)


    override fun isChangeAllowed(): Boolean {
        return hasFeature(ly.img.android.Feature.FILTER)
    }

    /**
     * super.attachStateHandler runs first so that updateLocks() runs after the handler binding.
     */
    override fun attachStateHandler(stateHandler: StateHandler) {
        super.attachStateHandler(stateHandler)
        updateLocks()
    }


    /**
     * The Filter itself
     */
    var filterValue by SettingsProperty(
        FilterAsset.s,
        FilterAsset::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("FilterSettings.FILTER"),
        null, null, null, null, null
    )

    /**
     * The filter intensity
     */
    var filterIntensityValue by SettingsProperty(
        1f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("FilterSettings.INTENSITY"),
        null, null, null, null, null
    )


    companion object {

        // Parcel uses this to rebuild the settings. It always yields a plain FilterSettings, even
        // when a subclass instance was parcelled.
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterSettings> {
            override fun createFromParcel(parcel: Parcel): FilterSettings {
                return FilterSettings(parcel)
            }

            override fun newArray(size: Int): Array<FilterSettings?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** The filter's intensity, 0 to 1. */
    fun D(): Float = filterIntensityValue
}
