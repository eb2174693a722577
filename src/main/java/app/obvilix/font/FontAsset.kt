package app.obvilix.font

import android.graphics.Typeface
import assets.AspectBase
import ly.img.android.IMGLY

/** A font of the editor's text tools: its id is its [name]; [assetPath] names its file in the app's assets. */
class FontAsset @JvmOverloads constructor(id: String, val assetPath: String? = null) : AspectBase(id) {
    val name: String get() = id

    /** The font's typeface; the default one when the file is missing or unreadable. */
    val typeface: Typeface by lazy {
        assetPath?.let { runCatching { Typeface.createFromAsset(IMGLY.getAppContext().assets, it) }.getOrNull() }
            ?: Typeface.DEFAULT
    }
}
