/*
 * Checks that LifestyleItemDiffCallback yields a change payload only when the same post's upload
 * progress changes.
 */
package app.lifestyle2

import app.lifestyle.AddPost
import id.co.velrotro.app.service.lifestyle.AddPostState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LifestyleItemDiffCallbackTest {
    /**
     * Upload payloads differ only by the id argument, so each case varies identity alone.
     */
    private fun post(id: String) = AddPost(null, "hi", emptyList(), null, emptyList(), id, emptyMap())

    @Test
    fun progressOfTheSamePostIsAPayloadAndOtherChangesAreNot() {
        val callback = LifestyleItemDiffCallback()
        // Same post a, progress moved from 10 to 60: payload 1. A different post, or a switch to
        // Fail, gives null, so RecyclerView rebinds the whole row.
        assertEquals(1, callback.getChangePayload(AddPostState.Processing(post("a"), 10), AddPostState.Processing(post("a"), 60)))
        assertNull(callback.getChangePayload(AddPostState.Processing(post("a"), 10), AddPostState.Processing(post("b"), 60)))
        assertNull(callback.getChangePayload(AddPostState.Processing(post("a"), 10), AddPostState.Fail(post("a"))))
    }
}
