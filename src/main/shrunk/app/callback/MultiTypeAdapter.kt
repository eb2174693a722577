/*
 * Implements many small callback and factory interfaces in one class, with kind choosing the
 * behaviour inside apply, parse and e, while the other methods ignore kind. apply maps cursors,
 * event payloads and throwables to results, parse reads JSON objects, and e rebuilds objects from
 * Bundle values with defaults for absent keys. The remaining methods return fixed values or do
 * nothing, so the class holds no state beyond kind and each call stands on its own.
 */
package app.callback

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.JsonReader
import collect.ArrayBackedList
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import data.ResultFactory
import events.EventSerialization
import eventstore.EventStore
import extractor.ExtractorFactory
import extractor.MediaExtractor
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NoResourceException
import logging.ErrorReporter
import metadata.FrameDecoder
import model.ItemList
import model.StoryFlavor
import payload.EventPayload
import report.ReportJson
import result.Outcome
import rx.RxFunction
import stream.ReaderFactory
import stream.StreamExtractor
import tasks.PendingTask
import tasks.SuccessStep
import tasks.TaskContinuation
import tasks.TaskResults
import transport.PayloadTransformer
import transport.ScheduleCallback
import util.Checks
import util.ListenerList
import util.TimestampShifter
import versions.VersionComponent
import video.FrameDimensions
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList

