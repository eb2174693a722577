/*
 * Creates a new VideoCacheFactory on each call, with no dependencies.
 */
package app.di2

import c50.f
import videocache.VideoCacheFactory
import z40.a_2

object ProvideClockSourceSingle : (f, a_2) -> VideoCacheFactory {

    override fun invoke(scope: f, parameters: a_2): VideoCacheFactory =
        VideoCacheFactory()

}
