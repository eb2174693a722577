package com.google.android.gms.internal.measurement

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import kotlin.reflect.KClass

/** The app's view-model lookup under a shrunk name. */
object z8_2 {

    /**
     * The [clazz] view model of [owner] (an activity or a fragment): Koin makes it on first use and
     * the owner's ViewModelStore keeps it, so later calls return the same one.
     */
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> b(owner: ViewModelStoreOwner, clazz: KClass<T>): T =
        resolveViewModel(
            clazz,
            owner.viewModelStore,
            extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty,
            scope = GlobalContext.get().scopeRegistry.rootScope,
        )
}
