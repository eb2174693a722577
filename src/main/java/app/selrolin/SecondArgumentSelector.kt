/*
 * A two-argument selector that ignores the string key and returns the given result unchanged, as
 * one shared function object.
 */
package app.selrolin

import app.model.SendReceiveSharedMessagesResult

/**
 *
 * 返回第二个参数
 *
 */
typealias SecondArgumentSelector = (String, SendReceiveSharedMessagesResult) -> SendReceiveSharedMessagesResult

object ReturnSecondArgumentSelector : SecondArgumentSelector {
    override fun invoke(key: String, result: SendReceiveSharedMessagesResult): SendReceiveSharedMessagesResult {
        return result
    }
}
