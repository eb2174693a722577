/*
 * Hands the list of Ints to userRepository.mapList and returns its Publisher of contact lists.
 */
package app.chat2

import app.model.Contact
import org.reactivestreams.Publisher

class ListDelegateMapper(private val owner: ChatInteractor) : (List<Int>) -> Publisher<List<Contact>> {
    public override operator fun invoke(it: List<Int>) =
		owner.userRepository.mapList(it)
}
