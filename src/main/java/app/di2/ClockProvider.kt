/*
 * Returns a new LocationSource typed as GeoApi; it needs no dependencies and ignores both
 * arguments.
 */
package app.di2

import app.repository.GeoApi
import app.mapper.LocationSource
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object ClockProvider : Lambda<GeoApi>(2), p_2<f, a_2, GeoApi> {
    public override fun invoke(`$this$factory`: f, it: a_2): GeoApi {
        return LocationSource()
    }

}
