package id.co.velrotro.app.page.call.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.model.Channel
import app.model.ChannelType
import app.model.Contact
import app.model.ValueCode
import app.repository.ChatService
import id.co.velrotro.app.service.call.LiveKitService
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import server.ApiServer
import server.social
import start.bindServices
import start.storeSession
import java.util.Date
import kotlin.concurrent.thread

// The call tests' shared steps: the call service as Android runs it, and a direct chat with Sari (user 23).

/** The call service as Android runs it: bound by the call screens, and handed each command the screens start it with. */
fun callService(): ServiceController<LiveKitService> {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(app, LiveKitService::class.java)
    return Robolectric.buildService(LiveKitService::class.java, intent).create().also {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, it.get().onBind(intent))
    }
}

/** Starts [service] with the command the app started it with last. */
fun deliverStart(service: ServiceController<LiveKitService>) {
    val started = shadowOf(RuntimeEnvironment.getApplication()).allStartedServices.last { it.component?.className == LiveKitService::class.java.name }
    service.withIntent(started).startCommand(0, 1)
}

/** The windows on screen (a popup menu's among them). */
@Suppress("UNCHECKED_CAST")
fun windowViews(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
    global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
}

fun views(view: View): List<View> = listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/** The app signed in as user 1 on the server it started with (ServerBeforeApp), with its bound services. */
fun signedIn(server: ApiServer): ApiServer = server.also {
    bindServices(RuntimeEnvironment.getApplication())
    storeSession()
    it.signIn("token", 1)
}

/** User 1 and Sari (23) share a direct channel, on the server and stored in the app; its id. */
fun chatWithSari(server: ApiServer): Int {
    server.social.addUser(23, "Sari", "+620000000023")
    val channelId = server.social.addChannel("DISTINCT", "Sari", listOf(1, 23)).id
    val chats = GlobalContext.get().get<ChatService>()
    thread {
        chats.saveContact(Contact(23, 1, 0, 0, Date(0), Date(0), "+620000000023", "Sari", "", 0, "vt23", ValueCode.FirstValueCode))
        chats.saveChannel(Channel(channelId, "", ChannelType.DistinctChannelType, Date(1000), Date(2000), "Sari", "", listOf(1, 23), true, false, emptyList(), null, 0, false))
    }.join()
    return channelId
}
