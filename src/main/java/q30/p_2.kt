package q30

import okio.buffer

/** Shrunk name of okio's Okio functions: a is buffer(sink). */
object p_2 {
    @JvmStatic
    fun a(sink: okio.Sink): okio.BufferedSink = sink.buffer()
}
