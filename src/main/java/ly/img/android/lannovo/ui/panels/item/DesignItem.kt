package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import assets.AspectBase
import config.AspectMap

/** An entry of a design list: it names the design asset with its id; [b] finds that asset. */
class DesignItem : PanelItem {

    constructor(nameRes: Int, designId: String, imageSource: ImageSource?) : super(nameRes, designId, imageSource)

    constructor(parcel: Parcel) : super(parcel)

    /** The asset of this entry among [config], or null when the config has none with its id. */
    fun <T : AspectBase> b(config: AspectMap<T>): T? = getAspect(config)

    override fun getLayout(): Int = R.layout.imgly_list_item_option

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DesignItem> {
            override fun createFromParcel(parcel: Parcel) = DesignItem(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DesignItem>(size)
        }
    }
}
