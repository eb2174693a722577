package app.di2

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

// The shrunk names under which the definitions call Koin: Scope.get and ParametersHolder.elementAt.

internal fun <T : Any> Scope.a(qualifier: Qualifier?, clazz: KClass<T>, parameters: ParametersDefinition?): T =
    get(clazz, qualifier, parameters)

internal fun <T : Any> ParametersHolder.a(i: Int, clazz: KClass<T>): T = elementAt(i, clazz)
