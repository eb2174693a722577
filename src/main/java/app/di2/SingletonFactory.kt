/*
 * Returns a new StateBinder per call and reads neither scope nor parameters.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import app.koin.StateBinder

object SingletonFactory : Lambda<StateBinder>(2), (c50.f, z40.a_2) -> StateBinder {
    override fun invoke(scope: c50.f, parameters: z40.a_2): StateBinder {
        return StateBinder()
    }
}
