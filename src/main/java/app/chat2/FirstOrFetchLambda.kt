package app.chat2

import app.model.Contact
import app.model.ValueCode
import io.reactivex.Single

/**
 * Emits the first contact of the list, or asks the repository when the list is empty.
 */
class FirstOrFetchLambda(
    private val dependencies: ContactInfoUseCase,
    private val query: String,
    private val filter: ValueCode
) : (List<Contact>) -> Any {
    override fun invoke(list: List<Contact>): Any {
        // Only an empty list reaches the repository; otherwise the first contact is emitted and
        // the rest are dropped.
        return list.firstOrNull()?.let { Single.just(it) }
            ?: dependencies.userRepository.updateValueCode(query, filter)
    }
}
