package app.chat2

import app.model.CheckPinCode

class ChannelLookupLambda(private val dependencies: ChatInteractor, private val query: String) : (CheckPinCode) -> Any {
    override fun invoke(it: CheckPinCode): Any {
            // The CheckPinCode value is unused; the lookup depends only on query.
            return rv.j_2(dependencies.userRepository.loginWithToken(query),
                MapperAdapter<Any, Any>(7, MessageSaver(dependencies)))    
    }
}
