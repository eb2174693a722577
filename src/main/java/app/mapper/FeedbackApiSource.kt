package app.mapper

import android.content.Context
import android.os.Build
import app.model.User
import app.repository.PlaylistApi
import filter.CollectionFilter
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.FeedbackRequest
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The app's PlaylistApi: sends the user's feedback (text, e-mail and uploaded media) to the server. */
class FeedbackApiSource(private val api: Api) : PlaylistApi, KoinComponent {

    /** The server has no collection list; the call fails with this message. */
    override fun getCollectedList(from: Int, limit: CollectionFilter): mv.j_2<*> =
        mv.j_2(Single.error<Any>(UnsupportedOperationException("The server offers no collected list")))

    /**
     * Sends feedback: [ds] the e-mail to answer to, [country] the text, [timeSpent] and [review]
     * the uploaded image and video urls (empty when none), [user] the signed-in user.
     */
    override fun playlistRenameMessage(ds: String?, country: String?, timeSpent: String?, review: String?, user: User?): mv.j_2<*> {
        val context = get<Context>()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        val request = FeedbackRequest(
            version, Build.MODEL, "Android " + Build.VERSION.RELEASE, country.orEmpty(), ds.orEmpty(),
            user?.phone.orEmpty(), user?.id ?: 0,
            timeSpent?.takeIf { it.isNotEmpty() }?.let { listOf(it) },
            review?.takeIf { it.isNotEmpty() }?.let { listOf(it) }
        )
        return mv.j_2(api.sendFeedback(request).subscribeOn(Schedulers.io()))
    }
}
