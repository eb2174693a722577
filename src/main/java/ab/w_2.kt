package ab

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Koin's look-ups for an Android component under their shrunk names: [e] is the component's scope. */
object w_2 {

    @JvmStatic
    fun e(owner: ComponentCallbacks): ScopeGets = ScopeGets(KoinGetter.getScope(owner).scope)

    /** [a] gets a [KClass] from the scope, with its qualifier and parameters (each may be null). */
    class ScopeGets(private val scope: Scope) {
        fun <T : Any> a(qualifier: Qualifier?, clazz: KClass<T>, parameters: ParametersDefinition?): T =
            scope.get(clazz, qualifier, parameters)
    }
}
