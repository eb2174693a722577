/*
 * Post button handler: text with more than 35 hashtags only gets a toast, otherwise the edited
 * text, place and mention ids go to updatePost. The button is disabled while the request runs and
 * re-enabled when it ends; updatedPostId then carries the post id on success or -1 on failure.
 */
package app.lifestyle.wiring

import android.view.View
import android.widget.Toast
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import app.action.addToViewModelComposite
import io.reactivex.schedulers.Schedulers

internal class PostClickLambda(private val activity: EditLifeStylePostActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val vm = activity.viewModel
        val hashtags = vm.extractHashtags(activity.binding.editText.text.toString())
        // A post may hold at most 35 hashtags
        if (hashtags.size > 35) {
            Toast.makeText(activity, R.string.Toast_PostHashtagLimit, Toast.LENGTH_LONG)
                .show()
        } else {
            c2_2.z(activity, null)
            val postId = activity.postData.postId
            val text = activity.binding.editText.text.toString()
            val poi = activity.poi
            val mentionUserIds = ArrayList(activity.mentionAdapter.contacts.map { it.userId })
            vm.lifeStyleUseCase.lifeStyleRepository.updatePost(
                postId,
                text,
                poi,
                mentionUserIds,
                vm.lifeStyleUseCase.userRepository.getUserId()
            )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // With subscribeOn(io) and no observeOn, the callbacks can run off the main
                    // thread, so every LiveData update here uses postValue.
                    vm.canPost.postValue(false)
                }
                .doFinally {
                    vm.canPost.postValue(true)
                }
                .subscribe({
                    vm.updatedPostId.postValue(postId)
                }, {
                    vm.updatedPostId.postValue(-1)
                }).addToViewModelComposite(vm)
        }
    }
}
