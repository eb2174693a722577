package ly.img.android.lannovo.backend.model.config

import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable

/**
 * What a text layer shows: its [text], aligned by [align], in the font [fontId] and [color] on
 * [backgroundColor]. [NO_CONFIG] is an empty text.
 */
class TextStickerConfig(
    var text: String,
    var align: Paint.Align = Paint.Align.CENTER,
    var fontId: String? = null,
    var color: Int = Color.WHITE,
    var backgroundColor: Int = Color.TRANSPARENT
) : Parcelable, Cloneable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        Paint.Align.values()[parcel.readInt()],
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    public override fun clone(): TextStickerConfig = TextStickerConfig(text, align, fontId, color, backgroundColor)

    override fun equals(other: Any?): Boolean =
        other is TextStickerConfig && other.text == text && other.align == align && other.fontId == fontId &&
            other.color == color && other.backgroundColor == backgroundColor

    override fun hashCode(): Int = listOf(text, align, fontId, color, backgroundColor).hashCode()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(align.ordinal)
        dest.writeString(fontId)
        dest.writeInt(color)
        dest.writeInt(backgroundColor)
    }

    companion object {
        @JvmField
        val NO_CONFIG = TextStickerConfig("")

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextStickerConfig> {
            override fun createFromParcel(parcel: Parcel) = TextStickerConfig(parcel)
            override fun newArray(size: Int): Array<TextStickerConfig?> = arrayOfNulls(size)
        }
    }

    /** [color] and [backgroundColor] under the names the colour panels use. */
    var c: Int
        get() = color
        set(value) { color = value }

    var d: Int
        get() = backgroundColor
        set(value) { backgroundColor = value }

    /** [text] and [align] under the names the text layer uses. */
    var a: String
        get() = text
        set(value) { text = value }

    val s: Paint.Align
        get() = align

    @Transient
    private var font: config.Font? = null

    /**
     * The font of [fontId] as the text layer draws it (a font known by its id; no font files ship
     * with the app, so its typeface is the system default).
     */
    val b: config.Font
        get() {
            val id = fontId ?: ""
            return font?.takeIf { it.id == id } ?: config.Font(id).also { font = it }
        }
}
