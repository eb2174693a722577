/*
 * Builds a SecurityViewModel whose one dependency is resolved through scope.get().
 */
package app.di2

import c50.f
import scan.SecurityViewModel
import z40.a_2

object ProfileViewModelFactory : (f, a_2) -> SecurityViewModel {

    override fun invoke(scope: f, parameters: a_2): SecurityViewModel =
        SecurityViewModel(scope.get())

}
