/*
 * Gathers unrelated helpers in one class. Its instance methods answer a few interfaces: they read
 * an iterable and a measurement value, leave lock and unlock as no-ops, and log WebRTC audio-track
 * errors. The companion holds pure functions for files, ranges, rounding and names, plus coroutine
 * and flow plumbing: state-flow sharing, buffering, safe collection, first match and coroutine
 * creation. These flow helpers build on each other: collectFlow goes through channelFlowOf and
 * buffer. The only shared state is the three instances of the class, sharedSignal and two constant
 * arrays.
 */
package de

import ab.ThemeColors
import android.net.Uri
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.ui.platform.r_2
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.internal.measurement.da_2
import com.lokalise.sdk.R
import com.zxy.tiny.Tiny
import id.co.velrotro.app.R as AppR
import java.io.File
import java.io.FileInputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import app.action.InterceptingUrlSpan
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.state.LoadSettings
import ly.img.android.lannovo.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.lannovo.backend.model.state.VideoEditorSaveSettings
import ly.img.android.lannovo.ui.model.state.UiConfigFilter
import ly.img.android.lannovo.ui.model.state.UiConfigMainMenu
import ly.img.android.lannovo.ui.model.state.UiConfigText
import lu.FieldOwner
import org.webrtc.audio.JavaAudioDeviceModule
import sd.ListUtils
import sd.Signal
import app.base.BaseActivity
import unnamed.EditorAssets
import zu.LogPriority
import zu.Logger

class AppUtils : dz.k_2<Any?>, ec.f2_2<Any?>, mz.a_2.c_2, JavaAudioDeviceModule.AudioTrackErrorCallback {
    @Suppress("UNCHECKED_CAST")
    override fun b(obj: Any): Iterable<kotlin.Any?>? {
        // A receiver that is not an nx.b_2 makes this cast throw ClassCastException.
        obj as nx.b_2
        return obj.a().e() as Iterable<kotlin.Any?>
    }

    override fun zza(): kotlin.Any? {
        return da_2.b.zza().i()
    }

    override fun lock() {
    }

    override fun unlock() {
    }

    override fun onWebRtcAudioTrackError(s: String?) {
        // The message is logged only when ERROR is at or above Logger.minLevel and g50.a_2.d() is
        // positive; otherwise the error is dropped.
        if (LogPriority.ERROR >= Logger.minLevel && g50.a_2.d() > 0) g50.a_2.b(null, "onWebRtcAudioTrackError: $s")
    }

    override fun onWebRtcAudioTrackInitError(errorMessage: String?) {
        // Same gate as the other track errors; only the message text differs.
        if (LogPriority.ERROR >= Logger.minLevel && g50.a_2.d() > 0) g50.a_2.b(null, "onWebRtcAudioTrackInitError: $errorMessage")
    }

    override fun onWebRtcAudioTrackStartError(errorCode: JavaAudioDeviceModule.AudioTrackStartErrorCode?, errorMessage: String?) {
        // The error code and the message are joined with ". " in one log line.
        if (LogPriority.ERROR >= Logger.minLevel && g50.a_2.d() > 0) g50.a_2.b(null, "onWebRtcAudioTrackStartError: $errorCode. $errorMessage")
    }

