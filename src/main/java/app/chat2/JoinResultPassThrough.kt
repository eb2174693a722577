/*
 * Ignores the list it receives and returns the join result captured at construction.
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import app.model.JoinChannel as JoinChannelResult

class JoinResultPassThrough
constructor(private val result: JoinChannelResult) : Lambda<JoinChannelResult>(1), Function1<List<*>, JoinChannelResult> {
    override fun invoke(it: List<*>) = result
}
