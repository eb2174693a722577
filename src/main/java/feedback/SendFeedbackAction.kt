/*
 * Sends feedback from the activity. On valid input it uploads any attached image or video, then
 * submits the email, trimmed content and media along with the uploaded value, tracking loading and
 * outcome through the view model. On invalid input it shows the email verification error. The
 * chain runs the upload, the submit, a switch to the main thread, loading on subscribe, a finally
 * action, then the success or error callback.
 */
package feedback

import app.account.ActivityRouteConsumer

import app.action.addToViewModelComposite
import app.action.setHiddenOrInvisible
import app.action.show

import app.chat2.FeedbackSubmitter
import app.chat2.FileUploadMapper
import app.chat2.MappingFunction
import app.chat2.MappingFunctionAdapter
import app.chat2.SwitchFunction
import app.chat2.VideoUploadMapper

import app.model.ValidImageResult
import app.model.ValidVideoResult

import app.preview.callbacks.SwitchConsumer

import app.presentation.ActionRunnable

import com.google.android.gms.internal.measurement.c2_2

import completables.CompletableDoFinally

import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.feedback.FeedbackActivity

import reactive.Single

import io.reactivex.android.schedulers.AndroidSchedulers as Schedulers

import singles.SingleFlatMap
import singles.SingleMap

class SendFeedbackAction(
    private val activity: FeedbackActivity
) : Function1<Boolean, Unit> {

    override fun invoke(isValid: Boolean) {
        with(activity) {
            if (isValid) {
                binding.textErrorMessage.setHiddenOrInvisible(false)
                val viewModel = activity.getMainViewModel()
                val email = binding.editEmail.text.toString()
                val content = binding.editContent.text.toString().trim()
                // pendingState comes from MediaPreviewHandler; null or any other type takes the
                // else branch, so the feedback goes out without media.
                val media = pendingState
                val feedbackUseCase = viewModel.feedbackUseCase

                // Upload the attached media first; without one an empty value is passed on
                val upload: Single<String> = when (media) {
                    is ValidImageResult -> {
                        val imageUpload = feedbackUseCase.imageUploader.uploadImage(media.file, null)
                        SingleMap(imageUpload, MappingFunction(13, FileUploadMapper(feedbackUseCase)))
                    }
                    is ValidVideoResult -> {
                        val videoUpload = feedbackUseCase.fileUploader.uploadFile(
                            media.file,
                            media.videoSize,
                            media.file.name,
                            c2_2.n(media.duration)
                        )
                        SingleMap(videoUpload, MappingFunctionAdapter(15, VideoUploadMapper(feedbackUseCase)))
                    }
                    else -> Single.just("")
                }

                // SingleFlatMap starts the submission from the upload's result, so nothing is
                // submitted until the upload completes.
                val submission = SingleFlatMap(
                    upload,
                    SwitchFunction(9, FeedbackSubmitter(feedbackUseCase, email, content, media))
                ).observeOn(Schedulers.mainThread())
                // MediaSubmitSuccessHandler calls showLoading when the chain is subscribed.
                val withLoading = submission.doOnSubscribe(SwitchConsumer(1, MediaSubmitSuccessHandler(viewModel)))
                val withFinally = CompletableDoFinally(withLoading, ActionRunnable(10, viewModel))
                // On success, FeedbackRunnable runs with 1 and sets submitSuccess to true. Errors
                // go to ActivityRouteConsumer wrapping ErrorHandler, which calls handleThrowable.
                // The subscription is added to the view model's composite.
                withFinally.subscribe(
                    FeedbackRunnable(viewModel, 1),
                    ActivityRouteConsumer(15, ErrorHandler(viewModel))
                ).addToViewModelComposite(viewModel)

            } else {
                val errorMessage = getString(R.string.Error_EmailVerification)
                binding.textErrorMessage.show()
                binding.textErrorMessage.text = errorMessage
            }
        }
    }
}
