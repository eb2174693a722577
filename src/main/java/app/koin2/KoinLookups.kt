package app.koin2

import kotlin.reflect.KClass
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Koin's scope registry as the app's adapters read it: only its root scope. */
class KoinRegistry(val rootScope: Scope)

@OptIn(KoinInternalApi::class)
val Koin.registry: KoinRegistry get() = KoinRegistry(scopeRegistry.rootScope)

/** The owner's own scope. */
fun ScopedKoinOwner.getScope(): Scope = scope

/** Scope.get with its arguments in the order the app's adapters pass them: qualifier, class, parameters. */
fun <T : Any> Scope.get(qualifier: Qualifier?, clazz: KClass<T>, parameters: ParametersDefinition?): T =
    get(clazz, qualifier, parameters)
