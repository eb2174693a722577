package ab

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Koin look-ups for an Android component: its scope, and typed gets from it. */
object KoinGetter {

    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun getScope(owner: ComponentCallbacks): ScopeGetter = ScopeGetter(owner.getKoinScope())

    @JvmStatic
    fun scope(owner: ComponentCallbacks): ScopeGetter = getScope(owner)

    /** Gets from [scope] with the arguments in the order the callers pass them. */
    class ScopeGetter(val scope: Scope) {
        fun <T : Any> get(parameters: ParametersDefinition?, clazz: KClass<T>, qualifier: Qualifier?): T =
            scope.get(clazz, qualifier, parameters)
    }
}
