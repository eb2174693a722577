/*
 * Builds a ThemeViewModel whose single dependency comes from scope.get().
 */
package app.di2

import c50.f
import app.theme.ThemeViewModel
import z40.a_2

object ReportViewModelFactory : (f, a_2) -> ThemeViewModel {

    override fun invoke(scope: f, parameters: a_2): ThemeViewModel =
        ThemeViewModel(scope.get())

}
