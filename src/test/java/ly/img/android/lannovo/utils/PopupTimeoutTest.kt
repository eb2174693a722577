/*
 * Drives the i0_2 timeout on Robolectric's main looper. A listener records each key it hears. The
 * deadline is set to 200 ms and then moved to 400 ms. The key must not be heard at 250 ms, and
 * must be heard exactly once after the later deadline.
 */
package ly.img.android.lannovo.utils

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PopupTimeoutTest {

    private enum class Key { POPUP }

    /** The brush preview popup's timeout: listeners hear its key once, after the latest deadline. */
    @Test
    fun listenersHearTheKeyOnceTheDeadlinePassed() {
        val heard = mutableListOf<Enum<*>>()
        val timeout = i0_2(Key.POPUP)
        timeout.c.c(object : i0_2.a_2 {
            override fun d(item: Enum<*>) { heard += item }
        })
        // Each deadline is an absolute wall-clock time in milliseconds.
        timeout.b = System.currentTimeMillis() + 200
        timeout.a()
        timeout.b = System.currentTimeMillis() + 400
        timeout.a()
        // At 250 ms the first deadline has passed, but the later one replaced it, so nothing is
        // heard yet.
        shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<Enum<*>>(), heard)
        // Sleeping 450 ms of real time and idling again puts both the clock and the looper past
        // the 400 ms deadline.
        Thread.sleep(450)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(listOf<Enum<*>>(Key.POPUP), heard)
    }
}
