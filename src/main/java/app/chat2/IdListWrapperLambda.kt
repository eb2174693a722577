/*
 * Ignores the incoming list and returns the constructor's ids in a
 * SendReceiveSharedMessagesResult, with 1 as the second argument.
 */
package app.chat2

import app.model.SendReceiveSharedMessagesResult

class IdListWrapperLambda(private val ids: ArrayList<Int>) : (List<Int>) -> SendReceiveSharedMessagesResult {
    override fun invoke(it: List<Int>): SendReceiveSharedMessagesResult {
        return SendReceiveSharedMessagesResult(ids, 1)
    }
}
