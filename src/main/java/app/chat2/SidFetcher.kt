package app.chat2

import kotlin.jvm.internal.Lambda

class SidFetcher
/**
 * Each call queries the repository again; no result is cached here.
 */
constructor(private val owner: ChatInteractor) : Lambda<Any>(1), Function1<Int, Any> {

    /**
     * Fetches the SID from the user repository.
     */
    override fun invoke(stickerPackId: Int): Any = owner.userRepository.fetchMySid9(stickerPackId)

}
