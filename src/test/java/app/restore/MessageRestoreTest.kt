/*
 * RestoreStep stores each distinct channel from a batch of restored messages once through
 * ChatService and reports progress. After that and BaseActionRouter run, retry has been called
 * once. Once the restore is cancelled, RestoreStep and RestoreFallback complete quietly; otherwise
 * RestoreFallback passes the failure on. Services come from Koin, which is stopped after every
 * test.
 */
package app.restore

import app.base.BaseActionRouter
import app.chat2.ChatSyncDependencies
import app.entity.EntityMessage
import app.model.Channel
import app.model.ChannelType
import app.model.RestoreProgress
import app.repository.ChatService
import app.repository.UserService
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import usecase.RestoreFallback
import usecase.RestoreStep

class MessageRestoreTest {
    /**
     * Builds a JDK dynamic proxy for interface T that sends every call to answer with the method
     * name and arguments. Each fake handles only the calls it expects and fails on the rest
     * through error.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args ?: emptyArray()) } as T

    private fun message(channelId: Int) = EntityMessage(
        1L, channelId, 5, "c-$channelId", "TEXT", "hi", """{"version":1}""", Date(0), Date(0), true, 0, null, false, null,
    ).toModel()

    /**
     * Both fakes throw on any unexpected call. The second runs onRetry when retry is called.
     */
    private fun deps(onRetry: () -> Unit = {}) = ChatSyncDependencies(
        fake { name, _ -> error(name) },
        fake { name, _ -> if (name == "retry") onRetry() else error(name) },
    )

    @After
    fun stop() = stopKoin()

    @Test
    fun eachChatIsStoredOnceWithProgressThenPendingWorkRestarts() {
        val saved = mutableListOf<Int>()
        val chats = fake<ChatService> { name, args ->
            when (name) {
                "fetchChannel" -> Single.just(Channel(args[0] as Int, "", ChannelType.GroupType, null, null, "g", "", emptyList(), false, false, emptyList(), null, 0, false))
                "saveChannel" -> { saved += (args[0] as Channel).channelId; null }
                else -> error(name)
            }
        }
        val users = fake<UserService> { name, _ -> if (name == "getUserId") 7 else error(name) }
        // ChatService and UserService are looked up from Koin, so they are registered before the
        // steps run.
        startKoin { modules(module { single { chats }; single { users } }) }
        var retries = 0
        val useCase = deps { retries++ }
        val progress = PublishSubject.create<RestoreProgress>()
        val seen = progress.test()

        // Two messages share channel 1, so only channels 1 and 2 are fetched and saved, in that
        // order.
        Completable.wrap(RestoreStep(useCase, progress).apply(listOf(message(1), message(1), message(2)))).test().assertComplete()
        BaseActionRouter(18, useCase).run()

        assertEquals(listOf(1, 2), saved)
        // Two progress values arrive, 60 then 100.
        seen.assertValues(RestoreProgress(60), RestoreProgress(100))
        assertEquals(1, retries)
    }

    @Test
    fun aCancelledRestoreStopsAndEndsQuietlyOtherFailuresGoOn() {
        // Koin is not started here and the fakes fail any call. RestoreStep still completes, so
        // after restoreCanceled it reaches no service.
        val cancelled = deps().apply { restoreCanceled() }
        Completable.wrap(RestoreStep(cancelled, PublishSubject.create()).apply(listOf(message(1)))).test().assertComplete()
        Completable.wrap(RestoreFallback(cancelled).apply(IllegalStateException())).test().assertComplete()
        // Without cancellation, RestoreFallback re-emits the same failure.
        Completable.wrap(RestoreFallback(deps()).apply(IllegalStateException())).test().assertError(IllegalStateException::class.java)
    }
}
