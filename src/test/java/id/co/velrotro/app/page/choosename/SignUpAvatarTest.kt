package id.co.velrotro.app.page.choosename

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.yalantis.ucrop.UCrop
import id.co.velrotro.app.R
import org.junit.Assert.assertEquals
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
class SignUpAvatarTest {

    @Test
    fun aPhotoPickedFromTheGalleryIsCroppedIntoTheProfileAvatar() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The name screen as the confirmed PIN opens it.
        val screen = Robolectric.buildActivity(ChooseNameActivity::class.java, Intent(app, ChooseNameActivity::class.java)
            .putExtra("key_phone_number", "+6281234567890").putExtra("key_pin_code", "123456")).setup().get()
        screen.binding.imageAvatar.performClick()
        settle(5)
        screen.supportFragmentManager.fragments.single().requireView().findViewById<View>(R.id.textGallery).performClick()
        val gallery = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // The gallery hands back a photo.
        val photo = Uri.parse("content://media/external/images/media/7")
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
        File(input.path!!).copyTo(File(output.path!!), overwrite = true)
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        settle(5)
        assertEquals(output.path, screen.mainViewModel.avatarPath)
        assertEquals(jpeg.size.toLong(), File(screen.mainViewModel.avatarPath!!).length())
    }
}
