/*
 * Resolves a view model through Koin for any ViewModelStoreOwner, keeping it in that owner's store
 * so repeated calls on the same owner and class return the same instance.
 */
package viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.Qualifier

/** Koin's view-model lookup: the owner's store keeps the view model that Koin makes on first use. */
object ViewModelResolver {
    /**
     * Owners without a default factory get CreationExtras.Empty; the root scope comes from the
     * global Koin context, so Koin has to be started before the first call.
     */
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> getViewModel(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?): T =
        resolveViewModel(
            clazz,
            owner.viewModelStore,
            extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty,
            qualifier = qualifier,
            scope = GlobalContext.get().scopeRegistry.rootScope,
        )
}
