package app.scan

import c30.d0_2
import c30.v_2
import cw.b_2
import q30.f
import q30.p_2

internal class ProgressRequestBody(
    private val delegate: d0_2,
    private val progressSubject: b_2<Long>
) : d0_2() {

    override fun contentLength(): Long = delegate.contentLength()

    override fun contentType(): v_2? = delegate.contentType()

    /**
     * The wrapped sink reports each write's byte count; flush pushes buffered bytes through before
     * returning.
     */
    override fun writeTo(sink: f) {
        val sink: f = p_2.a(CountingSink(sink, progressSubject))
        delegate.writeTo(sink)
        sink.flush()
    }
}
