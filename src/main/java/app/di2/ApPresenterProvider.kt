/*
 * Creates a new LocationOptionAdapter around the LocationOptionCallback held at position 0 of the
 * second argument, so the caller must supply that callback first.
 */
package app.di2

import app.location.option.LocationOptionAdapter
import app.location.option.LocationOptionCallback
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object ApPresenterProvider : Lambda<LocationOptionAdapter>(2), p_2<f, a_2, LocationOptionAdapter> {
    public override fun invoke(`$this$factory`: f, it: a_2): LocationOptionAdapter {
        val optionCallback = it.a(0, LocationOptionCallback::class) as LocationOptionCallback
        return LocationOptionAdapter(optionCallback)
    }

}
