/*
 * Binds GroupNameViewModel through Koin's viewModel DSL, with its one argument resolved by type.
 */
package app.di2

import app.groupname.GroupNameViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.addGroupNameViewModels() {
    viewModel { GroupNameViewModel(get()) }
}
