/*
 * Builds a PoiAdapter around the PoiItemCallback that the caller places at position 0 of the
 * second argument; the callback is not looked up any other way.
 */
package app.di2

import c50.f
import kotlin.jvm.internal.Lambda
import ui.lifestyle.PoiAdapter
import ui.lifestyle.PoiItemCallback
import yw.p_2
import z40.a_2

object DpPresenterProvider : Lambda<PoiAdapter>(2), p_2<f, a_2, PoiAdapter> {
    public override fun invoke(`$this$factory`: f, it: a_2): PoiAdapter {
        val itemCallback = it.a(0, PoiItemCallback::class) as PoiItemCallback
        return PoiAdapter(itemCallback)
    }

}
