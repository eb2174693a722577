package model

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

/**
 * A banderole of a text design: the image ([source]) that a masked line is cut out of, the font
 * ([assetId]) that the line is set in, and the part of the image the text fills ([cropData]: its
 * left, top, right and bottom edges as fractions of the line's width, separated by spaces).
 */
class Banderole(
    val assetId: String,
    val cropData: String,
    val source: ImageSource,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(ImageSource::class.java.classLoader)!!,
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(assetId)
        dest.writeString(cropData)
        dest.writeParcelable(source, flags)
    }

    companion object {
        @JvmField
        val SMALL = Banderole(
            "imgly_font_campton_bold",
            "0.1 0.05 0.9 0.2",
            ImageSource.create(R.drawable.imgly_text_design_asset_banderole_small),
        )

        @JvmField
        val BIG = Banderole(
            "imgly_font_campton_bold",
            "0.08 0.06 0.92 0.4",
            ImageSource.create(R.drawable.imgly_text_design_asset_banderole_big),
        )

        @JvmField
        val PRIMARY = Banderole(
            "imgly_font_rasa_regular",
            "0.1 0.06 0.9 0.27",
            ImageSource.create(R.drawable.imgly_text_design_asset_banderole_primary),
        )

        @JvmField
        val SECONDARY = Banderole(
            "imgly_font_handycheera_regular",
            "0.1 0.06 0.9 0.27",
            ImageSource.create(R.drawable.imgly_text_design_asset_banderole_secondary),
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<Banderole> {
            override fun createFromParcel(parcel: Parcel) = Banderole(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Banderole>(size)
        }
    }
}
