/*
 * Creates a Sid9ViewModel on each invoke call, handing it the ChatInteractor returned by p1.a.
 */
package app.di2

import app.chat2.ChatInteractor
import c50.f
import z40.a_2
import sid9.Sid9ViewModel

/**
 * Factory for creating Sid9ViewModel instances.
 */
object Sid9ViewModelFactory : Function2<f, a_2, Sid9ViewModel> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): Sid9ViewModel {
        // The ChatInteractor lookup uses a null qualifier and null parameters and fills the
        // userInfoUseCase argument.
        return Sid9ViewModel(
            userInfoUseCase = p1.a(
                qualifier = null,
                clazz = ChatInteractor::class,
                parameters = null,
            ),
        )
    }
}
