/*
 * Exercises the AssetConfig of a fresh photo-editor StateHandler: it starts with seven crop
 * aspects in a fixed order, add replaces the asset that has the same id instead of appending,
 * findAsset gives null for an unknown id, and getAsset throws NoSuchElementException for one.
 */
package ly.img.android.lannovo.backend.model.state

import android.content.ContextWrapper
import app.state.events.SettingsList
import assets.findAsset
import assets.getAsset
import ly.img.android.Product
import ly.img.android.lannovo.backend.model.config.CropAspectAsset
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AssetConfigTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets its own handler and
     * config, and the replacement in one test does not reach the others.
     */
    private val config = StateHandler(ContextWrapper(null), Product.LANNOVO, SettingsList(Product.LANNOVO))
        .getStateModel(AssetConfig::class.java)

    @Test
    fun cropToolAspectsAreThereFromTheStart() {
        val ids = config.getAssetsOfType(CropAspectAsset::class.java).map { it.id }
        assertEquals(listOf("imgly_crop_free", "imgly_crop_16_9", "imgly_crop_9_16", "imgly_crop_4_3",
            "imgly_crop_3_4", "imgly_crop_3_2", "imgly_crop_2_3"), ids)
        assertTrue(config.getAsset(CropAspectAsset::class, "imgly_crop_free").isFreeCrop())
        // The free crop reports -1.0 in place of a width-over-height ratio.
        assertEquals(-1.0, config.getAsset(CropAspectAsset::class, "imgly_crop_free").aspectRatio(), 1e-9)
        // 3 over 4 gives 0.75, so the ratio is width over height.
        assertEquals(0.75, config.D(CropAspectAsset::class.java)["imgly_crop_3_4"]!!.aspectRatio(), 1e-9)
    }

    @Test
    fun anAddedAssetReplacesTheOneWithItsId() {
        config.add(CropAspectAsset("imgly_crop_16_9", 2, 1))
        // CropAspectAsset with 2 and 1 gives 2 / 1 = 2.0, and the count stays 7, so the old 16:9
        // entry was replaced.
        assertEquals(2.0, config.findAsset(CropAspectAsset::class, "imgly_crop_16_9")!!.aspectRatio(), 1e-9)
        assertEquals(7, config.getAssetsOfType(CropAspectAsset::class.java).size)
        assertNull(config.findAsset(CropAspectAsset::class, "imgly_crop_5_4"))
    }

    @Test(expected = NoSuchElementException::class)
    fun getAssetNeedsTheAsset() {
        config.getAsset(CropAspectAsset::class, "imgly_crop_5_4")
    }
}
