/*
 * Drives a MediatorLiveData whose only source is a key, and checks that the result follows
 * whichever LiveData the key currently selects.
 */
package androidx.lifecycle

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwitchMapObserverTest {
    @Test
    fun followsOnlyTheLatestMappedSource() {
        val first = MutableLiveData("first")
        val second = MutableLiveData("second")
        val key = MutableLiveData<Int>()
        val result = MediatorLiveData<String>()
        result.addSource(key, v0_2({ if (it == 1) first else second }, result))
        // MediatorLiveData listens to its sources only while it has an active observer, so without
        // this no value would arrive.
        result.observeForever {}

        key.value = 1
        assertEquals("first", result.value)
        key.value = 2
        assertEquals("second", result.value)
        // The source it left no longer reaches the result.
        first.value = "stale"
        assertEquals("second", result.value)
    }
}
