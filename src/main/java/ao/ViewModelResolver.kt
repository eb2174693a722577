package ao

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** The view model of [clazz] that Koin keeps in an activity's view-model store. */
object ViewModelResolver {

    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: ComponentActivity, clazz: KClass<T>, qualifier: Qualifier? = null): T =
        resolveViewModel(clazz, owner.viewModelStore, null, owner.defaultViewModelCreationExtras, qualifier, owner.getKoinScope(), null)

    @JvmStatic
    fun <T : ViewModel> resolve(owner: ComponentActivity, clazz: KClass<T>, qualifier: Qualifier?): T =
        getViewModel(owner, clazz, qualifier)

    /** The same for a fragment: the view model Koin keeps in the fragment's own store. */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> resolve(owner: Fragment, clazz: KClass<T>, qualifier: Qualifier?): T =
        resolveViewModel(clazz, owner.viewModelStore, null, owner.defaultViewModelCreationExtras, qualifier, owner.getKoinScope(), null)

    /** The same for any other view-model store owner, with Koin's root scope. */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> resolve(owner: androidx.lifecycle.ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?): T =
        resolveViewModel(
            clazz, owner.viewModelStore, null,
            (owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: androidx.lifecycle.viewmodel.CreationExtras.Empty,
            qualifier, org.koin.core.context.GlobalContext.get().scopeRegistry.rootScope, null
        )
}
