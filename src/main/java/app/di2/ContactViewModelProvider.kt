/*
 * Assembles a SignupViewModel from a ChatInteractor and a PhoneNumberMasker, obtained in that
 * order from the receiver and cast; nothing in the second argument is read.
 */
package app.di2

import app.chat2.ChatInteractor
import app.chat2.PhoneNumberMasker
import app.signup2.SignupViewModel
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object ContactViewModelProvider : Lambda<SignupViewModel>(2), p_2<f, a_2, SignupViewModel> {
    public override fun invoke(`$this$viewModel`: f, it: a_2): SignupViewModel {
        return SignupViewModel(`$this$viewModel`.a(
                null, ChatInteractor::class, null) as ChatInteractor, `$this$viewModel`.a(
                null, PhoneNumberMasker::class, null) as PhoneNumberMasker)
    }

}
