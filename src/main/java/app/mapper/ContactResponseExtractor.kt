/*
 * Picks the first element of a contact-search result list and returns it as
 * ApiFetchContactByUsernameResponse.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.search.ApiFetchContactByUsernameResponse
import id.co.velrotro.domain.model.exception.NoContactsException

object ContactResponseExtractor : (List<*>) -> ApiFetchContactByUsernameResponse? {
    /**
     * Never returns null: an empty list or a null first element throws NoContactsException
     * instead.
     */
    override fun invoke(it: List<*>): ApiFetchContactByUsernameResponse =
        it.firstOrNull() as ApiFetchContactByUsernameResponse? ?: throw NoContactsException()
}
