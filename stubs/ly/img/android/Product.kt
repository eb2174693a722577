// Stand-in for the photo-editor SDK's ly.img.android.Product (not served by any registry): which
// editor runs, the photo editor (LANNOVO) or the video editor (VESDK).
package ly.img.android

enum class Product {
    LANNOVO, VESDK
}
