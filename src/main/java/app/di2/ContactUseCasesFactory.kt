/*
 * Wires a ContactUseCases from three lookups through p1.a, each keyed only by class. A new
 * instance is returned on every invoke call.
 */
package app.di2

import app.chat2.ChatInteractor
import app.chat2.ContactInfoUseCase
import app.chat2.PhoneNumberMasker
import c50.f
import z40.a_2
import referral.ContactUseCases

/**
 * Factory for creating ContactUseCases instances.
 */
object ContactUseCasesFactory : Function2<f, a_2, ContactUseCases> {
    override fun invoke(
        p1: f,
        p2: a_2,
    ): ContactUseCases {
        // The lookups run in argument order, and if any of them throws, no ContactUseCases is
        // built. authUseCase is filled with the PhoneNumberMasker and userInfoUseCase with the
        // ChatInteractor.
        return ContactUseCases(
            contactInfoUseCase = p1.a(
                qualifier = null,
                clazz = ContactInfoUseCase::class,
                parameters = null,
            ),
            authUseCase = p1.a(
                qualifier = null,
                clazz = PhoneNumberMasker::class,
                parameters = null,
            ),
            userInfoUseCase = p1.a(
                qualifier = null,
                clazz = ChatInteractor::class,
                parameters = null,
            ),
        )
    }
}
