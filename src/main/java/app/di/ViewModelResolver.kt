package app.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope
import kotlin.reflect.KClass

/** The view model of [clazz] that the fragment's activity holds, made by Koin on first use. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun <T : ViewModel> Fragment.resolveViewModel(clazz: KClass<T>): T {
    val activity = requireActivity()
    return org.koin.androidx.viewmodel.resolveViewModel(
        clazz, activity.viewModelStore, null, activity.defaultViewModelCreationExtras, null, activity.getKoinScope(), null
    )
}
