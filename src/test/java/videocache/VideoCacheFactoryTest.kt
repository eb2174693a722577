package videocache

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoCacheFactoryTest {

    // SimpleCache locks its folder: a second cache on it would throw, so each player built after
    // the first must reuse the one cache.
    @Test
    fun everyPlayerSourceSharesTheOneVideoCache() {
        val context = RuntimeEnvironment.getApplication()
        val factory = VideoCacheFactory()
        factory.createDataSourceFactory(context)
        val first = factory.cache
        factory.createDataSourceFactory(context)
        assertSame(first, factory.cache)
        first.release()
    }
}
