package start

import android.app.Service
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.RetrofitClient
import app.model.AccessToken
import app.model.Gender
import app.model.User
import app.repository.CryptoStore
import app.repository.UserService
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import id.co.velrotro.app.service.lifestyle.AddLifestylePostService
import org.eclipse.paho.android.service.MqttService
import org.junit.BeforeClass
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import server.chat
import java.util.Date

/** Starts the replacement API server and its MQTT broker, and points the app at them. */
fun startApiServer(server: ApiServer = ApiServer()): ApiServer = server.start().also {
    System.setProperty(RetrofitClient.API_URL_SETTING, it.url)
    System.setProperty(MqttClient.BROKER_URL_SETTING, it.broker.url)
    System.setProperty(asset.AssetUrlResolver.ASSET_URL_SETTING, it.chat.storeUrl)
}

/** A signed-in user, stored as the app stores it after sign-in: the profile, the PIN's token and an access token. */
fun storeSession(name: String = "Me", token: String = "token"): UserService = GlobalContext.get().get<UserService>().apply {
    saveUser(User(1, "", "", false, name, "+620000000001", Gender(0, "-"), "vt1", ""))
    savePinCode("123456")
    setAccessToken(AccessToken(Date(System.currentTimeMillis() + 86_400_000L), token))
}

/** The chat's AES key; the app keeps it from the app settings, and the other members' apps seal texts under it. */
const val CHAT_KEY = "0123456789abcdef0123456789abcdef"

/** Stores [CHAT_KEY] as the app's chat key. */
fun storeChatKey(): CryptoStore = GlobalContext.get().get<CryptoStore>().apply { setPublicKeyLabel(CHAT_KEY) }

/** The server started, [services] bound and a user signed in (user 1, whose token the server knows): what a signed-in user's screen needs. */
fun startSignedIn(server: ApiServer = ApiServer(), vararg services: Class<out Service> = arrayOf(MqttService::class.java, AddLifestylePostService::class.java)): ApiServer =
    startApiServer(server).also {
        bindServices(RuntimeEnvironment.getApplication(), *services)
        storeSession()
        it.signIn("token", 1)
    }

/** Runs the main looper [times] times, 0.1 s apart, until the screen's background work has come back. */
fun settle(times: Int = 20) = repeat(times) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(100)
}

/** Scrolls [list] to its last row and back to its first, so the rows it passes are bound again. */
fun scrollThrough(list: androidx.recyclerview.widget.RecyclerView) =
    listOf(list.adapter!!.itemCount - 1, 0).forEach { list.scrollToPosition(it); settle(5) }

/** The texts that [view] and the views inside it show. */
fun texts(view: View): List<String> = when (view) {
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    is TextView -> listOf(view.text.toString())
    else -> emptyList()
}

/**
 * A test class whose app finds the replacement server from its start: JUnit runs a superclass's
 * @BeforeClass first, before Robolectric creates the app. The test stops [server] itself.
 */
abstract class ServerBeforeApp {
    companion object {
        lateinit var server: ApiServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = startApiServer()
        }
    }
}

/** The device is online: its network reaches the internet (the screens check before they send). */
fun online() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
}
