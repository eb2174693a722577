/*
 * Registers InvoiceRepositoryImpl as a factory, building each repository from five dependencies
 * resolved by type.
 */
package app.di2

import id.co.velrotro.app.repository.InvoiceRepositoryImpl
import org.koin.core.module.Module

fun Module.addInvoiceRepositoryModules() {
    factory { InvoiceRepositoryImpl(get(), get(), get(), get(), get()) }
}
