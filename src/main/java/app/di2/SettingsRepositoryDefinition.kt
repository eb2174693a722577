package app.di2

import app.chat2.DataHolder2
import app.repository.SettingsStore
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

/**
 * DataHolder2 depends only on SettingsStore, which is resolved from the scope on each invoke.
 */
object SettingsRepositoryDefinition : Lambda<DataHolder2>(2), Function2<Scope, a_2, DataHolder2> {
    override fun invoke(scope: Scope, params: a_2): DataHolder2 {
        return DataHolder2(scope.get<SettingsStore>())
    }
}
