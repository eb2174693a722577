/*
 * Passes the messages to the user repository's uploadImages. It keeps the result only when
 * PositiveCountFilter finds its affected row count above zero.
 */
package app.chat2

import app.model.Message2
import io.reactivex.internal.operators.maybe.MaybeFilterSingle

class FilteredListMapper(
    val useCase: ChatInteractor
) : Function1<List<Message2>, Any> {
    override fun invoke(it: List<Message2>): Any {
        return MaybeFilterSingle(
            useCase.userRepository.uploadImages(
                it
            ),
            SwitchFunctionAdapter(
                19,
                PositiveCountFilter
            )
        )
    }
}
