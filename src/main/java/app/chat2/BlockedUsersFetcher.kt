/*
 * Fetches the blocked-user list from the user repository, saves it through BlockedUsersSaver, and
 * turns the save into a Single.
 */
package app.chat2

import app.util.ListSupplier
import io.reactivex.internal.operators.completable.CompletableToSingle
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.CompletableSource

class BlockedUsersFetcher(
    private val presenter: ChatInteractor
) : (List<Int>) -> Any {
    override fun invoke(it: List<Int>): Any {
        val repo = presenter.userRepository.fetchBlockedUsers()
        // Once the save completes, the success value comes from ListSupplier built over the input
        // list, and a failed fetch or save fails the Single.
        return CompletableToSingle(
            SingleFlatMapCompletable(
                repo,
                MapperAdapter<List<app.model.BlockedUser>, CompletableSource>(12,
                    BlockedUsersSaver(
                        presenter
                    )
                )
            ),
            ListSupplier(3, it),
            null
        )
    }
}
