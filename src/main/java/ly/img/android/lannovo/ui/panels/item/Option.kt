package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import ly.img.android.lannovo.backend.decoder.ImageSource

/** An option of the editor's option lists: a [CompositionItem] that does the job of its type. */
abstract class Option : CompositionItem {

    constructor() : super()

    constructor(type: Int) : super() {
        this.type = type
    }

    constructor(type: Int, imageSource: ImageSource?) : super(0, null, imageSource) {
        this.type = type
    }

    constructor(type: Int, nameRes: Int, imageSource: ImageSource?) : super(nameRes, null, imageSource) {
        this.type = type
    }

    constructor(parcel: Parcel) : super(parcel) {
        type = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(type)
    }
}
