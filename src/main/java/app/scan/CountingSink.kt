/*
 * Forwards each write to the wrapped sink, then publishes that write's byte count, so subscribers
 * receive per-write counts rather than running totals.
 */
package app.scan

import io.reactivex.subjects.PublishSubject
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class CountingSink(sink: Sink, private val publishSubject: PublishSubject<Long>) :
    ForwardingSink(sink) {
    override fun write(source: Buffer, l: Long) {
        super.write(source, l)
        publishSubject.onNext(l)
    }
}
