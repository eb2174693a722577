/*
 * Adapts one stored object to several callback interfaces: analytics tracking, supertype mapping,
 * stream-to-file copying, remote service lifecycle and a binder callback transaction. Each
 * constructor only decides what goes into the shared target field. Each method casts that field to
 * the one type it needs, such as TrackerClient, ReflectionUtils, BufferPool or RemoteService. An
 * instance can therefore serve only the methods that match what it was built with.
 */
package app.tracking2

import android.os.Parcel
import android.os.RemoteException
import android.view.ViewGroup
import app.analytics.Tracker
import app.analytics.TrackerComposite
import app.mapactions.RemoteService
import mapping.ClassMapping
import com.google.android.gms.maps.model.RuntimeRemoteException
import resource.ResourceOptions
import resource.ResourceSink
import db.DataSink
import pool.BufferPool
import locator.ServiceLocator
import locator.ServiceRegistry
import results.ResultHolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import reflection.ReflectionUtils
import cache.ResourceCache
import descriptors.ClassDescriptor
import org.json.JSONException
import org.json.JSONObject
import remote.ApiClient
import remote.ResultCallbackStub
import remote.ServiceProxy
import tracker.JsonPropertyBuilder
import tracker.TrackerClient
import tracker.TrackerCommand
import tracker.TrackerFactory

class AnalyticsAdapter() : ResourceSink, DataSink, Tracker, ResourceCache.Callback {
    /**
     * Every method casts this field on each call, so calling a method whose expected type differs
     * from the stored object throws ClassCastException.
     */
    var target: Any? = null

    constructor(eventTrackingManager: TrackerComposite) : this() { target = eventTrackingManager }
    constructor(value: Any?) : this() { target = value }
    constructor(group: ViewGroup) : this() {
        // Stores the group's ViewGroupOverlay rather than the group itself.
        target = group.overlay
    }
    /**
     * Chooses the target from flags: 1 gives an empty ArrayList, 8 gives TrackerFactory.create(),
     * and any other value gives the ServiceLocator registered in ServiceRegistry; the result goes
     * through the Any? constructor.
     */
    constructor(flags: Int) : this(
        when (flags) {
            1 -> ArrayList<Any>()
            8 -> TrackerFactory.create()
            else -> ServiceRegistry.get(ServiceLocator::class.java) as ServiceLocator
        }
    )

    override fun trackEvent(event: String) {
        val client = target as TrackerClient
        client.sendEvent(event, null)
    }

    override fun trackEventWithProperties(event: String, properties: Map<*, *>) {
        val client = target as TrackerClient
        // The map is converted with JSONObject(Map) before it is sent with the event.
        client.sendEvent(event, JSONObject(properties))
    }

    /**
     * Maps each direct supertype of the ClassDescriptor parent through the ReflectionUtils target,
     * using the declaration's original descriptor; supertypes whose declaration is null or not a
     * ClassDescriptor are dropped by mapNotNull.
     */
    override fun getCamera(parent: Any?): Iterable<ClassMapping> {
        val gmsBundle = target as ReflectionUtils
        return (parent as ClassDescriptor).typeConstructor().supertypes().mapNotNull {
            (it.typeConstructor().declarationDescriptor()?.original as? ClassDescriptor)?.let(gmsBundle::toClassMapping)
        }
    }

    override fun identify(uniqueId: String?) {
        val trackerClient = target as TrackerClient
        // Nothing is sent while the client is disabled; clear below builds the same command with a
        // null id instead of uniqueId.
        if (trackerClient.isEnabled()) {
            trackerClient.execute(TrackerCommand(trackerClient, trackerClient, uniqueId))
        }
    }

    override fun clear() {
        val trackerClient = target as TrackerClient
        if (trackerClient.isEnabled()) {
            trackerClient.execute(TrackerCommand(trackerClient, trackerClient, null))
        }
    }

    /**
     * Returns without tracking when the input is empty, the client is disabled, or nothing
     * survives TrackerClient.sanitize; otherwise the surviving keys are copied into a
     * JsonPropertyBuilder and sent as one timestamped "$identify" event.
     */
    override fun setUserProperties(properties: Map<*, *>) {
        val client = target as TrackerClient
        val json = JSONObject(properties)
        if (json.length() == 0) return
        if (!client.isEnabled()) return
        val sanitized = TrackerClient.sanitize(json)
        if (sanitized.length() == 0) return
        val builder = JsonPropertyBuilder()
        for (key in sanitized.keys()) {
            // A key that put rejects with JSONException is skipped, and the loop goes on with the
            // rest.
            try { builder.put(key as String, sanitized[key]) }
            catch (e: JSONException) { e.toString() }
        }
        val identifyProps = builder.json
        // The builder may end up empty if every put failed, and the client is checked again right
        // before sending.
        if (identifyProps.length() != 0 && client.isEnabled()) {
            client.track("\$identify", null, identifyProps, System.currentTimeMillis())
        }
    }

    /**
     * Returns true only if the whole stream was written and the file closed without an
     * IOException; any IOException yields false and is not rethrown.
     */
    override fun copyStreamToFile(source: Any?, target: File, options: ResourceOptions): Boolean {
        val stream = source as InputStream
        // this.target is required because the parameter named target is the output File.
        val pool = this.target as BufferPool
        // The 65536-byte buffer is borrowed from the pool and handed back in finally on every
        // path.
        val buffer = pool.get(ByteArray::class.java, 65536) as ByteArray
        var result = false
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(target)
            while (true) {
                val bytesRead = stream.read(buffer)
                // read returns -1 only at end of stream, and a partial read writes just bytesRead
                // bytes.
                if (bytesRead == -1) break
                fos.write(buffer, 0, bytesRead)
            }
            // Closing inside try means a failed close reports false; the finally close covers
            // streams left open when an exception skipped this line.
            fos.close()
            result = true
        } catch (e: IOException) {
        } finally {
            if (fos != null) try { fos.close() } catch (e: IOException) { }
            pool.put(buffer)
        }
        return result
    }

    /**
     * Wraps the checked RemoteException in the unchecked RuntimeRemoteException, as onPause and
     * onResume do too.
     */
    fun disconnect() {
        try {
            (target as RemoteService).disconnect()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Writes the proxy's interface token and a ResultCallbackStub wrapping the holder into a
     * parcel, then sends them to the remote service synchronously (flags 0).
     */
    override fun transactWithCallback(client: com.google.android.gms.common.api.a_2.e_2,
            holder: Any?) {
        val apiClient = client as ApiClient
        val resultHolder = holder as ResultHolder?
        val proxy = apiClient.getService() as ServiceProxy
        val callback = ResultCallbackStub(resultHolder)
        val data = Parcel.obtain()
        data.writeInterfaceToken(proxy.descriptor)
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            // Transaction code 1 registers the callback with the remote service
            proxy.remote.transact(1, data, reply, 0)
            // Rethrows any exception the remote side wrote into the reply parcel.
            reply.readException()
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            data.recycle()
            reply.recycle()
        }
    }

    fun onPause() {
        try {
            (target as RemoteService).onPause()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun onResume() {
        try {
            (target as RemoteService).onResume()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }
}
