/*
 * Binds ChannelMediaViewModel through Koin's viewModel DSL, resolving all three constructor
 * arguments by type.
 */
package app.di2

import app.chat.groupmember.ChannelMediaViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.addChannelMediaViewModels() {
    viewModel { ChannelMediaViewModel(get(), get(), get()) }
}