    companion object {
        /**
         * The three instances are separate objects; the class has no fields, so they behave the
         * same.
         */
        @kotlin.jvm.JvmField
        val primaryInstance: AppUtils = AppUtils()

        @kotlin.jvm.JvmField
        val secondaryInstance: AppUtils = AppUtils()

        @kotlin.jvm.JvmField
        val tertiaryInstance: AppUtils = AppUtils()

        @kotlin.jvm.JvmField
        val sharedSignal: Signal = Signal()

        @JvmStatic
        fun readFileBytes(file: File): ByteArray {
            FileInputStream(file).use { input ->
                var offset = 0
                val length = file.length()
                // Arrays are indexed by Int, so a file longer than Int.MAX_VALUE bytes is refused
                // before any read.
                if (length > Int.MAX_VALUE) throw OutOfMemoryError("File $file is too big ($length bytes) to fit in memory.")
                val size = length.toInt()
                var remaining = size
                var result = ByteArray(size)
                while (remaining > 0) {
                    // read may return fewer bytes than asked, so the loop advances offset until
                    // the array is full or the stream ends.
                    val read = input.read(result, offset, remaining)
                    if (read < 0) break
                    remaining -= read
                    offset += read
                }
                if (remaining > 0) {
                    // The file shrank while it was read: only the offset bytes actually read are
                    // kept, e.g. 100 expected and 60 read gives a 60-byte array.
                    result = result.copyOf(offset)
                } else {
                    // the file may have grown after its length was read
                    val extraByte = input.read()
                    // One probe byte tells whether the file grew. If it did, that byte and the
                    // rest of the stream are collected, then appended after the first size bytes.
                    if (extraByte != -1) {
                        val extra = ww.a_2()
                        extra.write(extraByte)
                        input.copyTo(extra)
                        val resultingSize = extra.size() + size
                        // A negative sum means the Int total overflowed, so the combined bytes
                        // cannot fit in one array.
                        if (resultingSize < 0) throw OutOfMemoryError("File $file is too big to fit in memory.")
                        val extraBytes = extra.b()
                        result = result.copyOf(resultingSize)
                        extraBytes.copyInto(result, size, 0, extra.size())
                    }
                }
                return result
            }
        }

        @kotlin.jvm.JvmField
        val vibrationPattern: LongArray = longArrayOf(0L, 300L, 150L, 200L, 100L, 80L)

        @kotlin.jvm.JvmField
        val recyclerViewAttrs: IntArray = intArrayOf(android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd)

        @JvmStatic
        fun setFieldValue(field: Field, target: FieldOwner?, newValue: Any?) {
            // Only IllegalAccessException is swallowed; IllegalArgumentException for a wrong
            // target or value type still propagates.
            try {
                field.set(target, newValue)
            } catch (e: IllegalAccessException) {
                // inaccessible fields are left unchanged
            }
        }

        @JvmStatic
        fun newStateFlowPair(flow: Flow<Any?>, scope: vz.d_2, started: SharingStarted, initialValue: Serializable?): tz.s0_2<Any?> {
            // The new state starts at initialValue. Config fields d and a, the state, started and
            // initialValue go to tz.i0_2.b, and its result is paired with the state in tz.s0_2.
            val config = tz.i0_2.a(flow)
            val state = MutableStateFlow<Any?>(initialValue)
            val job = tz.i0_2.b(scope, config.d, config.a, state, started, initialValue)
            return tz.s0_2(state, job)
        }

        @JvmStatic
        infix fun IntRange.withStep(step: Int): IntProgression {
            // Zero or negative steps throw. The new step keeps the sign of the receiver's step;
            // e.g. 1..10 withStep 3 gives 1, 4, 7, 10.
            if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
            return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
        }

        @JvmStatic
        fun styleName(style: Int): String {
            // Codes 0 to 3 have names; any other code, negative ones included, gives "Invalid".
            when (style) {
                0 -> return "None"
                1 -> return "All"
                2 -> return "Weight"
                3 -> return "Style"
                else -> return "Invalid"
            }
        }

        @JvmStatic
        fun channelFlowOf(flow: Flow<Any?>, transform: suspend FlowCollector<Any?>.(Any?) -> Unit): uz.i_2<Any?> {
            // Capacity -2 is the BUFFERED marker also used in buffer, with SUSPEND on overflow,
            // and the flow runs in EmptyCoroutineContext.
            return uz.i_2(transform, flow, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
        }

        /** Converts an unsigned 64-bit value to a double. */
        @JvmStatic
        fun Long.toUnsignedDouble(): Double {
            // The value is split so each part converts without its sign bit: the top 53 bits,
            // scaled by 2048, plus the low 11 bits. For -1L this gives about 1.8447e19, not -1.0.
            return (this ushr 11).toDouble() * 2048 + (this and 2047L)
        }

        @JvmStatic
        infix fun Int.until(to: Int): IntRange {
            // to - 1 would overflow at Int.MIN_VALUE, so that case is empty up front; 3 until 6
            // gives 3..5, and 5 until 5 gives 5..4, which is empty.
            return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, to - 1)
        }

        @JvmStatic
        fun Flow<Any?>.asPublisher(): dv.h_2<*> {
            // Adding EmptyCoroutineContext leaves the context qz.q0_2.b unchanged. A result that
            // is not already a dv.h_2 is wrapped in nv.g_2.
            val publisher = wz.b_2(this, qz.q0_2.b + EmptyCoroutineContext)
            return if ((publisher as Any) is dv.h_2<*>) publisher as dv.h_2<*> else nv.g_2(1, publisher)
        }

        @JvmStatic
        fun Flow<Any?>.buffer(capacity: Int): Flow<Any?> {
            var bufferCapacity = capacity
            var onBufferOverflow = BufferOverflow.SUSPEND
            // -2 is BUFFERED, -1 is CONFLATED
            require(bufferCapacity >= 0 || bufferCapacity == -2 || bufferCapacity == -1) {
                "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $bufferCapacity"
            }
            // Conflation becomes a zero-capacity buffer that drops the oldest value, so a slow
            // collector sees only the latest value.
            if (bufferCapacity == -1) {
                onBufferOverflow = BufferOverflow.DROP_OLDEST
                bufferCapacity = 0
            }
            // A flow that is already a uz.o_2 is combined through its own a_2.a; any other flow is
            // wrapped in a new uz.h_2.
            return if (this is uz.o_2) uz.o_2.a_2.a(this, null, bufferCapacity, onBufferOverflow, 1) else uz.h_2(this, null, bufferCapacity, onBufferOverflow, 2)
        }

        /** Collects into [collector] and returns the upstream failure, rethrowing failures that came from downstream. */
        @JvmStatic
        suspend fun Flow<Any?>.collectSafely(collector: FlowCollector<Any?>): Throwable? {
            var fromDownstream: Throwable? = null
            try {
                // Each value is handed to collector; a throw from there is recorded before it is
                // rethrown, so the outer catch can tell downstream failures from upstream ones.
                collect { value ->
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        fromDownstream = e
                        throw e
                    }
                }
            } catch (e: Throwable) {
                val downstream = fromDownstream
                // The same exception object that downstream threw is rethrown as is; so is the
                // exception that cancelled the current job.
                if (downstream == null || downstream != e) {
                    val job = coroutineContext[Job]
                    val isCancellationCause = job != null && job.isCancelled && job.getCancellationException() == e
                    if (!isCancellationCause) {
                        // With no downstream failure, the upstream exception is returned instead
                        // of thrown; normal completion returns null.
                        if (downstream == null) return e
                        // When both sides failed, a cancellation from upstream is added as
                        // suppressed to the downstream error, which is thrown; any other upstream
                        // error is thrown with the downstream one suppressed.
                        if (e is CancellationException) {
                            downstream.addSuppressed(e)
                            throw downstream
                        }
                        e.addSuppressed(downstream)
                        throw e
                    }
                }
                throw e
            }
            return null
        }

