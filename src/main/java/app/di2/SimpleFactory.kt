/*
 * Returns a new LifeStyleNotificationAdapter on each call; the object is internal, so only code in
 * the same Kotlin module can reference it.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import lifestyle.notification.LifeStyleNotificationAdapter

internal object SimpleFactory : Lambda<LifeStyleNotificationAdapter>(2), (c50.f, z40.a_2) -> LifeStyleNotificationAdapter {
    override fun invoke(scope: c50.f, parameters: z40.a_2): LifeStyleNotificationAdapter {
        return LifeStyleNotificationAdapter()
    }
}
