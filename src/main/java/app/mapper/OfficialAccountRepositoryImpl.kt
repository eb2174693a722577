/*
 * Loads an official account profile from the API by id and maps the response into the profile
 * model.
 */
package app.mapper

import app.repository.RemoteFetcher
import dv.w_2
import io.reactivex.schedulers.Schedulers
import profile.OfficialAccountProfile
import id.co.velrotro.app.data.remote.api.Api

class OfficialAccountRepositoryImpl(
    private val api: Api
) : RemoteFetcher {

    override fun fetchRemoteItem(
        officialAccountId: Int
    ): w_2<OfficialAccountProfile> {
        // On error, NoContactsErrorMapper supplies the stream to resume with, and the work is
        // subscribed on the io scheduler.
        return api.fetchOfficialAccountProfile(officialAccountId)
                .map { OfficialAccountProfileMapper(it) }
                .onErrorResumeNext(NoContactsErrorMapper)
                .subscribeOn(Schedulers.io())
    }
}
