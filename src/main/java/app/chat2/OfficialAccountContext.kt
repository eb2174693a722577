/*
 * Holds the message use case and the remote fetcher together so both can be passed as one value.
 */
package app.chat2

import app.repository.RemoteFetcher

class OfficialAccountContext(
    val chatUseCase: MessageUseCase,
    val officialAccountRepository: RemoteFetcher,
)
