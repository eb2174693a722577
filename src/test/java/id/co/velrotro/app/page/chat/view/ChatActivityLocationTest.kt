/*
 * Tests sending a location from a chat room. The room's location button opens the place picker for
 * result 1007 when location is allowed, and otherwise first requests the permission under 6005.
 * The first test drives the picker screen with a map and geocoder that run on the host, and hands
 * the picker's result back to the room. It then runs the retry worker directly, so the message
 * reaches the ApiServer that the class shares. openRoomWithAnn prepares every room: it binds the
 * service, stores the session and chat key, signs in on the server and inserts a Channels row
 * before the activity is built.
 */
package id.co.velrotro.app.page.chat.view

import android.app.Activity
import androidx.work.Data
import androidx.work.DefaultWorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.model.ChannelType
import app.model.CreateChannelRequest2
import asset.PermissionGroups
import id.co.velrotro.app.base.App
import id.co.velrotro.app.data.database.VelroTroDatabase
import id.co.velrotro.app.page.fetchaddress.FetchAddressActivity
import id.co.velrotro.app.worker.ContinuousRetryMessageWorker
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer
import com.google.android.gms.maps.model.LatLng
import org.robolectric.annotation.Config
import start.GeocoderOnHost
import start.PhoneAt
import start.cameraIdle
import start.cameraUpdatesOnHost
import start.mapLookingAt
import start.bindServices
import start.releaseAppDatabase
import start.settle
import start.startApiServer
import start.storeChatKey
import start.storeSession
import start.texts
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderOnHost::class])
class ChatActivityLocationTest {

    @After
    fun releaseDatabase() = releaseAppDatabase()

