package di

import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/** The Koin scope a screen resolves from: its own scope if it has one, else the root scope. */
object ComponentScopes {
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun scopeOf(owner: Any): Scope =
        (owner as? AndroidScopeComponent)?.scope ?: GlobalContext.get().scopeRegistry.rootScope
}
