/*
 * Reports whether cached data is stale. Type 0 is true once more than 24 hours of epoch
 * milliseconds have passed since verifyEmailLastTime; every other type compares the current time
 * against the stored cache date.
 */
package app.mapper

import androidx.compose.ui.platform.r_2
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.Callable

class CacheStaleCheck(
    private val repository: UserRepositoryImpl,
    private val type: Int
) : Callable<Boolean> {
    override fun call(): Boolean {
        return when (type) {
            0 -> {
                System.currentTimeMillis() - repository.localData.verifyEmailLastTime >
                        86_400_000L // 24 hours
            }
            else -> {
                // The stored date is read in UTC and moved one month later; the result is true
                // when the converted current time is after that point.
                r_2.o(LocalDateTime.now())
                    .after(
                        r_2.n(repository.localData.mysid9CacheDate, null, 3)
                            .toInstant().atZone(ZoneId.of("UTC"))
                            .toLocalDateTime().plusMonths(1)
                            .run(r_2::o)
                    )
            }
        }
    }
}
