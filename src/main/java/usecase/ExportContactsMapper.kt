package usecase

import app.chat2.ChatInteractor
import id.co.velrotro.app.data.remote.response.ApiImportFriends
import io.reactivex.Completable

/** Completes once the friends, as the server holds them after the import, are stored again. */
class ExportContactsMapper(private val useCase: ChatInteractor) : (ApiImportFriends) -> Completable {
    override fun invoke(imported: ApiImportFriends): Completable = useCase.loadFriends().flatMapCompletable { useCase.userRepository.saveFriends(it) }
}
