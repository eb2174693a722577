/*
 * Invokes AmplitudeUpdater with level 42. The level must be stored on the session, and a Recording
 * result with the session's path and that level must be published on its subject.
 */
package recorder

import org.junit.Assert.assertEquals
import org.junit.Test

class AmplitudeUpdaterTest {
    @Test
    fun eachLevelIsKeptAndPublishedWithTheRecordingPath() {
        val session = RecordingSession().apply { path = "/voice/1.m4a" }
        val seen = session.subject.test()
        AmplitudeUpdater(session)(42)
        assertEquals(42, session.amplitude)
        seen.assertValue(RecordingResult.Recording("/voice/1.m4a", 42))
    }
}
