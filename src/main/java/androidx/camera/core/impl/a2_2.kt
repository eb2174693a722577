package androidx.camera.core.impl

import android.content.Context
import android.text.SpannableString
import androidx.appcompat.widget.AppCompatTextView
import bindings.Binding
import items.Item
import listeners.ListenerNotifier
import mapping.Mapper
import platform.Plugin
import playback.PlaybackListener
import plugins.DefaultPlugin
import java.util.Arrays
import java.util.ServiceConfigurationError

/**
 * Mapper and listener event in one class, with static helpers for config lookups,
 * spannables, strings, maps and the plugin list.
 */
class a2_2() : Mapper, ListenerNotifier.Event {

    /**
     * The arguments are not stored, so this builds the same object as the no-argument constructor.
     */
    constructor(index: Int, time: Long, details: PlaybackListener.Details) : this()

    /**
     * This only casts. Null passes through, and a non-Item value throws ClassCastException.
     */
    override fun apply(o: Any?): Any? = o as Item?

    override fun invoke(o: Any?) {
        (o as PlaybackListener).onEvent()
    }

    companion object {

        @JvmStatic
        fun a(config: b2_2) = config.b(b2_2.y) as c2_2.b_2

        @JvmStatic
        fun b(config: b2_2) = config.b(b2_2.t) as Int

        /**
         * Reads the same key as b, but falls back to 0 when there is no value.
         */
        @JvmStatic
        fun c(config: b2_2) = config.e(b2_2.t, 0) as Int

        @JvmStatic
        fun d(config: b2_2) = config.e(b2_2.x, false) as Boolean

        @JvmStatic
        fun e(config: b2_2) = config.e(b2_2.w, false) as Boolean

        // contextName only names the context in the null check on view.context.
        @JvmStatic
        fun f(view: AppCompatTextView, contextName: String, start: Int, end: Int, text: String): SpannableString {
            val context: Context = view.context
            return com.google.android.gms.internal.measurement.c2_2.e(start, end, context, text)
        }

        @JvmStatic
        fun g(prefix: String, number: Int) = StringBuilder(prefix).append(number).toString()

        @JvmStatic
        fun h(type: Class<*>, binding: Binding) = HashMap<Class<*>, Binding>().apply { put(type, binding) }

        // Fixed plugin list in place of a service lookup; failures surface as ServiceConfigurationError.
        @JvmStatic
        fun i(): Iterator<Plugin> = try {
            Arrays.asList<Plugin>(DefaultPlugin()).iterator()
        } catch (e: Throwable) {
            // Any Throwable is rethrown with its message and kept as the cause.
            throw ServiceConfigurationError(e.message, e)
        }
    }
}
