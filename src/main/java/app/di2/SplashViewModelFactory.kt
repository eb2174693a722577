/*
 * Creates an app.oa.profile ProfileViewModel with no constructor arguments.
 */
package app.di2

import c50.f
import app.oa.profile.ProfileViewModel
import z40.a_2

object SplashViewModelFactory : (f, a_2) -> ProfileViewModel {

    override fun invoke(scope: f, parameters: a_2): ProfileViewModel =
        ProfileViewModel()

}
