/*
 * Publishes each received File to the host's pdfFileLiveData through setValue.
 */
package app.healthcard

import java.io.File

class HealthCardFileHandler(val host: HealthCardDetailViewModel) : Function1<File, Unit> {
    override fun invoke(p1: File) {
        host.pdfFileLiveData.setValue(p1)
    }
}
