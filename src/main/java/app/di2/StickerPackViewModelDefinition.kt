/*
 * Binds StickerPackViewModel through Koin's viewModel DSL, with its one dependency resolved by
 * type.
 */
package app.di2

import app.stickerpack.StickerPackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.addStickerPackViewModels() {
    viewModel { StickerPackViewModel(get()) }
}
