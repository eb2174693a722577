/*
 * Wraps another request body so upload progress can be observed. Length and media type come
 * straight from the delegate, and writeTo routes the body's bytes through a CountingSink that
 * publishes each written chunk size.
 */
package app.scan

import okhttp3.RequestBody
import okhttp3.MediaType
import io.reactivex.subjects.PublishSubject
import okio.BufferedSink
import q30.p_2

internal class ProgressRequestBody(
    private val delegate: RequestBody,
    private val progressSubject: PublishSubject<Long>
) : RequestBody() {

    override fun contentLength(): Long = delegate.contentLength()

    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        val sink: BufferedSink = p_2.a(CountingSink(sink, progressSubject))
        delegate.writeTo(sink)
        // Flushing pushes anything still held by the BufferedSink through CountingSink before
        // writeTo returns, so the last counts are published.
        sink.flush()
    }
}
