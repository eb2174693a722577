/*
 * Four playback stages, whose ordinals run 0 to 3 from Idle to End.
 */
package app.feed.ui

enum class PlaybackState { Idle, Buffering, Play, End }
