package referral

import app.chat2.ChatInteractor
import app.chat2.RepositoryHolder

/** Groups the chat interactor and the repository holder, as PairUseCaseFactory builds it. */
class CrashService(val chatInteractor: ChatInteractor, val repositoryHolder: RepositoryHolder)
