/*
 * Builds a LifestyleTabAdapter from a function supplied by the caller rather than from the Koin
 * scope.
 */
package app.di2

import app.lifestyle.explore.LifestyleTabAdapter
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import z40.a_2

object PresenterFactoryDefinition : Lambda<LifestyleTabAdapter>(2), Function2<Scope, a_2, LifestyleTabAdapter> {
    override fun invoke(scope: Scope, params: a_2): LifestyleTabAdapter {
        // Callers must pass a one-argument function (Function1) as the first parameter.
        return LifestyleTabAdapter(params.elementAt(0, Function1::class))
    }
}
