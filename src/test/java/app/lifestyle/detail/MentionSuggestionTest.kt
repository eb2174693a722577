package app.lifestyle.detail

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import api.RetrofitClient
import app.model.AccessToken
import app.model.Contact
import app.model.Gender
import app.model.User
import app.model.ValueCode
import app.repository.UserService
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import id.co.velrotro.app.page.chat.view.MentionAdapter
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.eclipse.paho.android.service.MqttService
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import java.util.Date

/** The post detail screen's mention suggestions while a comment is typed. */
@RunWith(RobolectricTestRunner::class)
class MentionSuggestionTest {

    private val server = ApiServer()
    private lateinit var users: UserService

    @Before
    fun signIn() {
        server.start()
        System.setProperty(RetrofitClient.API_URL_SETTING, server.url)
        // No broker runs here: the MQTT connection is refused and retried, as offline.
        System.setProperty(MqttClient.BROKER_URL_SETTING, "tcp://localhost:1883")
        // Android hands a bound service's binder over; Robolectric is handed it (as the start command does).
        val app = RuntimeEnvironment.getApplication()
        val service = Intent(app, MqttService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            service, ComponentName(app, MqttService::class.java),
            Robolectric.buildService(MqttService::class.java, service).create().get().onBind(service)
        )
        users = GlobalContext.get().get()
        users.saveUser(User(1, "", "", false, "Me", "+620000000001", Gender(0, "-"), "vt1", ""))
        users.saveToken("123456")
        users.setAccessToken(AccessToken(Date(System.currentTimeMillis() + 86_400_000L), "token"))
        server.addPost(5, 1, "Me", "A post")
    }

    @After
    fun stop() = server.stop()

    private fun openPost(postId: Int) = Robolectric.buildActivity(
        LifeStylePostDetailActivity::class.java,
        Intent().putExtra("key_post_id", postId)
    ).setup().get()

    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }

    @Test
    fun typingAnAtAndPartOfANameSuggestsTheFriendsOfThatName() {
        users.saveFriends(listOf(2 to "Anna", 3 to "Bob", 4 to "Joanne").map { (id, name) ->
            Contact(id, 1, 0, 0, Date(), Date(), "+62$id", name, "", null, ValueCode.FirstValueCode)
        }).blockingAwait()
        val activity = openPost(5)
        activity.binding.editComment.setText("hi @an")
        settle()

        val adapter = activity.binding.recyclerViewMentionList.adapter as MentionAdapter
        assertEquals(listOf("Anna", "Joanne"), adapter.currentList.map { it.coloredName.toString() })
    }
}
