/*
 * Creates a ProfileAddressViewModel from the ProfileInteractor value obtained from the scope.
 * Parameters is ignored, and each call builds a new instance.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import app.page.binding.ProfileAddressViewModel
import app.chat2.ProfileInteractor

object ReportViewModelFactory2 : Lambda<ProfileAddressViewModel>(2), (c50.f, z40.a_2) -> ProfileAddressViewModel {
    override fun invoke(scope: c50.f, parameters: z40.a_2): ProfileAddressViewModel {
        return ProfileAddressViewModel(
            scope.a(null, ProfileInteractor::class, null)
        )
    }
}
