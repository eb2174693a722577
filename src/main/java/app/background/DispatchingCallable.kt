/*
 * Runs one of several background jobs chosen by the integer kind passed to the constructor, each
 * of which casts the untyped payload to the type it expects and returns its result through
 * Callable.call. Kinds 0 to 7 and the fallback branch read ids, heartbeat data, stored JSON,
 * cached asset files, typing cleanup counts, an RSA public key or Rx Single values. Nothing is
 * shared between calls: each instance carries one kind and one payload, and a payload of the wrong
 * type fails with a ClassCastException.
 */
package app.background

import android.util.Base64
import android.util.Base64OutputStream
import androidx.work.impl.WorkDatabase
import app.chat2.MessageUseCase
import app.codec.Base64Codec
import app.fragment.FragmentShowHelper
import app.idgen.nextId
import app.mapactions.ActionInvoker
import app.mapper.TypingRepository
import app.model.AddFriend
import org.bouncycastle.util.io.pem.PemHeader
import org.bouncycastle.util.io.pem.PemObject
import org.bouncycastle.util.io.pem.PemReader
import app.repository.AccountApi
import io.reactivex.Single
import app.task.HeartbeatController
import app.task.HeartbeatEntry
import app.tasks.FileStorageTarget
import app.tasks.StoredState
import id.co.velrotro.app.base.App
import id.co.velrotro.app.base.AppLifecycleCallback
import org.bouncycastle.util.encoders.DecoderException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Date
import java.util.concurrent.Callable
import java.util.zip.GZIPOutputStream

/**
 * The pairing of kind and payload is fixed by the caller, for example kind 2 needs a
 * FileStorageTarget and kind 6 a File.
 */
class DispatchingCallable(private val kind: Int, private val payload: Any) : Callable<Any?> {

