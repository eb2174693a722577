/*
 * Builds a ReceiveSharedViewModel from three dependencies resolved through scope.get() by
 * parameter type.
 */
package app.di2

import c50.f
import app.selrolin.ReceiveSharedViewModel
import z40.a_2

object StatusViewModelFactory : (f, a_2) -> ReceiveSharedViewModel {

    override fun invoke(scope: f, parameters: a_2): ReceiveSharedViewModel =
        ReceiveSharedViewModel(scope.get(), scope.get(), scope.get())

}
