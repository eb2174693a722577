/*
 * Binds UserInfoViewModel through Koin's viewModel DSL, with its one argument resolved by type.
 */
package app.di2

import app.chat.search.UserInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.addUserInfoViewModels() {
    viewModel { UserInfoViewModel(get()) }
}
