package id.co.velrotro.app.base

import io.reactivex.subjects.BehaviorSubject

/** Video sound follows inBackground: true means muted, as the preview screens read it. */
val AppLifecycleCallback.muteState: BehaviorSubject<Boolean> get() = inBackground

/** Flips the mute state that the players and their mute buttons follow. */
fun AppLifecycleCallback.toggleMute() = inBackground.onNext(!isInBackground())
