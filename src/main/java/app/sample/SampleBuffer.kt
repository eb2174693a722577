/*
 * Wraps a sample array with its offset and channel count and derives the frame count.
 */
package app.sample

class SampleBuffer(
    val samples: ShortArray,
    val offset: Int,
    val channels: Int,
    floats: FloatArray)
{
    /**
     * Integer division: 10 samples over 4 channels give 2 frames.
     */
    val frameCount: Int = samples.size / channels
}
