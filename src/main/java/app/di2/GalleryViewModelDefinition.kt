/*
 * Koin definition that builds a VoucherViewModel from three constructor arguments, each resolved
 * by its declared type from the scope.
 */
package app.di2

import app.voucher.VoucherViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GalleryViewModelDefinition : Function2<Scope, ParametersHolder, VoucherViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VoucherViewModel = VoucherViewModel(scope.get(), scope.get(), scope.get())
}
