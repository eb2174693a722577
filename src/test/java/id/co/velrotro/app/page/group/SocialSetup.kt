package id.co.velrotro.app.page.group

import app.model.Channel
import app.model.ChannelType
import app.repository.ChatService
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import server.ApiServer
import server.social
import start.bindServices
import start.storeSession
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import kotlin.concurrent.thread

/**
 * The app (created after [server] started) signed in as user 1 "Me", whom the server knows with the users [names] (ids 2, 3, ...),
 * the first [friends] of them user 1's friends and [requests] users who added user 1, stored as the PIN sign-in stores them (PinLoginSteps).
 */
fun signInWith(server: ApiServer, vararg names: String, friends: Int = names.size, requests: List<Int> = emptyList()) {
    bindServices(RuntimeEnvironment.getApplication())
    storeSession()
    server.signIn("token", 1)
    (listOf("Me") + names).forEachIndexed { i, name -> server.social.addUser(i + 1, name, "+628120000000${i + 1}") }
    (2..friends + 1).forEach { server.social.befriend(1, it) }
    requests.forEach { server.social.befriend(it, 1) }
    storeFriends()
}

/** The signed-in user's friends fetched from the server and stored, as the PIN sign-in does. */
fun storeFriends() {
    val users = GlobalContext.get().get<app.repository.UserService>()
    thread { users.fetchFriends().flatMapCompletable { users.saveFriends(it) }.blockingAwait() }.join()
}

/** A group [name] of [members] with [admins] on the server, stored on this device as the chat list keeps it: its id. */
fun storeGroup(server: ApiServer, name: String, members: List<Int>, admins: List<Int>): Int {
    val group = server.social.addChannel("GROUP", name, members, admins)
    thread { GlobalContext.get().get<ChatService>().saveChannel(Channel(group.id, "", ChannelType.GroupType, Date(1000), Date(2000),
        name, "", members, true, false, admins, null, 0, false)) }.join()
    return group.id
}

/** The channels [ids] as stored on this device. */
fun storedChannels(vararg ids: Int): List<Channel> {
    var stored: List<Channel> = emptyList()
    thread { stored = GlobalContext.get().get<ChatService>().getChannels(ids.toList()).blockingGet() }.join()
    return stored
}

/** [body] sent to [path] as another member's app sends it ([token] theirs): the response code. */
fun ApiServer.callAs(token: String, method: String, path: String, body: String): Int =
    (URL(url + path.removePrefix("/")).openConnection() as HttpURLConnection).run {
        requestMethod = method
        doOutput = true
        setRequestProperty("Authorization", "Bearer $token")
        outputStream.use { it.write(body.toByteArray()) }
        responseCode
    }

/** Runs the main looper until [done] holds (at most [seconds]), as a loaded machine may take a while. */
fun settleUntil(seconds: Int = 60, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done() && System.currentTimeMillis() < end) start.settle(1)
}

/**
 * The gallery that [screen] asked for hands back a photo, and uCrop's screen, which [screen] then opens on it, hands back
 * its crop (the crop screen itself is not run on the host; see ProfileTest).
 */
fun pickAndCropAPhoto(screen: android.app.Activity) {
    val shadow = org.robolectric.Shadows.shadowOf(screen)
    val gallery = shadow.nextStartedActivityForResult
    val photo = android.net.Uri.parse("content://media/external/images/media/9")
    val jpeg = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888)
        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    org.robolectric.Shadows.shadowOf(screen.contentResolver).registerInputStream(photo, jpeg.inputStream())
    shadow.receiveResult(gallery.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(photo))
    settleUntil { shadow.peekNextStartedActivityForResult() != null }
    val crop = shadow.nextStartedActivityForResult
    @Suppress("DEPRECATION") val output = crop.intent.getParcelableExtra<android.net.Uri>(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI)!!
    @Suppress("DEPRECATION") val input = crop.intent.getParcelableExtra<android.net.Uri>(com.yalantis.ucrop.UCrop.EXTRA_INPUT_URI)!!
    java.io.File(input.path!!).copyTo(java.io.File(output.path!!), overwrite = true)
    shadow.receiveResult(crop.intent, android.app.Activity.RESULT_OK,
        android.content.Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, output))
}

/** The photo pickers' permissions granted (gallery and storage). */
fun allowPhotos() = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
    android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
