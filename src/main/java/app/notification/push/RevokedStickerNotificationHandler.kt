/*
 * Marks a sticker package as revoked and then announces it. The package id from the payload is
 * first saved through the sticker repository. A StickerPackageRevokedEvent with the same id is
 * then published through EventSubjectFactory. Nothing here catches errors.
 */
package app.notification.push

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.chat2.StickerDownloadService
import app.event.StickerPackageRevokedEvent
import app.scan.EventSubjectFactory
import com.google.gson.Gson
import id.co.velrotro.app.data.remote.response.CloudRevokedSticker
import id.co.velrotro.app.extension.mapToObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RevokedStickerNotificationHandler : AnalyticsTracker, KoinComponent {

    override fun trackEvent(context: Context, values: Map<String, String>) {
        val gson = get<Gson>()
        val revokedSticker = values.mapToObject(gson, CloudRevokedSticker::class.java)
        // StickerDownloadService is fetched from Koin on each call rather than held in a lazy
        // field.
        val downloadService = get<StickerDownloadService>()
        downloadService.stickerRepository
            .saveRevokedStickerPack(revokedSticker.stickerPackageId)
        EventSubjectFactory
            .publishEvent(StickerPackageRevokedEvent(revokedSticker.stickerPackageId))
    }
}
