package asset

import org.junit.Assert.assertEquals
import org.junit.Test

class AssetUrlResolverTest {

    @Test
    fun urlsGoUnderTheEnvironmentFolderOfTheCdn() {
        System.clearProperty(AssetUrlResolver.ASSET_URL_SETTING) // the CDN itself, not this machine's file store
        val cdn = "https://assets.cdn.example/"
        assertEquals("${cdn}production/img/a.png", AssetUrlResolver.resolveAssetUrl("https://old.example/img/a.png?v=2"))
        assertEquals("${cdn}production/img/a.png", AssetUrlResolver.resolveAssetUrl("img/a.png"))
        assertEquals("${cdn}production/b.png", AssetUrlResolver.resolveAssetUrl("/production/b.png"))
        // Already converted, local and blank values stay as they are.
        assertEquals("${cdn}x.png", AssetUrlResolver.resolveAssetUrl("${cdn}x.png"))
        assertEquals("/data/x.png", AssetUrlResolver.resolveAssetUrl("/data/x.png"))
        assertEquals(" ", AssetUrlResolver.resolveAssetUrl(" "))
    }
}
