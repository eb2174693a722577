package app.lifestyle.detail

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import api.RetrofitClient
import app.feed.ui.LifestylePostViewHolder
import app.model.AccessToken
import app.model.Gender
import app.model.User
import app.repository.UserService
import id.co.velrotro.app.R
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.util.Date

/** Deleting one's own post from its detail screen: options, the confirmation, the server's delete, the screen closes. */
@RunWith(RobolectricTestRunner::class)
class DeletePostTest {

    private val server = ApiServer()

    @Before
    fun signIn() {
        server.start()
        System.setProperty(RetrofitClient.API_URL_SETTING, server.url)
        // No broker runs here: the MQTT connection is refused and retried, as offline.
        System.setProperty(MqttClient.BROKER_URL_SETTING, "tcp://localhost:1883")
        val app = RuntimeEnvironment.getApplication()
        val service = Intent(app, MqttService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            service, ComponentName(app, MqttService::class.java),
            Robolectric.buildService(MqttService::class.java, service).create().get().onBind(service)
        )
        val users = GlobalContext.get().get<UserService>()
        users.saveUser(User(1, "", "", false, "Me", "+620000000001", Gender(0, "-"), "vt1", ""))
        users.saveToken("123456")
        users.setAccessToken(AccessToken(Date(System.currentTimeMillis() + 86_400_000L), "token"))
        server.addPost(5, 1, "Me", "A post of mine")
    }

    @After
    fun stop() = server.stop()

    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }

    @Test
    fun deletingOwnPostRemovesItOnTheServerAndClosesTheScreen() {
        val activity = Robolectric.buildActivity(
            LifeStylePostDetailActivity::class.java, Intent().putExtra("key_post_id", 5)
        ).setup().get()
        settle()

        // A long press on the post's text offers the author's options: edit or delete.
        val row = activity.binding.recyclerPostDetail.findViewHolderForAdapterPosition(0) as LifestylePostViewHolder
        row.textArticle.performLongClick()
        settle()
        val options = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val list: ListView = options.listView
        list.performItemClick(list.getChildAt(1) ?: list, 1, 1)
        settle()
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<android.view.View>(R.id.textPositiveButton).performClick()
        settle()

        assertFalse(server.hasPost(5))
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.Toast_Deleted), ShadowToast.getTextOfLatestToast())
    }
}
