/*
 * Casts each received value to Contact and saves it through the user repository.
 */
package app.mapper

import app.model.Contact

class SaveMessageHandler(
    val contactRepository: UserRepositoryImpl
) : (Any) -> Unit {

    override fun invoke(contact: Any) {
        contactRepository.saveContact((contact as Contact))
    }
}
