/*
 * Signs up with an avatar: the phone is verified through UserService against the test server, and
 * then the name screen opens with the phone, PIN and verification result as extras. The test
 * answers the gallery picker and the crop screen that follows it with an 8 by 8 JPEG. Choosing a
 * name must then open the welcome screen, and the upload_avatar work must set the uploaded photo
 * as the new account's avatar.
 */
package id.co.velrotro.app.page.choosename

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.yalantis.ucrop.UCrop
import id.co.velrotro.app.R
import id.co.velrotro.app.page.welcome.WelcomeActivity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.repository.UserService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.chat
import server.settings
import start.ServerBeforeApp
import start.bindServices
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.settle
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SignUpAvatarTest : ServerBeforeApp() {

    @Test
    fun aPhotoPickedFromTheGalleryIsCroppedUploadedAndSignedUpWith() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network is given the internet capability, so code that checks connectivity
        // before signing up sees a connected device.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        bindServices(app)
        // The phone verified with the code the server sent (SignUpTest drives those screens).
        val users = GlobalContext.get().get<UserService>()
        val phone = "+6281234567890"
        // checkPhone's result feeds requestOtp together with the code the server recorded as sent
        // to this number, and blockingGet yields the verification result that the name screen
        // takes as an extra.
        val otp = users.checkPhone(phone).flatMap { users.requestOtp(phone, it, server.sentCodes.getValue(phone)) }.blockingGet()
        // The name screen as the confirmed PIN opens it.
        val screen = Robolectric.buildActivity(ChooseNameActivity::class.java, Intent(app, ChooseNameActivity::class.java)
            .putExtra("key_phone_number", phone).putExtra("key_pin_code", "123456").putExtra("key_otp_verified_result", otp)).setup().get()
        screen.binding.imageAvatar.performClick()
        settle(5)
        // The avatar tap must show exactly one fragment, since single() throws otherwise. Its
        // gallery row starts the picker for a result.
        screen.supportFragmentManager.fragments.single().requireView().findViewById<View>(R.id.textGallery).performClick()
        val gallery = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // The gallery hands back a photo.
        val photo = Uri.parse("content://media/external/images/media/7")
        // The JPEG's byte count is later compared with the length of the file that avatarPath
        // points to.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        shadowOf(app.contentResolver).registerInputStream(photo, jpeg.inputStream())
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(photo))
        settle(5)
        // The picked photo goes to the crop screen; its square crop comes back to the output it was given.
        val crop = shadowOf(screen).nextStartedActivityForResult
        assertEquals(69, crop.requestCode)
        @Suppress("DEPRECATION")
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        @Suppress("DEPRECATION")
        val input = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)!!
        // The crop input is a file path the app wrote from the picked photo. Copying it to the
        // output path makes the returned crop hold those bytes, so the length check below holds
        // only if the photo reached the crop unchanged.
        File(input.path!!).copyTo(File(output.path!!), overwrite = true)
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        settle(5)
        assertEquals(output.path, screen.mainViewModel.avatarPath)
        assertEquals(jpeg.size.toLong(), File(screen.mainViewModel.avatarPath!!).length())
        // Signing up with a name uploads the cropped photo and sets it as the new account's avatar.
        screen.binding.editName.setText("New User")
        settle()
        screen.binding.buttonChoose.performClick()
        // Signed up, the name screen opens the welcome guide (after the gallery and the crop screen it started).
        id.co.velrotro.app.page.group.settleUntil {
            // generateSequence drains started activities until the queue returns null, passing
            // over the earlier ones. An intent read here is consumed, so each later pass sees only
            // activities started since.
            generateSequence { shadowOf(screen).nextStartedActivity }.any { it.component?.className == WelcomeActivity::class.java.name }
        }
        // The avatar upload runs as work named upload_avatar, run here directly. It must succeed
        // before the server holds the avatar URL.
        assertEquals(androidx.work.ListenableWorker.Result.success(), start.runWork("upload_avatar"))
        val avatar = server.settings.profiles.getValue(server.accounts.getValue(phone).id)["avatar_url"] as String
        // The new account's avatar URL must end with the key of some file in the server's store,
        // which ties it to the uploaded bytes.
        assertTrue("avatar $avatar", server.chat.files.keys.any { avatar.endsWith(it) })
        server.stop()
    }
}
