/*
 * Builds a NotificationLogRepository from one scope-resolved dependency; the object is visible
 * only within its module.
 */
package app.di2

import c50.f
import app.mapper.NotificationLogRepository
import z40.a_2

internal object ProvideApiDataSourceFactory : (f, a_2) -> NotificationLogRepository {

    override fun invoke(scope: f, parameters: a_2): NotificationLogRepository =
        NotificationLogRepository(scope.get())

}
