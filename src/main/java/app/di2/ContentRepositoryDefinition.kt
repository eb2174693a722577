/*
 * Builds a MessageRepositoryImpl from a TimestampDao, a MessageDao and AppPreferences, all
 * resolved from the Koin scope in constructor order. The passed parameters are ignored.
 */
package app.di2

import app.data.dao.MessageDao
import app.data.dao.TimestampDao
import app.mapper.MessageRepositoryImpl
import app.preference.AppPreferences
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object ContentRepositoryDefinition : Lambda<MessageRepositoryImpl>(2), Function2<Scope, a_2, MessageRepositoryImpl> {
    override fun invoke(scope: Scope, params: a_2): MessageRepositoryImpl {
        return MessageRepositoryImpl(scope.get<TimestampDao>(), scope.get<MessageDao>(), scope.get<AppPreferences>())
    }
}
