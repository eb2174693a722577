package app.location.option

import app.chat2.PostUseCase
import app.repository.SessionApi
import id.co.velrotro.app.page.main.lifestyle.poi.new.NewPoiActivity
import io.reactivex.Single
import ui.lifestyle.fetchState

/** Re-checks whether the place can be saved (the new-place screen's name for it). */
internal fun NewPoiActivity.refreshSaveState() = updateSaveButtonState()

/** The session that tells whether the device is online, as the place's save asks it first. */
internal val PostUseCase.networkMonitor: SessionApi get() = systemRepository

/** Whether the device is online now (the place search's check). */
internal fun SessionApi.status(): Single<Boolean> = fetchState()
