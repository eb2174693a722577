/*
 * Holds bitmaps through soft references keyed by a Long time, so the collector may reclaim them,
 * and returns the entry at or nearest a given time. Each findFloor call restamps the entry it
 * reads, or sets its stamp to -1 once the bitmap is gone. putBitmap trims the map once it holds
 * more than 1000 entries, dropping the -1 entries before the oldest stamps.
 */
package ly.img.android.lannovo.utils

import android.graphics.Bitmap
import java.lang.ref.SoftReference
import java.util.TreeMap
import kotlin.math.abs

class SoftBitmapCache<KeyType : Number, ValueType> {
    val maxSize = 1000
    val entries = TreeMap<Long, SoftBitmapRef<Bitmap>>()

    class SoftBitmapRef<ValueType>(bitmap: Bitmap?) {
        @Suppress("UNCHECKED_CAST")
        val ref: SoftReference<ValueType?> = SoftReference<ValueType?>(bitmap as ValueType?)
        var lastAccess: Long = System.currentTimeMillis()
    }

    class CacheEntry<KeyType, ValueType>(
        override val key: KeyType,
        override val value: ValueType
    ) :
        Map.Entry<KeyType, ValueType>

    fun findFloor(key: Long): CacheEntry<Long, Bitmap> ? {
        val entry = entries.floorEntry(key)
        if (entry != null) {
            val value = entry.value.ref.get()
            // A lookup never removes a collected entry; the -1 stamp makes the next trim drop it
            // first.
            entry.value.lastAccess = with(value) { if (this != null) System.currentTimeMillis() else -1 }
            if (value != null) {
                return CacheEntry(entry.key, value)
            }
        }
        return null
    }

    fun findNearest(timeUs: Long): CacheEntry<Long, Bitmap> ? {
        val floor = entries.floorKey(timeUs)
        // higherKey skips an exact match, which floor already covers. With no key above, ceiling
        // falls back to floor.
        val ceiling = entries.higherKey(timeUs) ?: floor

        return when {
            // If floor is null, every key lies above timeUs. An empty map leaves both null and
            // returns null.
            floor == null -> ceiling?.let { findFloor(it) }
            else -> {
                // Only a strictly closer floor wins; a tie takes the ceiling, e.g. keys 10 and 20
                // with timeUs 15 return 20. A collected bitmap gives null without trying the other
                // side.
                val isBetweenDistance =
                    abs(floor.toDouble() - timeUs.toDouble()) < abs(ceiling.toDouble() - timeUs.toDouble())
                if (isBetweenDistance) {
                    findFloor(floor)
                } else {
                    findFloor(ceiling)
                }
            }
        }
    }

    fun putBitmap(time: Long, bitmap: Bitmap?) {
        entries.put(time, SoftBitmapRef(bitmap))?.also { result ->
            result.lastAccess = with(result.ref.get()) { if (this != null) System.currentTimeMillis() else -1 }
        }
        if (entries.size > maxSize) {
            // Drops entries whose bitmap was collected first, then the least recently used ones.
            var removeTarget = entries.size - maxSize
            // Keyed by access time, so pollFirstEntry yields the oldest access first.
            val lruList = TreeMap<Long, Long>()
            val brokenEntries = arrayListOf<Long>()
            entries.forEach { entry ->
                if (entry.value.lastAccess > 0) {
                    lruList[entry.value.lastAccess] = entry.key
                } else {
                    brokenEntries.add(entry.key)
                }
            }

            // If the removed -1 entries already cover the excess, removeTarget ends at zero or
            // below and no least-recently-used entry is evicted.
            brokenEntries.forEach { entries.remove(it); removeTarget-- }
            if (removeTarget > 0) {
                for (i in 0 until removeTarget) {
                    lruList.pollFirstEntry()?.value?.let { entries.remove(it) }
                }
            }
        }
    }

}
