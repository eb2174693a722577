/*
 * Returns a new StickerGridAdapter with no dependencies, typed as Any, so callers must cast it.
 */
package app.di2

import app.chat.ui.StickerGridAdapter
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object ResourceProvider : Lambda<Any>(2), p_2<f, a_2, Any> {
    public override fun invoke(`$this$factory`: f, it: a_2): Any {
        return StickerGridAdapter()
    }

}
