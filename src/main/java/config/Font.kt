package config

import android.graphics.Typeface
import assets.AspectBase
import ly.img.android.IMGLY

/** A font of the text tools, known by its asset id ([name]) and read from the app's asset file [fontPath]. */
open class Font(id: String, val fontPath: String? = null) : AspectBase(id) {

    val name: String
        get() = id

    /** The font's typeface, read on first use; the default typeface when the font has no file. */
    val typeface: Typeface by lazy {
        fontPath?.let { Typeface.createFromAsset(IMGLY.getAppContext().assets, it) } ?: Typeface.DEFAULT
    }

    /** The typeface, as the text layer's paint takes it. */
    fun e(): Typeface = typeface

    /** Reads the typeface now (the text layer calls this on its font-loading thread). */
    fun d() {
        typeface
    }

    companion object {
        /** The platform's default typeface, for a line whose design has picked no font yet. */
        @JvmField
        val SYSTEM_FONT = Font("imgly_font_system")
    }
}
