package ly.img.android.lannovo.backend.model

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditorSDKResultTest {

    @Test
    fun resultUrisAreReadFromTheIntent() {
        val intent = Intent().putExtra("IS_IMGLY_RESULT", true)
            .putExtra("RESULT_URI", Uri.parse("content://media/1"))
        val result = EditorSDKResult(intent)
        assertEquals(Uri.parse("content://media/1"), result.resultUri)
        assertNull(result.sourceUri)
    }

    @Test(expected = EditorSDKResult.NotAnImglyResultException::class)
    fun anIntentOfAnotherScreenIsNoResult() {
        EditorSDKResult(Intent())
    }
}
