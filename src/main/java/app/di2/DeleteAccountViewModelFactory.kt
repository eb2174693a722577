/*
 * Creates a DeleteAccountViewModel per invoke call, passing it the ChatInteractor that p1.a
 * returns for that class.
 */
package app.di2

import app.chat2.ChatInteractor
import app.deleteaccount.DeleteAccountViewModel
import c50.f
import z40.a_2

/**
 * Factory for creating DeleteAccountViewModel instances.
 */
object DeleteAccountViewModelFactory : Function2<f, a_2, DeleteAccountViewModel> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): DeleteAccountViewModel {
        // The single userInfoUseCase argument is the ChatInteractor lookup with a null qualifier
        // and null parameters; if that lookup throws, no view model is created.
        return DeleteAccountViewModel(
            userInfoUseCase = p1.a(
                qualifier = null,
                clazz = ChatInteractor::class,
                parameters = null,
            ),
        )
    }
}
