/*
 * Optional title and light- and dark-theme image URLs for showing an ad.
 */
package ads

import gh.c_2

data class AdDisplay(
    @c_2("title") val title: String?,
    @c_2("light_image_url") val lightImageUrl: String?,
    @c_2("dark_image_url") val darkImageUrl: String?
)
