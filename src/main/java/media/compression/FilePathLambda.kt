/*
 * Builds a new AudioContent from the given path, keeping the audio length of the captured source.
 */
package media.compression

import app.chat.message.AudioContent
import kotlin.jvm.internal.Lambda

class FilePathLambda(@JvmField val source: AudioContent) : Lambda<AudioContent>(1), (String) -> AudioContent {

    override fun invoke(p1: String): AudioContent = AudioContent(p1, source.audioLength)
}
