package viewmodels

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import ao.ViewModelResolver
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** The activity's view model of [clazz], made by Koin on first use. */
fun <T : ViewModel> resolveViewModel(owner: ComponentActivity, clazz: KClass<T>, qualifier: Qualifier?): T =
    ViewModelResolver.resolve(owner, clazz, qualifier)
