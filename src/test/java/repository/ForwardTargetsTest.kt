/*
 * ForwardTargetCollector appends the ids it receives to the targets list. ForwardCompletionMapper
 * throws, naming every target missing from the sent list, and otherwise returns all targets.
 */
package repository

import org.junit.Assert.assertEquals
import org.junit.Test

class ForwardTargetsTest {
    @Test
    fun contactChatsJoinTheTargetsAndAMissedTargetFailsTheForward() {
        val targets = arrayListOf(3, 7)
        val sent = ArrayList<Int>()
        ForwardTargetCollector(targets)(listOf(9))
        assertEquals(listOf(3, 7, 9), targets)

        sent.addAll(listOf(3, 9))
        // Target 7 is not in the sent list, so the forward fails and the message names [7].
        val missed = runCatching { ForwardCompletionMapper(targets, sent)(listOf(3, 9)) }.exceptionOrNull()
        assertEquals("Messages not forwarded to channels [7]", missed?.message)

        sent.add(7)
        // Once every target is sent, the mapper returns all targets, whatever list it is invoked
        // with.
        assertEquals(listOf(3, 7, 9), ForwardCompletionMapper(targets, sent)(listOf(3)))
    }
}
