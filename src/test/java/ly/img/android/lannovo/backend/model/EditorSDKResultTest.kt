/*
 * Builds result intents by hand and through EditorSDKResult.Builder, then reads them back with
 * EditorSDKResult: the IS_IMGLY_RESULT flag marks an intent as a result, and RESULT_URI holds the
 * output URI.
 */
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
        // No source URI was put in the extras, so it reads as null.
        assertNull(result.sourceUri)
    }

    @Test(expected = EditorSDKResult.NotAnImglyResultException::class)
    fun anIntentOfAnotherScreenIsNoResult() {
        // A plain intent lacks the result flag, so the constructor throws.
        EditorSDKResult(Intent())
    }

    @Test
    fun theEditorsResultReachesTheCaller() {
        val builder = EditorSDKResult.Builder(EditorSDKResult.ResultStatus.EXPORT_DONE)
        val sdkResult = builder.result
        // Writes the output URI into the builder's extras under the result's own key; the
        // builder's intent then carries it to a new EditorSDKResult.
        extras.ExtraWriter.put(sdkResult.extras, sdkResult.resultUriKey.id, Uri::class, Uri.parse("file:///out.jpg"))
        assertEquals(Uri.parse("file:///out.jpg"), EditorSDKResult(builder.intent).resultUri)
        assertEquals(EditorSDKResult.ResultStatus.EXPORT_DONE, builder.status)
    }
}
