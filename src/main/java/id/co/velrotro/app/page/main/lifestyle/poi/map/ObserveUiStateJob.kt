package id.co.velrotro.app.page.main.lifestyle.poi.map

import androidx.lifecycle.k
import android.location.Location
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import app.action.addToViewModelComposite
import app.action.hide
import extension.setSafeClickListener
import app.action.show
import extension.toUiFlow
import id.co.velrotro.app.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.reactive.asFlow
import rd.d_2
import theme.resolveThemeAttribute
import theme.themeColor
import app.utils.markerIconUri
import utils.lastKnownLocation
import java.util.Locale

internal class ObserveUiStateJob(private val activity: PoiMapActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(activity) {
            mainViewModel.searchEvents
                .onEach { mainViewModel.mapCameraState.k(BottomSheetEvent.Hidden) }
                .onEach { analytics4.tracker.trackEvent("Lifestyle_Map_clickLocation") }
                .collectLatest { select ->
                    with(mainViewModel) {
                        if (select.poi.categoryId != null) {
                            val categoryId = select.poi.categoryId!!
                            if (categories.value.isNullOrEmpty()) {
                                lifeStyleUseCase.fetchPoiCategories()
                                    .subscribeBy(onError = {}, onSuccess = { categories.postValue(it) })
                                    .addToViewModelComposite(this)
                            }

                            val iconUrl = categories.value
                                ?.flatMap { it.subPoiCategories.ifEmpty { listOf(it) } }
                                ?.firstOrNull { category -> category.id == categoryId }
                                ?.let { category ->
                                    if (themeUseCase.currentTheme() == 22001) {
                                        category.darkIconUrl
                                    } else category.lightIconUrl
                                }

                            val icon = if (iconUrl != null) {
                                imageUseCase.downloadImage(iconUrl, true).map { Uri.fromFile(it) }
                            } else {
                                Single.just(context.markerIconUri())
                            }
                            icon.toFlowable()
                                .asFlow()
                                .catch { it.printStackTrace() }
                                .collectLatest { uri ->
                                    MutableLiveData(uri).observe(activity) { iconUri ->
                                        val previous = if (searchEvents.replayCache.size > 1) {
                                            searchEvents.replayCache[0]
                                        } else null
                                        renderer?.let { clusterRenderer ->
                                            val markerCache = clusterRenderer.i
                                            val clusterManager = clusterRenderer.clusterManager
                                            // Restore the previously selected marker before highlighting the new one
                                            if (previous != null) {
                                                val previousMarker = markerCache.a[previous]
                                                previous.deselect()
                                                if (previousMarker != null) {
                                                    val (previousIcon, previousZIndex) =
                                                        clusterRenderer.getMarkerStyle(previous, null)
                                                    previousMarker.b(d_2.j(previousIcon.a()))
                                                    previousMarker.a(previousZIndex)
                                                }
                                                clusterManager.e(previous)
                                            }
                                            val marker = markerCache.a[select]
                                            select.iconUri = iconUri
                                            select.isSelected = true
                                            if (marker != null) {
                                                val (selectedIcon, selectedZIndex) =
                                                    clusterRenderer.getMarkerStyle(select, null)
                                                marker.b(d_2.j(selectedIcon.a()))
                                                marker.a(selectedZIndex)
                                            }
                                            clusterManager.e(select)
                                            clusterManager.d()
                                        }
                                    }
                                }
                        }
                        if (select.poi.poiId != null) {
                            val poiId = select.poi.poiId!!
                            lifeStyleUseCase.repository.fetchPoiDetail(poiId).toFlowable()
                                .asFlow()
                                .catch { it.printStackTrace() }
                                .onStart {
                                    binding.groupPoiMapCardInfo.hide(true)
                                    binding.shimmerPoiMapDetailCard.show()
                                }
                                .toUiFlow()
                                .collectLatest { poi ->
                                    MutableLiveData(poi).observe(activity) { poiDetail ->
                                        binding.groupPoiMapCardInfo.show()
                                        binding.shimmerPoiMapDetailCard.hide(true)
                                        Glide.with(activity)
                                            .load(poiDetail.imageUrl)
                                            .u(resolveThemeAttribute(activity, R.attr.img_poi_message).resourceId)
                                            .into(binding.imagePoi)
                                        binding.textPoiName.text = poiDetail.name

                                        lastKnownLocation(activity)?.let { location ->
                                            binding.textDistanceValue.show()
                                            binding.viewDistanceDivider.show()
                                            val target = Location("target")
                                            target.latitude = poiDetail.latitude
                                            target.longitude = poiDetail.longitude
                                            binding.textDistanceValue.text =
                                                lifeStyleUseCase.repository.formatDistance(
                                                    target.distanceTo(location).toInt(),
                                                    Locale("id", "ID")
                                                )
                                        } ?: run {
                                            binding.textDistanceValue.hide(false)
                                            binding.viewDistanceDivider.hide(false)
                                        }

                                        poiDetail.attributes.associateBy { it.key }["price"]
                                            ?.values
                                            ?.firstOrNull()
                                            ?.let { level ->
                                                binding.textLevel.show()
                                                binding.viewLevelDivider.show()
                                                binding.textLevel.text = level.text
                                                val levelText = SpannableString("$$$$$")
                                                levelText.setSpan(
                                                    ForegroundColorSpan(themeColor(activity, R.attr.disableGrey)),
                                                    level.level,
                                                    5,
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                                binding.textLevel.text = levelText
                                            } ?: run {
                                            binding.textLevel.hide(false)
                                            binding.viewLevelDivider.hide(false)
                                        }

                                        val openingState = poiDetail.openingState
                                        if (openingState.isEmpty()) {
                                            binding.textOpeningHourState.hide(false)
                                        } else if (openingState.lowercase() == "open") {
                                            binding.textOpeningHourState.show()
                                            binding.textOpeningHourState.text =
                                                activity.getString(R.string.String_open)
                                            binding.textOpeningHourState.setTextColor(
                                                themeColor(activity, R.attr.answerCall)
                                            )
                                        } else {
                                            binding.textOpeningHourState.show()
                                            binding.textOpeningHourState.text =
                                                activity.getString(R.string.String_close)
                                            binding.textOpeningHourState.setTextColor(
                                                themeColor(activity, R.attr.disableGrey02)
                                            )
                                        }

                                        binding.buttonView.setSafeClickListener(activity) {
                                            activity.openPoiDetail(poiDetail)
                                        }
                                        binding.cardInfo.setSafeClickListener(activity) {
                                            activity.openPoiDetail(poiDetail)
                                        }
                                    }
                                }
                        }
                    }
                }
        }
    }
}
