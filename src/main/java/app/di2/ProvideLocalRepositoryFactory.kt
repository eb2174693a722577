/*
 * Builds an app.tracking3 EventTrackingHolder, a class separate from the app.tracking4 one, from
 * one scope-resolved dependency.
 */
package app.di2

import c50.f
import app.tracking3.EventTrackingHolder
import z40.a_2

object ProvideLocalRepositoryFactory : (f, a_2) -> EventTrackingHolder {

    override fun invoke(scope: f, parameters: a_2): EventTrackingHolder =
        EventTrackingHolder(scope.get())

}
