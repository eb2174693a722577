/*
 * Creates a ContactSearchViewModel whose only constructor argument is the ChatInteractor value
 * fetched from the scope; the parameters argument goes unused.
 */
package app.di2

import app.contactsearch.ContactSearchViewModel
import kotlin.jvm.internal.Lambda
import app.chat2.ChatInteractor

object ChatViewModelFactory3 : Lambda<ContactSearchViewModel>(2), (c50.f, z40.a_2) -> ContactSearchViewModel {
    override fun invoke(scope: c50.f, parameters: z40.a_2): ContactSearchViewModel {
        return ContactSearchViewModel(
            scope.a(null, ChatInteractor::class, null)
        )
    }
}
