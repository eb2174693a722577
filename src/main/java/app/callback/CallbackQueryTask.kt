/*
 * Bundles four captured values behind four callback interfaces: an EventStore database operation,
 * a future resolver that opens a camera capture session, a task continuation for a remote-config
 * fetch, and a FrameCryptor observer. Each method casts first through fourth to the types it
 * needs, so an instance only works for the interface whose casts match how it was built. The
 * methods share nothing except these captured fields.
 */
package app.callback

import android.database.sqlite.SQLiteDatabase
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.impl.DeferrableSurface
import cameracore.Preconditions
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import configcache.CacheUpdate
import configcache.CacheWrite
import devicecompat.DeviceWrapper
import e2ee.EncryptionManager
import eventstore.CursorReader
import eventstore.EventStore
import androidx.concurrent.futures.CallbackToFutureAdapter as FutureAdapter
import installations.InstallationToken
import livelog.LogLevel
import livelog.RoomLog
import logtree.LogForest
import metrics.ClientMetrics
import participants.Participant
import rooms.Room
import sessionconfig.SessionSetup
import tasks.Continuation
import tasks.Task
import tasks.Tasks
import tracks.Publication
import java.util.Date
import org.webrtc.FrameCryptor

/**
 * Shared callback holding up to four captured values; each listener method reads the
 * values it needs from them.
 */
class CallbackQueryTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : FutureAdapter.Resolver<Any?>, EventStore.Operation, Continuation, FrameCryptor.Observer {

    /**
     * Runs the query with no bind arguments against the database passed in. It hands the cursor to
     * a CursorReader built from the store, the map and the builder, and casts tryWithCursor's
     * result to ClientMetrics.
     */
    override fun apply(o: Any?): Any? {
        val store = first as EventStore
        val query = second as String
        val metricsByLog = third as Map<*, *>
        val builder = fourth as ClientMetrics.Builder
        val database = o as SQLiteDatabase
        return EventStore.tryWithCursor(database.rawQuery(query, arrayOf<String>()), CursorReader(2, store, metricsByLog, builder)) as ClientMetrics
    }

    @Throws(CameraAccessExceptionCompat::class, DeferrableSurface.SurfaceClosedException::class)
    override fun attachCompleter(completer: FutureAdapter.Completer<Any?>): String {
        val session = first as SynchronizedCaptureSession
        val surfaces = second as List<*>
        val device = third as DeviceWrapper
        val setup = fourth as SessionSetup
        // Everything runs under session.lock, so other holders of that lock see three things as
        // one step: retaining the surfaces, checking and storing the completer, and starting the
        // session.
        synchronized(session.lock) {
            session.retainSurfaces(surfaces)
            // checkState fails when a completer is already attached, so each session accepts only
            // one open request. The completer is stored before createCaptureSession is called.
            Preconditions.checkState("The openCaptureSessionCompleter can only set once!", session.openCaptureSessionCompleter == null)
            session.openCaptureSessionCompleter = completer
            device.impl.createCaptureSession(setup)
            // The returned string only labels the future for debugging, using the session's
            // toString.
            return "openCaptureSession[session=" + session + "]"
        }
    }

    /**
     * Runs after the installation ID and auth token tasks. If either failed, the result is a
     * failed Task wrapping that task's exception. The ID task is checked first, so its failure
     * wins when both failed.
     */
    override fun then(task: Task): Any? {
        val handler = first as com.google.firebase.remoteconfig.internal.a_2
        val installationIdTask = second as Task
        val tokenTask = third as Task
        val date = fourth as Date
        val result: Task
        if (!installationIdTask.isSuccessful()) {
            result = Tasks.forException(FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.getException()))
        } else if (!tokenTask.isSuccessful()) {
            result = Tasks.forException(FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.",
                    tokenTask.getException()))
        } else {
            // Both tasks succeeded by this point, so their results are read as the ID string and
            // an InstallationToken.
            val installationId = installationIdTask.getResult() as String
            val token = (tokenTask.getResult() as InstallationToken).getToken()
            result = try {
                val response: com.google.firebase.remoteconfig.internal.a_2.a_3 = handler.a(installationId, token, date)
                // When response.a is non-zero, the response is returned unchanged. When it is
                // zero, three steps run in order: response.b is written through CacheWrite on the
                // cache's executor, then CacheUpdate runs, then ResultDispatcher runs on
                // handler.c. Each step starts only after the previous one succeeds.
                if (response.a != 0) {
                    Tasks.forResult(response)
                } else {
                    val cache = handler.e
                    val container = response.b
                    val write = CacheWrite(cache, 0, container)
                    val executor = cache.executor
                    Tasks.call(executor, write).onSuccessTask(executor, CacheUpdate(cache, container)).onSuccessTask(handler.c, ResultDispatcher(16, response))
                }
            } catch (e: FirebaseRemoteConfigException) {
                Tasks.forException(e)
            }
        }
        return result
    }

    /**
     * The four casts check the captured types, so a mismatch throws ClassCastException before
     * anything is logged.
     */
    override fun onFrameCryptionStateChanged(participantId: String?, state: FrameCryptor.FrameCryptionState?) {
        first as EncryptionManager
        second as Room
        third as Publication
        fourth as Participant
        // Logging needs both the INFO level threshold and at least one planted tree. With no
        // trees, the message is never built.
        if (LogLevel.INFO >= RoomLog.level && LogForest.treeCount() > 0) {
            LogForest.info("Receiver::onFrameCryptionStateChanged: " + participantId + ", state:  " + state)
        }
        // The event emitter is a lateinit property that has not been set.
        throw UninitializedPropertyAccessException("lateinit property emitEvent has not been initialized")
    }
}
