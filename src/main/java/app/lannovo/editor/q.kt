package app.lannovo.editor

import android.content.Context
import ly.img.android.lannovo.backend.decoder.ImageSource

/** Hands the editor screen's themed context to the resources the editor loads. */
object q {
    @JvmStatic
    fun a_2(context: Context) = ImageSource.setContextThemeWrapper(context)
}
