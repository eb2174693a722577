/*
 * Keeps width×height pixels as one int each, with an IntBuffer that wraps the same array, so data
 * written through the buffer shows up in pixels. copyFlipped copies those pixels into a caller's
 * array and can reverse the row order, swap the bytes at bits 0-7 and 16-23, do both, or do
 * neither. Any row reversal requires a dest array distinct from pixels.
 */
package egl2

import java.nio.IntBuffer

class IntPixelBuffer(val width: Int,
        val height: Int) {

    val pixels: IntArray = IntArray(width * height)
    val buffer: IntBuffer = IntBuffer.wrap(pixels)

    // Copies the pixels into dest, optionally flipping rows vertically and/or
    // swapping the bytes at bits 0-7 and 16-23 of each pixel.
    fun copyFlipped(dest: IntArray,
            flip: Boolean,
            swapChannels: Boolean) {
        // dest must hold at least width*height ints; a shorter array makes the indexing or
        // copyInto throw an index exception.
        val source = pixels
        val h = height
        val w = width
        if ((flip) and (swapChannels)) {
            // Flipping writes row x into row lastRow-x, so using one array for both source and
            // dest would overwrite rows that have not yet been read.
            if (source === dest) throw IllegalArgumentException("Buffer can not be the same, if correctFlip is not false")
            // A zero height or zero width leaves dest untouched.
            if (h > 0) {
                val lastRow = h - 1
                var x = 0
                // Both loops are inclusive: x runs 0..lastRow and y runs 0..lastCol, and each loop
                // breaks after handling its last index.
                while (true) {
                    val nextRow = (x + 1)
                    if (w > 0) {
                        val lastCol = w - 1
                        var y = 0
                        while (true) {
                            val col = (y + 1)
                            val pixel = source[(x * w) + y]
                            // The mask after shr drops the sign-extended upper bits, leaving only
                            // the old bits 16-23.
                            val low = (pixel shr 16).and(0xff)
                            val high = ((pixel shl 16).and(0xff0000))
                            val kept = pixel.and(0xff00ff.inv())
                            // For example, 0xAABBCCDD becomes kept 0xAA00CC00 or high 0x00DD0000
                            // or low 0x000000BB, which gives 0xAADDCCBB.
                            val swapped = kept.or(high).or(low)
                            // With a height of 3, row 0 lands in row 2, row 2 in row 0, and row 1
                            // stays in place.
                            dest[((lastRow - x) * w) + y] = swapped
                            if (col > lastCol) break
                            y = col
                        }
                    }
                    if (nextRow > lastRow)
                        break
                    x = nextRow
                }
                return
            }
            return
        }
        if (flip) {
            if (source === dest) throw IllegalArgumentException("Buffer can not be the same, if correctFlip is not false")
            if (h > 0) {
                val lastRow = h - 1
                var x = 0
                while (true) {
                    val nextRow = (x + 1)
                    if (w > 0) {
                        val lastCol = w - 1
                        var y = 0
                        while (true) {
                            val col = (y + 1)
                            // h-x-1 is the same mirrored row as lastRow-x in the combined branch.
                            dest[(((h - x) - 1) * w) + y] = source[(x * w) + y]
                            if (col > lastCol) break
                            y = col
                        }
                    }
                    if (nextRow > lastRow) break
                    x = nextRow
                }
                return
            }
            return
        }
        // Swapping alone may run in place, since each pixel is read before its own index is
        // written and no other index is touched.
        if (swapChannels) {
            if (h > 0) {
                val lastRow = h - 1
                var x = 0
                while (true) {
                    val nextRow = (x + 1)
                    if (w > 0) {
                        val lastCol = w - 1
                        var y = 0
                        while (true) {
                            val col = (y + 1)
                            val index = (((x * w) + y))
                            val value = (source[index])
                            val low = (value shr 16).and(0xff).shl(0)
                            val high = (value shl 16).and(0xff0000)
                            val kept = value.and(0xff00ff.inv())
                            dest[index] = kept or high or low
                            if (col > lastCol) break
                            y = col
                        }
                    }
                    if (nextRow > lastRow) break
                    x = nextRow
                }
                return
            }
            return
        }
        // With no transform, passing pixels itself as dest already holds the result.
        if (source === dest) return
        // Copies the whole pixels array into dest starting at index 0; any extra elements in dest
        // are left unchanged.
        source.copyInto(dest)
    }
}
