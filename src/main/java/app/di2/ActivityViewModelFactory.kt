/*
 * Builds a ReadRecordViewModel as an arity-two function object, passing it the value obtained from
 * the scope for ChatReadSync's class.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import app.readrecord.ReadRecordViewModel
import app.chat2.ChatReadSync

object ActivityViewModelFactory : Lambda<ReadRecordViewModel>(2), (c50.f, z40.a_2) -> ReadRecordViewModel {
    override fun invoke(scope: c50.f, parameters: z40.a_2): ReadRecordViewModel {
        return ReadRecordViewModel(
            scope.a(null, ChatReadSync::class, null)
        )
    }
}
