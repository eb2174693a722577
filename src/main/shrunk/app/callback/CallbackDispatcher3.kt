/*
 * Gathers many unrelated callbacks on one class: camera future resolvers, an HTTP POST for a
 * transport backend, activity results, menu clicks, task continuations, player listener events,
 * and deferred-component and remote-config hooks. Where several features implement the same
 * method, the type code picks the branch; methods with a single behaviour ignore type. In every
 * case target carries the object the branch casts and acts on, so a wrong type/target pairing only
 * shows up as a ClassCastException when the callback fires. The activity-result and menu branches
 * put the chosen value into a new Intent and finish their activity with RESULT_OK (-1).
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.DeferrableSurface
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import appupdate.AppUpdateScreen
import cameracore.CaptureTracker
import cameracore.Preconditions
import captions.Captions
import chain.Chain
import com.google.firebase.encoders.EncodingException
import com.google.firebase.perf.config.RemoteConfigManager
import com.hbb20.CountryCodePicker
import configs.ConfigLoader
import deferred.DeferredProxy
import deferred.ProxiedComponent
import detail.DetailScreen
import events.EventListener
import feed.FeedItemVo
import futures.FutureAdapter
import helpers.MediaExtras
import helpers.StreamAdapters
import id.co.velrotro.app.R
import id.co.velrotro.app.page.fetchaddress.FetchAddressActivity
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.poi.search.SearchPoiActivity
import id.co.velrotro.app.page.main.setting.address.area.AreaSelectActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import inject.Deferred
import inject.Provider
import listeners.ValueListener
import logging.Logging
import logtree.LogForest
import messaging.RegistrationRpc
import playback.EventFlags
import playback.Listeners
import playbackstate.PlaybackState
import app.model.NewPoiData
import poisearch.PoiResult
import reactive.Mapper
import reactive.Zipper
import streamops.MappedStream
import tasks.Continuation
import tasks.OnFailureListener
import tasks.Task
import tasks.TaskCompletionSource
import transport.CctTransportBackend
import transport.TransportCallbacks
import transportjson.LogResponse
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Serializable
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback for many listener types; [type] selects which behaviour runs and
 * [target] holds the captured object it works on.
 */
