/*
 * Builds a ChatInfoTracker around the TrackerComposite resolved from the Koin scope. The passed
 * parameters are unused.
 */
package app.di2

import app.analytics.TrackerComposite
import app.analytics2.ChatInfoTracker
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object CategoryRepositoryDefinition : Lambda<ChatInfoTracker>(2), Function2<Scope, a_2, ChatInfoTracker> {
    override fun invoke(scope: Scope, params: a_2): ChatInfoTracker {
        return ChatInfoTracker(scope.get<TrackerComposite>())
    }
}
