package app.mapper

import ads.Ad
import ads.AdPlacement
import app.repository.AttachmentUploader
import id.co.velrotro.app.data.remote.api.Api
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** The ads of the given placements from the API, keyed by placement. */
class AdsRemoteSource(private val api: Api) : AttachmentUploader {
    override fun uploadAttachments(vararg attachments: AdPlacement): Single<Map<String, List<Ad>>> =
        api.fetchAds(attachments.map { it.placement }).subscribeOn(Schedulers.io())
}
