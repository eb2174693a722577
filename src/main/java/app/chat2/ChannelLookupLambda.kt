/*
 * Ignores its CheckPinCode argument and returns a login-with-token Single for the stored query,
 * with a MessageSaver wrapped in MapperAdapter attached as its success action.
 */
package app.chat2

import app.model.CheckPinCode
import io.reactivex.internal.operators.single.SingleDoOnSuccess

class ChannelLookupLambda(private val dependencies: ChatInteractor, private val query: String) : (CheckPinCode) -> Any {
    override fun invoke(it: CheckPinCode): Any {
            return SingleDoOnSuccess(dependencies.userRepository.loginWithToken(query),
                MapperAdapter<Any, Any>(7, MessageSaver(dependencies)))    
    }
}
