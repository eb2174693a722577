package app.chat2

import java.util.Date

internal class QueryByDateMapper(
    private val source: PushTaskUseCase,
    private val ids: List<Int>
) : (Date) -> Any {

    override fun invoke(it: Date): Any =
        source.pushTaskRepository.queryByDate(source.userRepository.getUserId(), ids, it)
}