    /**
     * Locks on the target while reading so reads of the same target are serialized; a missing file
     * or invalid JSON gives null, while other IOExceptions propagate and the stream is still
     * closed in finally.
     */
    private fun readStoredData(): StoredState? {
        val ref = payload as FileStorageTarget
        synchronized(ref) {
            var stream: FileInputStream? = null
            return try {
                stream = ref.context.openFileInput(ref.fileName)
                // The buffer is sized from available() and filled with a single read call.
                val size = stream.available()
                val buffer = ByteArray(size)
                stream.read(buffer, 0, size)
                val json = String(buffer, Charset.forName("UTF-8"))
                StoredState.fromJson(JSONObject(json))
            } catch (_: FileNotFoundException) {
                null
            } catch (_: JSONException) {
                null
            } finally {
                stream?.close()
            }
        }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class, JSONException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val self = payload as ClickTracker
                val wm = self.database as WorkDatabase
                // Asks the WorkDatabase for the next value under the key "next_alarm_manager_id".
                return wm.nextId("next_alarm_manager_id")
            }
            1 -> {
                val self = payload as HeartbeatController
                // Entries are read and then cleared inside the lock, so no other caller locking
                // the same controller can see them between the two steps.
                synchronized(self) {
                    val store = self.storageProvider.get()
                    val entries = store.readEntries()
                    store.clearEntries()
                    val items = JSONArray()
                    for (i in 0 until entries.size) {
                        val entry = entries[i] as HeartbeatEntry
                        val o = JSONObject()
                        o.put("agent", entry.userAgent())
                        o.put("dates", JSONArray(entry.dates()))
                        items.put(o)
                    }
                    val result = JSONObject()
                    result.put("heartbeats", items)
                    result.put("version", "2")
                    val buf = ByteArrayOutputStream()
                    // Produces JSON of the form
                    // {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}, gzipped and then
                    // Base64-encoded as URL-safe with no line wraps and no padding.
                    val encoder = Base64OutputStream(buf, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
                    encoder.use {
                        // The gzip stream is closed inside the Base64 stream's use block, so the
                        // gzip trailer is written before the Base64 stream flushes its last bytes;
                        // buf is read only after both have closed.
                        GZIPOutputStream(it).use { gzip ->
                            gzip.write(result.toString().toByteArray(Charset.forName("UTF-8")))
                        }
                    }
                    return buf.toString("UTF-8")
                }
            }
            2 -> return readStoredData()
            3 -> {
                val self = payload as AppLifecycleCallback
                val accountApi = self.notificationRepository.value as AccountApi
                // Returns whatever observeAccount yields without subscribing to it.
                return accountApi.observeAccount()
            }
            4 -> {
                val name = payload as String
                val ctx = App.appContext!!
                val out = File(ctx.cacheDir, name)
                // The asset is copied into the cache directory only once, and later calls return
                // the existing file.
                if (!out.exists()) {
                    try {
                        FileOutputStream(out).use { fos ->
                            App.appContext!!.assets.open(name).use { fis ->
                                FragmentShowHelper.copyStream(fis, fos)
                            }
                        }
                    } catch (e: Exception) {
                        // A partly written file is deleted before rethrowing so that the next call
                        // copies it again.
                        out.delete()
                        throw e
                    }
                }
                return out
            }
            5 -> {
                val self = payload as TypingRepository
                // Clears typing records older than the moment of the call and returns the DAO's
                // result.
                return self.messageTypingDao.clearBefore(Date())
            }
            6 -> {
                val file = payload as File
                val reader = PemReader(FileReader(file))
                var obj: PemObject? = null
                var line: String?
                try {
                // Only the first "-----BEGIN " line is considered
                do {
                    line = reader.readLine()
                } while (line != null && !line.startsWith("-----BEGIN "))
                if (line != null) {
                    // For "-----BEGIN RSA PUBLIC KEY-----" the rest is "RSA PUBLIC KEY-----",
                    // whose first dash is at index 14 and whose length is 19. Since 19 - 14 = 5,
                    // the line is accepted and the type name is "RSA PUBLIC KEY".
                    val kind = line.substring(11)
                    val dash = kind.indexOf('-')
                    if (dash > 0 && kind.endsWith("-----") && kind.length - dash == 5) {
                        // The end marker is made by ActionInvoker.concat from "-----END " and the
                        // type name. Any line containing it ends the body.
                        val endMarker = ActionInvoker.concat("-----END ", kind.substring(0, dash))
                        val text = StringBuffer()
                        val headers = ArrayList<PemHeader>()
                        var inBody = false
                        while (true) {
                            val inner = reader.readLine() ?: break
                            // Any line containing a colon becomes a header, split at its first
                            // colon with the value trimmed, and it is never added to the Base64
                            // text.
                            if (inner.indexOf(":") >= 0) {
                                val c = inner.indexOf(':')
                                headers.add(PemHeader(inner.substring(0, c), inner.substring(c + 1).trim { it <= ' ' }))
                            } else if (inner.indexOf(endMarker) != -1) {
                                inBody = true
                                break
                            } else {
                                text.append(inner.trim { it <= ' ' })
                            }
                        }
                        if (inBody) {
                            val encoded = text.toString()
                            // The initial capacity estimates the decoded size, for example 8
                            // Base64 characters give 6 bytes.
                            val decoded = ByteArrayOutputStream(encoded.length / 4 * 3)
                            try {
                                Base64Codec.encoder.decode(decoded, encoded)
                            } catch (e: Exception) {
                                throw DecoderException("unable to decode base64 string: " + e.message, e)
                            }
                            obj = PemObject(headers, decoded.toByteArray())
                        } else {
                            throw IOException("$endMarker not found")
                        }
                    }
                }
                } finally {
                    reader.close()
                }
                // If no BEGIN line exists or the BEGIN line fails the check, obj is still null
                // here and the !! throws a NullPointerException.
                val bytes = obj!!.content
                // The decoded bytes are read as an X.509 SubjectPublicKeyInfo and turned into an
                // RSA public key.
                val spec = X509EncodedKeySpec(bytes)
                val factory = KeyFactory.getInstance("RSA")
                return factory.generatePublic(spec)
            }
            7 -> {
                val self = payload as MessageUseCase
                // currentUser is evaluated when call runs, not when the Single is subscribed.
                return Single.just(self.userRepository.currentUser())
            }
            else -> {
                val self = payload as AddFriend
                // Any other kind wraps the payload itself, which must be an AddFriend.
                return Single.just(self)
            }
        }
    }
}
