/*
 * Binds CertificateCategoryViewModel through Koin's viewModel DSL; its one dependency is resolved
 * by type.
 */
package app.di2

import certificate.CertificateCategoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.addCertificateViewModels() {
    viewModel { CertificateCategoryViewModel(get()) }
}
