/*
 * Builds a LifeStyleNotificationViewModel on each invoke call around the PostUseCase fetched
 * through p1.a.
 */
package app.di2

import app.chat2.PostUseCase
import lifestyle.notification.LifeStyleNotificationViewModel
import c50.f
import z40.a_2

/**
 * Factory for creating LifeStyleNotificationViewModel instances.
 */
object LifeStyleNotificationViewModelFactory : Function2<f, a_2, LifeStyleNotificationViewModel> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): LifeStyleNotificationViewModel {
        // The PostUseCase lookup fills the lifeStyleUseCase parameter. The link between that
        // parameter name and the PostUseCase type is made only in this call.
        return LifeStyleNotificationViewModel(
            lifeStyleUseCase = p1.a(
                qualifier = null,
                clazz = PostUseCase::class,
                parameters = null,
            ),
        )
    }
}
