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
    fun pushTasksForCategory(categoryType: PushTask.NotifyType, list: List<*>?): rv.l_2<*, *> {
        return rv.l_2(
            pushTaskRepository.fetchTasks(categoryType),
            QueryByDateMapper(this@PushTaskUseCase, list)
        )
    }

    /**
     * Reports to the server each push task opened on this device and not reported yet (the ids
     * ChatApi keeps), forgetting each id once reported; then runs [onSuccess], or [onError] with
     * the first failure.
     */
    @Suppress("UNCHECKED_CAST")
    fun resendClickedPushTaskIds(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        val api = org.koin.java.KoinJavaComponent.get<app.repository.ChatApi>(app.repository.ChatApi::class.java)
        systemRepository.fetchAuthToken()
            .andThen(io.reactivex.Single.defer { api.fetchResponses() as io.reactivex.Single<List<Int>> })
            .flattenAsObservable { it }
            .concatMapCompletable { taskId ->
                api.listenChatCount(taskId, userRepository.getUserId()).andThen(api.fetchChatMembers(taskId))
            }
            .subscribe({ onSuccess() }, { onError(it) })
    }

    /** The push screen syncs a tapped task through pushTaskApi and schedulers: both are this use case. */
    val pushTaskApi get() = this
    val schedulers get() = this
    fun io(): io.reactivex.Scheduler = io.reactivex.schedulers.Schedulers.io()

    /**
     * Keeps the tapped task [taskId] as opened (to be reported, again by ResentClickedPushTaskIdWorker if this fails),
     * then fetches the signed-in user again, for whom it is reported.
     */
    fun fetchPushTask(taskId: Int): io.reactivex.Single<app.model.User> =
        org.koin.java.KoinJavaComponent.get<app.repository.ChatApi>(app.repository.ChatApi::class.java).fetchChatSettings(taskId)
            .andThen(userRepository.fetchMyProfile())
}
