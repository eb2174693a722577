package referral

import app.lifestyle.AddPost
import recorder.ActionRunnable
import work.database.DatabaseCallable

class PostUploader(private val lifeStyle:LifeStyleDependencies, private val addPost:AddPost, private val mediaCount:cw.b_2<Int>) : (List<Any>) -> Any {

    override operator fun invoke(mediaRequests: List<Any>): Any {
        val lifeStyleUseCase = lifeStyle.lifeStyleUseCase
        // Chains prepareUpload, then a DatabaseCallable over addPost and mediaRequests, then an
        // ActionRunnable holding mediaCount, in that order.
        return lifeStyleUseCase.repository.prepareUpload()
                .d(mv.c_2(DatabaseCallable(1, lifeStyleUseCase, addPost, mediaRequests)))
                .g(ActionRunnable(18, mediaCount))
    }
}
