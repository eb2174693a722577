package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.decoder.ImageSource

/** A tool of the editor's main menu: its name, the id of the tool panel it opens ([a]) and its icon. */
open class f0_2 : ListItem {

    constructor(nameRes: Int, id: String, imageSource: ImageSource?) : super(nameRes, id, imageSource)

    constructor(parcel: Parcel) : super(parcel)

    /** The id of the tool panel that this item opens. */
    val a: String?
        get() = id

    /** [a] under the name the editor's first-tool choice reads. */
    val identifier: String?
        get() = id

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<f0_2> {
            override fun createFromParcel(parcel: Parcel) = f0_2(parcel)

            override fun newArray(size: Int) = arrayOfNulls<f0_2>(size)
        }
    }
}
