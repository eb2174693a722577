/*
 * Builds a LorreDexViewModel, resolving its one constructor argument through scope.get().
 */
package app.di2

import c50.f
import lorredex.LorreDexViewModel
import z40.a_2

object LorreDexViewModelFactory : (f, a_2) -> LorreDexViewModel {

    override fun invoke(scope: f, parameters: a_2): LorreDexViewModel =
        LorreDexViewModel(scope.get())

}
