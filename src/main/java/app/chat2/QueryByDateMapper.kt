/*
 * For each date, queries push tasks on that date for the current user id and the ids given at
 * construction, which may be null.
 */
package app.chat2

import java.util.Date

internal class QueryByDateMapper(
    private val source: PushTaskUseCase,
    private val ids: List<*>?
) : io.reactivex.functions.Function<Date, io.reactivex.SingleSource<Boolean>> {

    override fun apply(it: Date): io.reactivex.SingleSource<Boolean> =
        source.pushTaskRepository.queryByDate(source.userRepository.getUserId(), ids, it)
}
