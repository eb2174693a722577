package app.chat2

import app.mapper.TaggedConsumer
import app.model.User

class ObserveSyncedChats(
        private val sync: ChatInteractor
) : Function1<User, Any> {
    override fun invoke(response: User): Any {
        return rv.j_2(
                sync.userRepository.fetchCompanySettings(),
                TaggedConsumer(11, StringSaver(sync))
        )
    }
}
