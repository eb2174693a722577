package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

/** A quick option of the text tool that acts on the selected text: 0 deletes it, 9 flips it. */
class AlignmentOption : QuickOption {

    constructor(type: Int) : super(
        type,
        if (type == 0) R.string.lannovo_text_button_delete else R.string.lannovo_text_button_flip,
        ImageSource.create(if (type == 0) R.drawable.imgly_icon_delete else R.drawable.imgly_icon_reset)
    )

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlignmentOption> {
            override fun createFromParcel(parcel: Parcel) = AlignmentOption(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AlignmentOption>(size)
        }
    }
}
