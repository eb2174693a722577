/*
 * Registers ShellActivity through Koin's viewModel DSL, constructing it with no arguments each
 * time.
 */
package app.di2

import app.ui.shell.ShellActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.addShellViewModels() {
    viewModel { ShellActivity() }
}
