/*
 * Hands out the calling thread's own ThreadLocalRandom each time one is requested.
 */
package app.random

import app.platform.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomSource() {
    override fun createRandom(): Random = ThreadLocalRandom.current()
}