    @Test
    fun aUserSendsThePickedLocationInARoom() {
        val app = RuntimeEnvironment.getApplication() as App
        // Location is granted up front, so the button opens the picker directly; the second test
        // covers the path where the button asks first.
        shadowOf(app).grantPermissions(*PermissionGroups.LOCATION)
        val room = openRoomWithAnn(app, server)

        room.binding.locationButton.performClick()
        // The picker request is taken here so that its code can be checked now and the result can
        // be delivered back to the room for this same intent later.
        val picker = shadowOf(room).nextStartedActivityForResult
        assertEquals(listOf<Any?>(FetchAddressActivity::class.java.name, 1007), listOf(picker.intent.component?.className, picker.requestCode))
        // The map screen opens; Google Maps cannot render here, so it is handed a map that rests at the phone's place,
        // which the phone's geocoder names. Its send row hands the place back.
        val map = Robolectric.buildActivity(FetchAddressActivity::class.java, picker.intent).setup().get()
        // The phone stands at -6.175, 106.825, and the sent metadata must carry "lat":-6.175, as
        // the last assertion checks.
        PhoneAt(-6.175, 106.825).handTo(map)
        // The name is registered under -6.1752, 106.8251 rather than the phone's own coordinates;
        // the textAddress assertion below passes only if the screen's lookup finds this entry.
        GeocoderOnHost.places[-6.1752 to 106.8251] = "Jl. Medan Merdeka Barat"
        cameraUpdatesOnHost()
        // The map's bounds, latitude -6.18 to -6.17 and longitude 106.82 to 106.83, enclose the
        // phone's point, at zoom 16.
        map.onMapReady(mapLookingAt(LatLng(-6.18, 106.82), LatLng(-6.17, 106.83), 16f))
        // The camera is reported idle only after the map is ready; the address check depends on
        // this order.
        cameraIdle()
        settle(10)
        assertEquals("Jl. Medan Merdeka Barat", map.binding.textAddress.text.toString().trim())
        map.findViewById<android.view.View>(id.co.velrotro.app.R.id.layoutSend).performClick()
        settle(10)
        // The room receives the exact result code and intent that the picker set, as the system
        // would deliver them for the request taken above.
        shadowOf(room).receiveResult(picker.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        settle(30)
        assertTrue(texts(room.binding.recyclerChat).toString(), texts(room.binding.recyclerChat).any { "Jl. Medan Merdeka Barat" in it })

        // The retry work sends the stored message, as WorkManager would run it.
        val executor = Executors.newSingleThreadExecutor()
        // No input data, no tags, 0 for both the run attempt and the generation, and one executor
        // for both background and task work. Both updaters return futures that are already
        // complete, so the worker never waits on progress or foreground updates.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            EmptyCoroutineContext, WorkManagerTaskExecutor(executor), DefaultWorkerFactory, { _, _, _ -> done() }, { _, _, _ -> done() })
        // blockingGet waits until the work finishes, so the server's message list is final when it
        // is read.
        ContinuousRetryMessageWorker(app, params).createWork().blockingGet()
        // single() fails unless exactly one message reached the server, so a duplicate send would
        // fail the test here.
        val sent = server.chatMessages.single()
        // Channel 7 comes from the row that openRoomWithAnn inserted, and sender 1 from the
        // sign-in.
        assertEquals(listOf<Any>(7, 1, "LOCATION"), listOf(sent.channelId, sent.senderId, sent.type))
        assertTrue(sent.metadata, sent.metadata.contains("Jl. Medan Merdeka Barat") && sent.metadata.contains("\"lat\":-6.175"))
    }

    @Test
    fun theLocationAllowedAfterTheButtonAskedOpensThePlacePicker() {
        val app = RuntimeEnvironment.getApplication() as App
        val room = openRoomWithAnn(app, server)
        room.binding.locationButton.performClick()
        // Not allowed yet: the button asks for it (request 6005) instead of opening the picker.
        val asked = shadowOf(room).lastRequestedPermission
        // Activity.requestPermissions also starts an activity for result under the same code, so
        // when the next started activity carries 6005, no picker has been opened yet.
        assertEquals(listOf(6005, 6005), listOf(asked.requestCode, shadowOf(room).nextStartedActivityForResult.requestCode))
        // The user allows it in the system's dialog.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // The permission is granted in the shadow first, so later permission checks agree. An
        // all-zero IntArray reports each permission as PERMISSION_GRANTED, which is 0.
        room.onRequestPermissionsResult(6005, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        val picker = shadowOf(room).nextStartedActivityForResult
        assertEquals(listOf<Any?>(FetchAddressActivity::class.java.name, 1007), listOf(picker.intent.component?.className, picker.requestCode))
    }

    /**
     * Returns a future that is already set, for the worker's progress and foreground updaters.
     */
    private fun done() = androidx.work.impl.utils.futures.SettableFuture.create<Void>().apply { set(null) }

    companion object {
        /**
         * One server serves the whole class: it starts before the first test and stops after the
         * last, and each test signs user 1 in on it again.
         */
        private val server = ApiServer()

        @BeforeClass @JvmStatic fun startServer() { startApiServer(server) }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }
}

/** The user's room with Ann (channel 7), opened signed in on [server]. */
internal fun openRoomWithAnn(app: App, server: ApiServer): ChatActivity {
    // Builds the room in this order: it binds MqttService, stores the session, signs in user 1
    // with "token" and stores the chat key. It then writes the Channels row directly by SQL:
    // channel 7, DISTINCT, named Ann, with users as the text "[1,2]", shown and not muted. Last,
    // it opens the activity with a request that matches that row.
    bindServices(app, MqttService::class.java)
    storeSession()
    server.signIn("token", 1)
    storeChatKey()
    GlobalContext.get().get<VelroTroDatabase>().openHelper.writableDatabase.execSQL(
        "INSERT INTO Channels (channel_id, avatar_url, channel_type, created_at, updated_at, name, topic, user_ids, is_shown, is_muted, admin_user_ids) VALUES (?, '', ?, 0, 0, ?, '', ?, 1, 0, '')",
        arrayOf<Any>(7, "DISTINCT", "Ann", "[1,2]"))
    return Robolectric.buildActivity(ChatActivity::class.java,
        ChatActivity.createIntent(app, CreateChannelRequest2("Ann", "", listOf(1, 2), 7, ChannelType.DistinctChannelType))).setup().get()
}
