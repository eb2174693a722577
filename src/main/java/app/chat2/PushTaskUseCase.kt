package app.chat2

import app.repository.PushTaskRepository
import app.repository.SessionApi
import app.repository.EventTracker
import app.repository.UserService
import app.model.PushTask

class PushTaskUseCase(
    val pushTaskRepository: PushTaskRepository,
    val userRepository: UserService,
    val systemRepository: SessionApi,
    val retryRepository: EventTracker
) {
    /**
     * Fetches the tasks of one category and maps them with QueryByDateMapper. The list may be
     * null.
     */
    fun pushTasksForCategory(categoryType: PushTask.CategoryType, list: List<*>?): rv.l_2<*, *> {
        return rv.l_2(
            pushTaskRepository.fetchTasks(categoryType),
            QueryByDateMapper(this@PushTaskUseCase, list)
        )
    }

}
