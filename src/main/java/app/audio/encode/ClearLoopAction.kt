/*
 * Singleton callback that only calls i on the loop it receives.
 */
package app.audio.encode

import ly.img.android.lannovo.utils.g0_2

object ClearLoopAction : (g0_2) -> Unit {
  override operator fun invoke(loop: g0_2) {
    loop.i()
  }
}