class CallbackDispatcher3(
    val type: Int,
    val target: Any?
) : FutureAdapter.Resolver, Chain.Step, Listeners.IterationDone, Listeners.Event, ValueListener,
    Deferred.DeferredHandler, Continuation, OnFailureListener, EventListener, SwipeRefreshLayout.f,
    ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener, ConfigLoader.Callback, Mapper,
    CountryCodePicker.OnCountryChangeListener, Zipper {

    /**
     * Stores the close completer on the DeferrableSurface while holding the monitor of surface.a,
     * then returns a debug label built from the surface's toString.
     */
    private fun attachCloseCompleter(completer: FutureAdapter.Completer): String {
        val surface = target as DeferrableSurface
        synchronized(surface.a) {
            surface.f_3 = completer
        }
        return "DeferrableSurface-close(" + surface + ")"
    }

    /**
     * Passes the target manager and the listener's value, cast to a nullable Boolean, to the
     * static RemoteConfigManager.a. A value of any other type throws ClassCastException.
     */
    override fun accept(value: Any?) {
        RemoteConfigManager.a(target as RemoteConfigManager, value as Boolean?)
    }

    @Throws(IOException::class)
    override fun apply(o: Any?): Any? {
        // Type 5 sends the upload request. Every other type builds a Flowable from the
        // FeedItemVo's source.
        when (type) {
            5 -> {
                val backend = target as CctTransportBackend
                val request = o as CctTransportBackend.HttpRequest
                val url = request.url
                if (Log.isLoggable(Logging.getTag("CctTransportBackend"), Log.INFO)) {
                    String.format("Making request to: %s", url)
                }
                // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
                // backend. Redirects are not followed automatically, so 301, 302 and 307 go back
                // to the caller together with their Location.
                val connection = request.url.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                // The body is sent as gzip-compressed JSON, and the request also declares that a
                // gzip response is accepted.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is sent only when the request carries a key.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // A refused connection or unknown host maps to 500, and an encoding or other I/O
                // error maps to 400, each with no redirect and a zero wait. ConnectException and
                // UnknownHostException must stay ahead of the IOException clause because both are
                // IOException subclasses; reordering the clauses would report them as 400.
                try {
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    Logging.getTag("CctTransportBackend")
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Logging.getTag("CctTransportBackend")
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    Logging.getTag("CctTransportBackend")
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    Logging.getTag("CctTransportBackend")
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                }
                // Reading responseCode sends the request and blocks until the status line arrives.
                val responseCode = connection.responseCode
                if (Log.isLoggable(Logging.getTag("CctTransportBackend"), Log.INFO)) {
                    String.format("Status Code: %d", responseCode)
                }
                Logging.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
                Logging.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
                // Example: a 302 skips this block and returns HttpResponse(302, URL(Location), 0).
                // A 404 returns HttpResponse(404, null, 0). Only a 200 has its body parsed.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return CctTransportBackend.HttpResponse(responseCode, null, 0L)
                    }
                    val response = connection.inputStream.use { inputStream ->
                        val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            // The wait in milliseconds comes from nextRequestWaitMillis in the
                            // JSON body and is returned with the 200 code.
                            val nextRequestMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                            CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis)
                        }
                    }
                    return response
                }
                val location = connection.getHeaderField("Location")
                return CctTransportBackend.HttpResponse(responseCode, URL(location), 0L)
            }
            else -> {
                // Wraps the item's source in a MappedStream built with TransportCallbacks(19) and
                // converts it to a Flowable.
                val vo = target as FeedItemVo
                val callbacks = TransportCallbacks(19)
                val source = vo.source
                return StreamAdapters.toFlowable(MappedStream(source, callbacks, null))
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            19 -> {
                val activity = target as FetchAddressActivity
                val resultCode = result.resultCode
                val data = result.data
                // -1 is RESULT_OK. On RESULT_CANCELED (0), the returned draft is stored on the
                // activity, or null when the extra is absent or not NewPoiData. Any other code
                // changes nothing.
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        val serializableExtra = data?.getSerializableExtra("key_new_poi_data")
                        activity.newPoiData = serializableExtra as? NewPoiData
                    }
                } else {
                    // The POI is returned under the key it arrived with. The activity finishes
                    // with OK even when the extra is missing or not a PoiResult, in which case the
                    // returned value is null.
                    val serializableExtra = data?.getSerializableExtra("key_new_poi_result")
                    val poiResult: Serializable? = serializableExtra as? PoiResult
                    val intent = Intent()
                    intent.putExtra("key_new_poi_result", poiResult)
                    activity.setResult(-1, intent)
                    activity.finish()
                }
            }
            20 -> {
                val activity: Activity = target as CameraCaptureActivity
                if (result.resultCode == -1) {
                    val data = result.data
                    // A result with no Intent yields an empty list, so the caller still receives
                    // an OK result.
                    val list = if (data != null) {
                        MediaExtras.read(data)
                    } else {
                        emptyList()
                    }
                    LogForest.forest.log("select media: " + list)
                    val intent = Intent()
                    MediaExtras.write(intent, list)
                    // The read-URI grant flag lets the receiver open the returned content URIs.
                    // The component is set to the activity that started this one.
                    activity.setResult(-1, intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setComponent(activity.callingActivity))
                    activity.finish()
                }
            }
            else -> {
                // Every type other than 19 and 20 lands here and treats target as
                // SearchPoiActivity.
                val activity: Activity = target as SearchPoiActivity
                if (result.resultCode == -1) {
                    val data = result.data
                    val serializableExtra = data?.getSerializableExtra("key_new_poi_result")
                    val poiResult: Serializable? = serializableExtra as? PoiResult
                    // Finishes only when a PoiResult came back, and the key changes from
                    // key_new_poi_result to key_poi_item on the way out. Otherwise the search
                    // screen stays open.
                    if (poiResult != null) {
                        val intent = Intent()
                        intent.putExtra("key_poi_item", poiResult)
                        activity.setResult(-1, intent)
                        activity.finish()
                    }
                }
            }
        }
    }

    /**
     * This ignores type. Whenever the country changes, it writes the picker's selected code, with
     * its leading plus sign, into label2.
     */
    override fun onCountrySelected() {
        val activity = target as RegisterPhoneActivity
        val binding = activity.binding
        val selectedCountryCodeWithPlus = binding.countryPicker.selectedCountryCodeWithPlus
        binding.label2.setText(selectedCountryCodeWithPlus)
    }

    /**
     * Bridges a Kotlin three-argument function stored in target to this three-argument apply. A
     * result that is not an ArrayList throws ClassCastException.
     */
    override fun apply(o: Any?, o1: Any?, o2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val function = target as Function3<Any?, Any?, Any?, Any?>
        return function.invoke(o, o1, o2) as ArrayList<*>
    }

    /**
     * The cast of target only checks its class; its value is unused. The listener passed as o
     * receives an object built from the flags.
     */
    override fun invoke(o: Any?, flags: EventFlags) {
        target as com.google.android.exoplayer2.k_2
        val listener = o as com.google.android.exoplayer2.w_2.c_2
        listener.R(com.google.android.exoplayer2.w_2.b_2(flags))
    }

    /**
     * Type 0 stores a release completer, type 2 a capture completer and type 3 a surface close
     * completer. Every other type sets the completer on target.k. Each branch returns a label
     * naming what the future waits for.
     */
    override fun attachCompleter(completer: FutureAdapter.Completer): String {
        when (type) {
            0 -> {
                val session = target as CaptureSession
                synchronized(session.lock) {
                    // Under the session lock, checkState rejects a second release request while a
                    // completer is still attached.
                    Preconditions.checkState("Release completer expected to be null", session.releaseCompleter == null)
                    session.releaseCompleter = completer
                    return "Release[session=" + session + "]"
                }
            }
            2 -> {
                (target as CaptureTracker).captureCompleter = completer
                return "CaptureCompleteFuture"
            }
            3 -> {
                return attachCloseCompleter(completer)
            }
            else -> {
                (target as androidx.camera.view.e_2).k.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Type 7 gives the listener the track selection's tracks, type 8 a value read from the
     * handler's enclosing object, and any other type the captions. The listener always arrives as
     * o.
     */
    override fun invoke(o: Any?) {
        when (type) {
            7 -> {
                val state = target as PlaybackState
                val listener = o as com.google.android.exoplayer2.w_2.c_2
                listener.E(state.trackSelection.tracks)
            }
            8 -> {
                val handler = target as com.google.android.exoplayer2.k_2.b_2
                (o as com.google.android.exoplayer2.w_2.c_2).P(handler.`this$0`.O)
            }
            else -> {
                val captions = target as Captions
                (o as com.google.android.exoplayer2.w_2.c_2).h(captions)
            }
        }
    }

    /**
     * provider.get() is cast to ProxiedComponent and stored in the proxy's delegate, so a provider
     * returning another type throws ClassCastException.
     */
    override fun handle(provider: Provider) {
        val proxy = target as DeferredProxy
        val component = provider.get() as ProxiedComponent
        proxy.delegate.set(component)
    }

    @Throws(IOException::class)
    override fun then(task: Task): Any? {
        when (type) {
            // Copies a finished task into source: the result on success, or the exception when one
            // is present. A failed task without an exception leaves source untouched. The branch
            // always returns null.
            12 -> {
                val source = target as TaskCompletionSource
                if (task.isSuccessful()) {
                    source.setResult(task.getResult())
                } else if (task.getException() != null) {
                    source.setException(task.getException())
                }
                return null
            }
            else -> {
                target as RegistrationRpc
                // getResultOrThrow rethrows the task's failure. A null bundle becomes
                // IOException("SERVICE_NOT_AVAILABLE").
                val bundle: BaseBundle? = task.getResultOrThrow() as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // registration_id is checked first and unregistered second, and the first one
                // found is returned. Example: a bundle holding only unregistered returns that
                // value.
                var string = bundle.getString("registration_id")
                if (string == null) {
                    string = bundle.getString("unregistered")
                    if (string == null) {
                        // When neither key is present, the "error" entry decides. "RST" becomes
                        // INSTANCE_ID_RESET, any other non-null error is thrown with its own text,
                        // and a missing error becomes SERVICE_NOT_AVAILABLE.
                        val error = bundle.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        bundle.toString()
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }
        }
    }

    /**
     * Logs Admin_InAppUpdateError with the exception message, or an empty string when the message
     * is null. It then tells the screen the update check has finished, so the flow goes on after a
     * failure.
     */
    override fun onFailure(e: Exception) {
        val screen = target as AppUpdateScreen
        val analytics = screen.updateAnalytics()
        val message = e.message
        val errorMessage = message ?: ""
        val params = mapOf("error_message" to errorMessage)
        analytics.tracker.logEvent("Admin_InAppUpdateError", params)
        screen.onUpdateCheckFinished()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            23 -> {
                val screen = target as DetailScreen
                val itemId = item.itemId
                val viewModelDelegate = screen.viewModelDelegate
                // Navigate and share each emit true on their own flow, and other item ids do
                // nothing. True is still returned, so the click counts as consumed.
                if (itemId != R.id.navigate) {
                    if (itemId == R.id.share) {
                        viewModelDelegate.value.shareClicked.emit(true)
                    }
                } else {
                    viewModelDelegate.value.navigateClicked.emit(true)
                }
                return true
            }
            else -> {
                // Any type other than 23 is treated as the area screen.
                val activity = target as AreaSelectActivity
                if (item.itemId == R.id.check) {
                    val intent = Intent()
                    val list = activity.areaViewModel().areaOptions.getValue()
                    // first throws NoSuchElementException when no entry is selected. A null list
                    // yields a null "area" extra.
                    val selected = list?.first { it.selected }
                    intent.putExtra("area", selected?.area)
                    activity.setResult(-1, intent)
                    activity.finish()
                }
                // Returns true for every item id, including ones that are not the check button.
                return true
            }
        }
    }
}
