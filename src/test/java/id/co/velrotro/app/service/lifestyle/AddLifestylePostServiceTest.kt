package id.co.velrotro.app.service.lifestyle

import android.content.Intent
import app.chat2.PostUseCase
import app.lifestyle.AddPost
import app.lifestyle.action.PostAction
import app.repository.SettingsStore
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.lifestyle
import start.ServerBeforeApp
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.storeSession

/** The failed post's row in the feed: its retry and delete buttons start AddLifestylePostService with their command. */
@RunWith(RobolectricTestRunner::class)
class AddLifestylePostServiceTest : ServerBeforeApp() {

    companion object {
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @After
    fun releaseDatabase() = releaseAppDatabase()

    /** The kept draft of a publish that did not end is published by the retry. */
    @Test
    fun retryPublishesTheKeptDraft() {
        val settings = keepDraft()
        command(PostAction.RETRY)
        repeat(100) { if (server.lifestyle.posts.isEmpty()) settle(1) }
        val post = server.lifestyle.posts.values.single()
        assertEquals(listOf(1, "Sunset at #Kuta"), listOf(post.userId, post.content))
        assertNull(settings.getDraft())
    }

    /** The delete drops the kept draft and the failed state; nothing is published. */
    @Test
    fun deleteDropsTheKeptDraft() {
        val settings = keepDraft()
        val service = command(PostAction.DELETE)
        assertNull(settings.getDraft())
        assertEquals(AddPostState.IdleState, service.stateSubject.value)
        assertTrue(server.lifestyle.posts.isEmpty())
    }

    /** User 1 signed in, with the draft that a publish ended before its upload keeps (the service reports it failed). */
    private fun keepDraft(): SettingsStore {
        bindServices(RuntimeEnvironment.getApplication(), MqttService::class.java)
        storeSession()
        server.signIn("token", 1)
        return GlobalContext.get().get<PostUseCase>().dataRepository.apply {
            saveDraft(AddPost(null, "Sunset at #Kuta", emptyList(), null, emptyList(), "c1", emptyMap()))
        }
    }

    /** The row's button starts the service with [action], as ClickHandler (retry) and ActionClickListener (delete) build it. */
    private fun command(action: PostAction): AddLifestylePostService {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(AddLifestylePostService::class.java,
            Intent(app, AddLifestylePostService::class.java).putExtra("key_command", action)).create()
        assertTrue(service.get().stateSubject.value is AddPostState.Fail)
        service.startCommand(0, 1)
        settle(10)
        return service.get()
    }
}
