/*
 * Implements many single-method callback interfaces in one object. kind, fixed at construction,
 * selects what e(Bundle) and apply() do, and every other override ignores it. e rebuilds an object
 * from Bundle entries, apply turns a Cursor or Throwable into a result, and c emits whether a
 * fixed URL's host resolves. The remaining methods cast and call a listener, forward a load
 * callback, or build extractors or a fresh object.
 */
package app.callback

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import java.lang.reflect.Constructor
import java.net.InetAddress
import w3.k3_2

class CallbackAdapter(val kind: Int):
   dv.z_2, hv.g_2,
  sm.a_2.b_2, tf.a_2.a_3, se.b_2.a_2, y8.l_2, y8.f.a_2.a_3, ra.g_2, com.google.android.exoplayer2.f.a_2, ra.n_2.a_2,
  o8.p_2.a_2, w5.b_2, t.g0_2.e_2.a_2 {

  override fun invoke(listener: Any?) {
    (listener as com.google.android.exoplayer2.w_2.c_2).g()
  }

  fun createExtractors(): Array<y8.h_2> {
    return arrayOf(
      i9.w_2()
    )
  }

  override fun f(uri: Uri?, headers: Map<String, List<String>>?): Array<y8.h_2> {
    return createExtractors()
  }

  override fun accept(listener: Any?) {
    (listener as com.google.android.exoplayer2.drm.c_2.a_2).b()
  }

  override fun l(loadHelper: sm.a_2.b_2.a_3) {
    g50.a_2.a.a("onItemAtFrontLoaded")
    loadHelper.b()
  }

  override fun b(jsonReader: JsonReader): Any? {
    return tf.a_2.a(jsonReader)
  }

  override fun e(bundle: Bundle): com.google.android.exoplayer2.f {
    return when(kind) {
      9 -> {
        val builder = com.google.android.exoplayer2.q_2.b_2.a_2()
        val defaults = com.google.android.exoplayer2.q_2.b_2.C
        val value = bundle.getLong(com.google.android.exoplayer2.q_2.b_2.D, defaults.a)
        // Each long falls back to the matching field of defaults when its key is absent; the limit
        // condition accepts Long.MIN_VALUE as well as any non-negative number.
        ra.a_2.b(value >= 0L)
        builder.a = value
        val limit = bundle.getLong(com.google.android.exoplayer2.q_2.b_2.E, defaults.b)
        ra.a_2.b(limit == Long.MIN_VALUE || limit >= 0L)
        builder.b = limit
        builder.c = bundle.getBoolean(com.google.android.exoplayer2.q_2.b_2.F, defaults.c)
        builder.d = bundle.getBoolean(com.google.android.exoplayer2.q_2.b_2.G, defaults.d)
        builder.e = bundle.getBoolean(com.google.android.exoplayer2.q_2.b_2.H, defaults.s)
        com.google.android.exoplayer2.q_2.c_2(builder)
      }
      18 -> {
        val bundles = bundle.getParcelableArrayList<Bundle>(v9.r_2.s)
        // A missing list yields the no-argument v9.r_2; otherwise every Bundle is converted with
        // v9.q_2.E and spread into the vararg constructor.
        if (bundles == null) v9.r_2()
        else v9.r_2(*ra.c_2.a(v9.q_2.E, bundles).toTypedArray())
      }
      else -> {
        val bundles = bundle.getParcelableArrayList<Bundle>(da.c_2.d)
        // Any kind other than 9 or 18 lands here; a missing list becomes ee.o0_2.s, and a missing
        // time reads as 0 through Bundle.getLong.
        val items = if (bundles == null) ee.o0_2.s else ra.c_2.a(da.a_2.g0, bundles)
        val time = bundle.getLong(da.c_2.s)
        da.c_2(time, items)
      }
    }
  }

  override fun get(): Any {
    return c30.x_2()
  }

  override fun c(emitter: rv.a_2.a_3) {
    // Only the host part of the URL is resolved; any exception, including a failed lookup, ends in
    // false.
    try {
      val ipAddr = InetAddress.getByName(Uri.parse("https://api.service.example/").host)
      if (ipAddr.toString().isNotEmpty()) {
        emitter.b(true)
      } else {
        emitter.b(false)
      }
    } catch (unknow: Exception) {
      g50.a_2.a.a("No network exception")
      emitter.b(false)
    }
  }

  override fun a(): Constructor<out y8.h_2?>? {
    // Neither a ClassNotFoundException from Class.forName nor a ClassCastException from asSubclass
    // is caught here.
    return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(
      y8.h_2::class.java
    ).getConstructor()
  }

  override fun apply(src: Any?): Any? {
    when(kind) {
      4 -> {
        throw SynchronizationException("Timed out while trying to open db.", src as Throwable?)
      }
      5 -> {
        // Per row, column 1 is read as a string, column 2 as an int passed through r8.a_2.b, and
        // column 3 as Base64 text decoded to bytes, with null kept as null; an empty cursor
        // returns an empty list.
        val cursor = src as Cursor
        val result = ArrayList<Any?>()
        while (cursor.moveToNext()) {
          val builder = h8.s_2.a()
          builder.b(cursor.getString(1))
          val priority: Int = cursor.getInt(2)
          builder.c(r8.a_2.b(priority))
          val blob = cursor.getString(3)
          builder.b = if (blob == null) null else Base64.decode(blob, Base64.DEFAULT)
          result.add(builder.a())
        }
        return result
      }
      6 -> {
        val cursor = src as Cursor
        return cursor.count > 0
      }
      7 -> {
        val cursor = src as Cursor
        // Two passes: the first collects every column 0 blob and totals the sizes, the second
        // copies them back to back; blobs of 3 and 5 bytes give an 8-byte array with the second
        // starting at offset 3.
        val chunks: MutableList<ByteArray> = mutableListOf()
        var size = 0
        var current = 0
        while (cursor.moveToNext()) {
          val bytes = cursor.getBlob(0)
          chunks.add(bytes)
          size += bytes.size
        }
        val payload = ByteArray(size)
        for(idx in 0 until chunks.size) {
          val chunk = chunks[idx]
          System.arraycopy(chunk, 0, payload, current, chunk.size)
          current += chunk.size
        }
        return payload
      }
      23 -> return k3_2.b_2.a_2(src as Throwable)
      26 -> return mw.w_2.a
      else -> {
        val failure = b4.e_2.n(src as Throwable)
        return lw.i_2(failure)
      }
    }
  }
}
