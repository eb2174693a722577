package app.chat2

import app.repository.OfficialAccountRepository

/**
 * Groups the two dependencies; both are read-only properties.
 */
class OfficialAccountContext(
    val chatUseCase: MessageUseCase,
    val officialAccountRepository: OfficialAccountRepository,
)