        @JvmStatic
        fun requireNoNulls(vararg elements: Any?) {
            // The first null stops the check, and its index is named: (a, null, null) throws "at
            // index 1".
            for (index in elements.indices) { if (elements[index] == null) { throw NullPointerException("at index " + index) } }
        }

        @JvmStatic
        fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
            // Each coerceIn function throws for an empty range, min above max, and otherwise
            // clamps: coerceInInt(15, 0, 10) gives 10, and -3 gives 0.
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        @JvmStatic
        fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        @JvmStatic
        fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun coerceInRange(value: Int, range: ClosedRange<Int>): Int {
            // A floating-point range is compared with its own lessThanOrEquals; a value is moved
            // to a bound only when it is strictly beyond it.
            if (range is ClosedFloatingPointRange<*>) {
                val floatingRange = range as ClosedFloatingPointRange<Int>
                if (floatingRange.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $floatingRange.")
                return when {
                    floatingRange.lessThanOrEquals(value, floatingRange.start) && !floatingRange.lessThanOrEquals(floatingRange.start, value) -> floatingRange.start
                    floatingRange.lessThanOrEquals(floatingRange.endInclusive, value) && !floatingRange.lessThanOrEquals(value, floatingRange.endInclusive) -> floatingRange.endInclusive
                    else -> value
                }
            }
            // For an ordinary range, an empty range such as 5..4 throws; otherwise the value is
            // clamped, e.g. 12 in 0..10 gives 10.
            if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            return when {
                value < range.start -> range.start
                value > range.endInclusive -> range.endInclusive
                else -> value
            }
        }

        @JvmStatic
        fun coerceInLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        @JvmStatic
        suspend fun collectFlow(flow: Flow<Any?>, action: suspend (Any?) -> Unit) {
            // Each upstream value goes through action, and its result is emitted. A zero-capacity
            // buffer with SUSPEND makes the producer wait for each hand-off, and uz.q_2.a collects
            // the results.
            channelFlowOf(flow) { value -> emit(action(value)) }.buffer(0).collect(uz.q_2.a)
        }

        @JvmStatic
        fun ReceiveChannel<Any?>.consumeAsFlow(): tz.c_2<Any?> {
            // Wraps the channel in tz.c_2 with the flag set to true.
            return tz.c_2(this, true)
        }

        @JvmStatic
        fun createCoroutineFrom(block: Function1<Continuation<Any?>, Any?>, responseCompletion: Continuation<Any?>): Continuation<*> {
            // A block that is an sw.a_2 builds its own continuation. Otherwise rw.b_2 is used when
            // the completion's context is exactly EmptyCoroutineContext, and rw.c_2 for any other
            // context.
            return when (block) {
                is sw.a_2 -> block.create(responseCompletion)
                else -> {
                    val context = responseCompletion.context
                    if (context === EmptyCoroutineContext) rw.b_2(block, responseCompletion)
                    else rw.c_2(responseCompletion, context, block)
                }
            }
        }

        @JvmStatic
        fun createCoroutineWithReceiver(block: Function2<Any?, Continuation<Any?>, Any?>, receiver: Any?, responseCompletion: Continuation<Any?>): Continuation<*> {
            // Same choice as createCoroutineFrom, with the receiver passed to create, rw.d_2 or
            // rw.e_2.
            return when (block) {
                is sw.a_2 -> block.create(receiver, responseCompletion)
                else -> {
                    val context = responseCompletion.context
                    if (context === EmptyCoroutineContext) rw.d_2(block, receiver, responseCompletion)
                    else rw.e_2(responseCompletion, context, block, receiver)
                }
            }
        }

        @JvmStatic
        fun ByteArray.doubleBlock(): ByteArray {
            // Shifts the 16-byte block left by one bit, carrying the top bit of each byte into the
            // byte before it.
            require(this.size == 16, { "value must be a block." }) // all blocks are 16 bytes
            val retVal = ByteArray(16)
            for (i in 0..<retVal.size) {
                retVal[i] = (this[i].toInt() shl 1 and 0xFE).toByte()
                if (i < 15) {
                    retVal[i] = (retVal[i].toInt() or ((this[i + 1].toInt() shr 7) and 1).toByte().toInt()).toByte()
                }
            }
            // The top bit of byte 0 becomes 0 or -1 after the signed shift, and 0 or 0x87 after
            // the mask. So that value is XORed into the last byte only when the bit shifted out
            // was set: 0x80 followed by zeros gives zeros ending in 0x87.
            retVal[15] = (retVal[15].toInt() xor ((this[0].toInt() shr 7) and 0x87).toByte().toInt()).toByte()
            return retVal
        }

        @JvmStatic
        fun readTinyDebug() {
            // The flag is read and discarded; the call only touches Tiny's singleton.
            Tiny.getInstance().isDebug()
        }

        @JvmStatic
        suspend fun emitChecked(flow: Flow<Any?>, collector: FlowCollector<Any?>) {
            // a throwing collector rethrows the exception it holds
            if (collector is tz.j1_2) {
                throw collector.a
            }
            // Any other collector simply receives every value of the flow.
            flow.collect(collector)
        }

        @JvmStatic
        fun Any?.equalsOrNull(expected: Any?): Boolean {
            // Identity covers two nulls and the same object; equals runs only when the receiver is
            // non-null.
            return this === expected || this != null && this == expected
        }

        @JvmStatic
        suspend fun tz.e1_2<Any?>.firstMatching(predicate: suspend (Any?) -> Boolean): Any? {
            // The sentinel r_2.b tells "no match" apart from a matching value that is itself null.
            var result: Any? = r_2.b
            val collector = object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    if (predicate(value)) {
                        result = value
                        // The first match is kept, and the abort is tagged with this collector to
                        // stop collection at once.
                        throw AbortFlowException(this)
                    }
                }
            }
            try {
                collect(collector)
            } catch (e: AbortFlowException) {
                // only an abort raised by this collector ends the search
                if (e.owner !== collector) throw e
            }
            // The flow ended without a match, so the search fails instead of returning a value.
            if (result === r_2.b) {
                throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
            }
            return result
        }

        @JvmStatic
        fun interceptedOrSelf(continuation: Continuation<Any?>): Continuation<Any?> {
            // Only an sw.c_2 can be intercepted; any other continuation is returned as it is.
            return (continuation as? sw.c_2)?.intercepted() ?: continuation
        }

        @JvmStatic
        fun isProcessCanceled(throwable:Throwable): Boolean {
            var clazz: Class<*>? = throwable.javaClass
            while (clazz != null) {
                // Compared by name, so no class has to be loaded; walking the superclasses also
                // matches subclasses, and any other throwable gives false.
                if (clazz.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                    return true
                }

                clazz = clazz.superclass
            }
            return false
        }

        @JvmStatic
        fun Flow<*>.launchCollection(scope: CoroutineScope) {
            // The collection starts in scope and this returns at once; the values are dropped, and
            // failures go to the scope's handling.
            scope.launch { this@launchCollection.collect() }
        }

        /**
         * Derives a property name from an accessor name that starts with [prefix].
         * Bit 4 of [mask] enables removing the prefix, bit 8 drops [addPrefix].
         */
        @JvmStatic
        fun toPropertyName(methodName: Name, prefix: String, addPrefix: String?, mask: Int): Name? {
            // Bit 4 of the mask turns on prefix removal; with bit 8 set, addPrefix is ignored.
            val removePrefix = (mask and 4) != 0
            val expectPrefix = if ((mask and 8) != 0) null else addPrefix
            if (!methodName.isSpecial) {
                val identifier = methodName.identifier
                // The name must start with prefix, be longer than it, and not go on with a
                // lowercase ASCII letter: with prefix "is", "isOpen" qualifies but "isolate" does
                // not.
                if (identifier.startsWith(prefix) && identifier.length != prefix.length && identifier[prefix.length] !in 'a'..'z') {
                    // With a replacement prefix, "getFoo" with prefix "get" and addPrefix "set"
                    // becomes "setFoo".
                    if (expectPrefix != null) return Name.identifier(expectPrefix + identifier.removePrefix(prefix))
                    if (!removePrefix) return methodName
                    var name = identifier.removePrefix(prefix)
                    // The remainder is reshaped only when c2_2.C holds at index 0. If it also
                    // holds at index 1, the run before the last such index goes through c2_2.V;
                    // otherwise an ASCII uppercase first letter is lowercased, e.g. "Foo" becomes
                    // "foo".
                    if (name.isNotEmpty() && c2_2.C(name, 0)) {
                        if (name.length != 1 && c2_2.C(name, 1)) {
                            val firstLowerIndex = name.indices.firstOrNull { !c2_2.C(name, it) }
                            name = if (firstLowerIndex != null) {
                                // keep the last upper-case letter as the start of the next word
                                val secondWordStart = firstLowerIndex - 1
                                c2_2.V(name.substring(0, secondWordStart)) + name.substring(secondWordStart)
                            } else {
                                c2_2.V(name)
                            }
                        } else if (name.isNotEmpty()) {
                            val first = name[0]
                            if (first in 'A'..'Z') {
                                name = first.lowercaseChar() + name.substring(1)
                            }
                        }
                    }
                    // A result that is not a valid identifier gives null, as do special names and
                    // names without the prefix.
                    if (Name.isValidIdentifier(name)) return Name.identifier(name)
                }
            }

            return null
        }

    }
}
