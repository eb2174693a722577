/*
 * Builds an app.tracking4 EventTrackingHolder from a single dependency resolved through
 * scope.get().
 */
package app.di2

import c50.f
import app.tracking4.EventTrackingHolder
import z40.a_2

object LocalStorageFactory : (f, a_2) -> EventTrackingHolder {

    override fun invoke(scope: f, parameters: a_2): EventTrackingHolder =
        EventTrackingHolder(scope.get())

}
