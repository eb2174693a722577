/*
 * Binds PointViewModel through Koin's viewModel DSL, with its one argument resolved by type.
 */
package app.di2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import point.PointViewModel

fun Module.addPointViewModels() {
    viewModel { PointViewModel(get()) }
}
