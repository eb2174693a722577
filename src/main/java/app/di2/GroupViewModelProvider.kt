/*
 * Builds a ProfileViewModel whose only dependency is a ChatInteractor fetched from the receiver;
 * the second argument is never read.
 */
package app.di2

import app.chat2.ChatInteractor
import app.presentation.ProfileViewModel
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object GroupViewModelProvider : Lambda<ProfileViewModel>(2), p_2<f, a_2, ProfileViewModel> {
    public override fun invoke(`$this$viewModel`: f, it: a_2): ProfileViewModel {
        return ProfileViewModel(`$this$viewModel`.a(
                null, ChatInteractor::class, null) as ChatInteractor)
    }

}
