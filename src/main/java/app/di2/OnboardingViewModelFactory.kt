/*
 * Builds a MediaViewModel from two dependencies, each resolved through scope.get() by parameter
 * type.
 */
package app.di2

import c50.f
import ui.media.MediaViewModel
import z40.a_2

object OnboardingViewModelFactory : (f, a_2) -> MediaViewModel {

    override fun invoke(scope: f, parameters: a_2): MediaViewModel =
        MediaViewModel(scope.get(), scope.get())

}