class MultiTypeAdapter(val kind: Int) : PayloadTransformer, EventStore.CursorFunction, ListenerList.Event,
    com.google.android.exoplayer2.f.a_2, com.google.android.exoplayer2.drm.d_2.b_2, ExtractorFactory,
    MediaCodecUtil.e_2, FrameDecoder.FrameFilter, VersionComponent.Extractor, ReportJson.Parser,
    TaskContinuation, ScheduleCallback, SuccessStep, RxFunction {

    /**
     * Does nothing; the exception, null or not, is ignored.
     */
    override fun onScheduled(e: Exception?) {
    }

    override fun apply(o: Any?): Any? {
        when (kind) {
            2 -> {
                val cursor = o as Cursor
                // Advances one row and returns its first column as a Long; for example, over a
                // cursor with one row the first call returns that value and the second returns
                // null.
                return if (!cursor.moveToNext()) null else cursor.getLong(0)
            }
            24 -> {
                val payload = o as EventPayload
                val encoder = EventSerialization.encoder
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(payload, stream)
                } catch (e: IOException) {
                    // encoding errors are ignored; whatever was written is returned
                }
                return stream.toByteArray()
            }
            26 -> {
                val e = o as Throwable
                // The throwable becomes a failure value wrapped in an Outcome, so the error
                // travels as data instead of being thrown.
                val failure = ResultFactory.failure(e)
                return Outcome<Any>(failure)
            }
            27 -> {
                val e = o as Throwable
                // NoResourceException yields androidx.work.c_2.a_2.c_3(); every other throwable
                // yields b_2(), the same value that kind 28 and the default branch return.
                return if (e is NoResourceException) androidx.work.c_2.a_2.c_3()
                else androidx.work.c_2.a_2.b_2()
            }
            28 -> {
                o as Throwable
                return androidx.work.c_2.a_2.b_2()
            }
            else -> {
                val e = o as Throwable
                // IgnoreException skips the report but still returns the same b_2() value as any
                // other error.
                if (e !is IgnoreException) {
                    androidx.camera.core.impl.l1_2.e(ErrorReporter.shared, e, e)
                }
                return androidx.work.c_2.a_2.b_2()
            }
        }
    }

    override fun parse(jsonReader: JsonReader): Any? {
        return when (kind) {
            // Kind 21 delegates the whole entry to ReportJson.parseEntry; every other kind reads
            // the object below.
            21 -> ReportJson.parseEntry(jsonReader)
            else -> {
                jsonReader.beginObject()
                var name: String? = null
                var importance: Int? = null
                var frames: ItemList<*>? = null
                while (jsonReader.hasNext()) {
                    val fieldName = jsonReader.nextName()
                    // Field order in the JSON does not matter and unknown fields are skipped; a
                    // repeated field overwrites the earlier value.
                    when (fieldName) {
                        "frames" -> {
                            val list = ArrayList<Any?>()
                            jsonReader.beginArray()
                            while (jsonReader.hasNext()) {
                                // Each element of the frames array is read by
                                // ReportJson.parseFrame and kept in order.
                                list.add(ReportJson.parseFrame(jsonReader))
                            }
                            jsonReader.endArray()
                            frames = ItemList(list)
                        }
                        "name" -> {
                            name = jsonReader.nextString()
                            if (name == null) {
                                throw NullPointerException("Null name")
                            }
                        }
                        "importance" -> importance = jsonReader.nextInt()
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                // Absent fields are named in the message in the order name, importance, frames;
                // for example, with name and frames present but no importance the message is
                // "Missing required properties: importance".
                var missing = if (name == null) " name" else ""
                if (importance == null) {
                    missing = missing + " importance"
                }
                if (frames == null) {
                    missing = androidx.activity.e_2.a(missing, " frames")
                }
                if (missing.isNotEmpty()) {
                    throw IllegalStateException("Missing required properties:" + missing)
                }
                // importance is known to be non-null here, because a missing value already threw
                // above.
                return StoryFlavor(name, importance!!, frames)
            }
        }
    }

    override fun c(o: Any?): Int {
        val codecInfo = o as com.google.android.exoplayer2.mediacodec.d_2
        // Scores 1 for codec names beginning with OMX.google and 0 for all others.
        return if (codecInfo.a.startsWith("OMX.google")) 1 else 0
    }

    override fun extract(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a null
        // applicationInfo get an empty string.
        return if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            applicationInfo.minSdkVersion.toString()
        } else {
            ""
        }
    }

    override fun e(bundle: Bundle): com.google.android.exoplayer2.f {
        when (kind) {
            4 -> {
                val builder = com.google.android.exoplayer2.q_2.h_2.a_2()
                builder.a = bundle.getParcelable<Uri>(com.google.android.exoplayer2.q_2.h_2.s)
                builder.b = bundle.getString(com.google.android.exoplayer2.q_2.h_2.C)
                builder.c = bundle.getBundle(com.google.android.exoplayer2.q_2.h_2.D)
                return com.google.android.exoplayer2.q_2.h_2(builder)
            }
            5 -> {
                // The check fails unless the bundle holds 2 under y_2.a; a missing key reads as -1
                // and fails too.
                Checks.checkArgument(bundle.getInt(com.google.android.exoplayer2.y_2.a, -1) == 2)
                val maxValue = bundle.getInt(com.google.android.exoplayer2.a0_2.s, 5)
                val rating = bundle.getFloat(com.google.android.exoplayer2.a0_2.C, -1.0f)
                // A rating of -1.0, which is also what a missing key reads as, selects the
                // constructor without a rating; for example, a bundle with max 10 and no rating
                // yields a0_2(10).
                return if (rating == -1.0f) com.google.android.exoplayer2.a0_2(maxValue)
                else com.google.android.exoplayer2.a0_2(rating, maxValue)
            }
            14 -> {
                val timeUs = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.F)
                val count = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.a_3.G)
                val originalCount = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.a_3.M)
                val uriList = bundle.getParcelableArrayList<Uri>(com.google.android.exoplayer2.source.ads.a_2.a_3.H)
                val states = bundle.getIntArray(com.google.android.exoplayer2.source.ads.a_2.a_3.I)
                val durations = bundle.getLongArray(com.google.android.exoplayer2.source.ads.a_2.a_3.J)
                val resumeOffset = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.a_3.K)
                val isServerSide = bundle.getBoolean(com.google.android.exoplayer2.source.ads.a_2.a_3.L)
                // Null arrays and a null URI list become empty arrays, so the constructor never
                // receives null for them.
                return com.google.android.exoplayer2.source.ads.a_2.a_3(
                    timeUs, count, originalCount,
                    states ?: IntArray(0),
                    if (uriList == null) emptyArray<Uri>() else uriList.toTypedArray(),
                    durations ?: LongArray(0), resumeOffset, isServerSide
                )
            }

            else -> {
                // Missing keys default to 0 for width, height and rotation and to 1.0 for the
                // pixel ratio, which the constructor takes as its first argument.
                val width = bundle.getInt(FrameDimensions.KEY_WIDTH, 0)
                val height = bundle.getInt(FrameDimensions.KEY_HEIGHT, 0)
                val rotation = bundle.getInt(FrameDimensions.KEY_ROTATION, 0)
                val pixelRatio = bundle.getFloat(FrameDimensions.KEY_PIXEL_RATIO, 1.0f)
                return FrameDimensions(pixelRatio, width, height, rotation)
            }
        }
    }

    override fun createExtractors(uri: Uri, map: Map<*, *>?): Array<MediaExtractor> {
        // uri and map are ignored; each call builds a new array through i().
        return i()
    }

    override fun afterSuccess(o: Any?): PendingTask {
        val fetchResponse = o as com.google.firebase.remoteconfig.internal.a_2.a_3
        // The fetch response is only cast, which throws if o has another type, and the returned
        // task completes with null.
        return TaskResults.completed(null)
    }

    override fun accept(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        // Rejects every frame regardless of its five values.
        return false
    }

    fun i(): Array<MediaExtractor> {
        // The array holds one StreamExtractor built with a zero timestamp shift and a reader
        // factory over an empty list.
        val shifter = TimestampShifter(0L)
        val readerFactory = ReaderFactory(0, ArrayBackedList.EMPTY)
        return arrayOf<MediaExtractor>(StreamExtractor(1, shifter, readerFactory))
    }

    override fun invoke(o: Any?) {
        val listener = o as com.google.android.exoplayer2.w_2.c_2
        // Each call wraps a new timeout exception in an ExoPlaybackException with the fixed codes
        // 2 and 1003 and passes it to listener.D.
        val timeout = ExoTimeoutException(1)
        listener.D(ExoPlaybackException(2, timeout, 1003))
    }

    override fun continueWith(task: PendingTask): Any {
        // Returns 403 without reading task.
        return 403
    }

    /**
     * Does nothing, since the class holds nothing to release.
     */
    override fun release() {
    }

}
