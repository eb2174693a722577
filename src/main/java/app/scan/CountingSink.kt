package app.scan

import cw.b_2
import q30.d_2
import q30.j_2
import q30.z_2

class CountingSink(sink: z_2, private val publishSubject: b_2<Long>) :
    j_2(sink) {
    /**
     * Publishes the size of each write after it succeeds, not a running total.
     */
    override fun write(source: d_2, l: Long) {
        super.write(source, l)
        publishSubject.onNext(l)
    }
}
