/*
 * Writes the first post's id into the shared reference, or null for an empty list, for the holder
 * to read afterwards.
 */
package app.chat2

import app.lifestyle.LifeStylePost
import kotlin.jvm.internal.Ref

class LifeStylePostIdSaver(private val target: Ref.ObjectRef<Int>) :
   Function1<List<LifeStylePost>, Unit> {
   override fun invoke(list: List<LifeStylePost>) {
      target.element = list.firstOrNull()?.postId
   }
}
