package sid9

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.model.User

class Sid9ViewModel(
    private val userInfoUseCase: ChatInteractor,
) : BaseViewModel() {

    /**
     * When this is set, MySid9Fragment hides the progress bar and shows imageSid9.
     */
    val avatarBitmap: MutableLiveData<Bitmap> = MutableLiveData()
    val userInfo: MutableLiveData<User> = MutableLiveData()

    /** The user use case: the signed-in user, the session and the SID9 image. */
    val repository get() = userInfoUseCase
}
