/*
 * On a true result, it clears the error view, shows a short toast, and passes the activity and
 * email field to c2_2.z. It then watches the view model's upload status with a success lambda and
 * an error lambda. A false result does nothing.
 */
package app.emailverify.callbacks

import android.widget.Toast
import app.account.ErrorLambda
import app.account.ShowSuccessLambda
import app.action.addToViewModelComposite
import app.action.setHiddenOrInvisible
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.emailverify.view.EmailVerificationActivity

class VerifySentHandler(private val activity: EmailVerificationActivity) : (Boolean) -> Unit {
    override fun invoke(isSent: Boolean) {
        if (isSent) {
            activity.binding.textErrorMessage.setHiddenOrInvisible(false)
            Toast.makeText(activity, activity.getString(R.string.Toast_SentVerifyEmail), Toast.LENGTH_SHORT).show()
            c2_2.z(activity, activity.binding.editEmail)

            val viewModel = activity.getMainViewModel()
            // aw.d_2.d receives the upload status stream with named onComplete and onError
            // lambdas. The result is added to the view model's composite.
            aw.d_2.d(viewModel.userInfoUseCase.observeUploadStatus(), onComplete = ShowSuccessLambda(viewModel), onError = ErrorLambda(viewModel))
                .addToViewModelComposite(viewModel)
        }
    }
}
