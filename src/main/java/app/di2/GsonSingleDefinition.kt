package app.di2

import com.google.gson.Gson
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun Module.addGsonModules() {
    // single: one Gson instance is created lazily and shared by every consumer.
    single { Gson() }
}

/** The one Gson that AppModule binds as a single. */
object GsonSingleDefinition : Function2<Scope, ParametersHolder, Gson> {
    override fun invoke(scope: Scope, params: ParametersHolder) = Gson()
}
