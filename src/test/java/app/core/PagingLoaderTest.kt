/*
 * Checks that PagingLoader runs one request at a time for each request type, tracks each type
 * separately, and frees a type only when its running request reports.
 */
package app.core

import loader.PagingLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PagingLoaderTest {

    @Test
    fun aTypeRunsOnceAtATimeAndAgainAfterItsRequestReports() {
        val loader = PagingLoader()
        val pending = ArrayList<PagingLoader.Request.Callback>()
        val request = PagingLoader.Request { pending.add(it) }

        assertTrue(loader.load(PagingLoader.RequestType.AFTER, request))
        assertFalse(loader.load(PagingLoader.RequestType.AFTER, request))
        assertTrue(loader.load(PagingLoader.RequestType.BEFORE, request))

        pending[0].onError(IllegalStateException("offline"))
        assertTrue(loader.load(PagingLoader.RequestType.AFTER, request))
        // A late second report of the finished request does not free the running one.
        pending[0].onSuccess()
        assertFalse(loader.load(PagingLoader.RequestType.AFTER, request))
        // Refused loads never reach the request: the three entries are the first AFTER, the BEFORE
        // and the second AFTER.
        assertEquals(3, pending.size)
    }
}
