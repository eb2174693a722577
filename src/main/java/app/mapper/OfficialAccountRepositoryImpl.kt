package app.mapper

import app.repository.RemoteFetcher
import id.co.velrotro.app.data.remote.api.Api

class OfficialAccountRepositoryImpl(
    private val api: Api
) : RemoteFetcher {

    override fun fetchRemoteItem(
        officialAccountId: Int
    ): Observable<OfficialAccountProfile> {
        // Errors go through NoContactsErrorMapper instead of straight to subscribers, and the
        // request runs on the io scheduler.
        return api.fetchOfficialAccountProfile(officialAccountId)
                .map(OfficialAccountProfileMapper)
                .onErrorResumeNext(NoContactsErrorMapper)
                .subscribeOn(SchedulerProvider.io)
    }
}
