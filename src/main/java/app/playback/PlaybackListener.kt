/*
 * Listener that receives a PlaybackSource through onSourceChanged.
 */
package app.playback

interface PlaybackListener {
    fun onSourceChanged(source: PlaybackSource)
}
