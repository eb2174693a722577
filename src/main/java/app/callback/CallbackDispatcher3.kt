/*
 * Routes activity results, a country-picker change, a three-argument RxJava function and a toolbar
 * menu click into one object. Inside onActivityResult the constructor's type code picks the
 * branch, and target supplies the activity or function being acted on. Each branch casts target to
 * the class it expects, so a type paired with a target of another class fails with a
 * ClassCastException only when the callback fires. The result branches read extras from the
 * returned Intent, copy them into a new Intent and finish the activity with RESULT_OK (-1).
 */
package app.callback

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import com.hbb20.CountryCodePicker
import app.action.getUris
import app.action.setClipDataUris
import id.co.velrotro.app.R
import id.co.velrotro.app.page.fetchaddress.FetchAddressActivity
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.poi.search.SearchPoiActivity
import id.co.velrotro.app.page.main.setting.address.area.AreaSelectActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import app.log.Logger2
import app.model.NewPoiData
import app.lifestyle.Poi
import java.io.Serializable

/**
 * Shared callback for many listener types; [type] selects which behaviour runs and
 * [target] holds the captured object it works on.
 */
class CallbackDispatcher3(
    val type: Int,
    val target: Any?
) : ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener,
    CountryCodePicker.OnCountryChangeListener,
    io.reactivex.functions.Function3<Any, Any, Any, Any> {

    /**
     * Types 19 and 20 have their own branches, and every other type value is treated as the
     * SearchPoiActivity case.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            19 -> {
                val activity = target as FetchAddressActivity
                val resultCode = result.resultCode
                val data = result.data
                // -1 is RESULT_OK and 0 is RESULT_CANCELED. A cancelled result can still carry
                // draft POI data, which is kept on the activity. Any other non-OK code changes
                // nothing.
                if (resultCode != -1) {
                    if (resultCode == 0) {
                        val serializableExtra = data?.getSerializableExtra("key_new_poi_data")
                        // as? gives null for a missing extra or one of another type, so this
                        // assignment can overwrite an earlier draft with null.
                        activity.newPoiData = serializableExtra as? NewPoiData
                    }
                } else {
                    // The POI result is forwarded under the same key it arrived with, and may be
                    // null if it was absent or not a Poi.
                    val serializableExtra = data?.getSerializableExtra("key_new_poi_result")
                    val poiResult: Serializable? = serializableExtra as? Poi
                    val intent = Intent()
                    intent.putExtra("key_new_poi_result", poiResult)
                    // The activity finishes with OK in every RESULT_OK case, whether or not a POI
                    // was found.
                    activity.setResult(-1, intent)
                    activity.finish()
                }
            }
            20 -> {
                val activity: Activity = target as CameraCaptureActivity
                // Only RESULT_OK is handled, so a cancelled picker leaves CameraCaptureActivity
                // open.
                if (result.resultCode == -1) {
                    val data = result.data
                    // A result with no Intent becomes an empty list, so the caller still gets an
                    // OK result that carries no URIs.
                    val list = if (data != null) {
                        data.getUris()
                    } else {
                        emptyList()
                    }
                    Logger2.debug("select media: " + list)
                    val intent = Intent()
                    intent.setClipDataUris(list)
                    // The read-URI grant flag lets the receiver open the returned content URIs.
                    // The component is set to the activity that started this one.
                    activity.setResult(-1, intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setComponent(activity.callingActivity))
                    activity.finish()
                }
            }
            else -> {
                // This is the default branch: any type other than 19 or 20 casts target to
                // SearchPoiActivity.
                val activity: Activity = target as SearchPoiActivity
                if (result.resultCode == -1) {
                    val data = result.data
                    val serializableExtra = data?.getSerializableExtra("key_new_poi_result")
                    val poiResult: Serializable? = serializableExtra as? Poi
                    // The activity finishes only when a Poi came back. The key changes from
                    // key_new_poi_result to key_poi_item on the way out.
                    if (poiResult != null) {
                        val intent = Intent()
                        intent.putExtra("key_poi_item", poiResult)
                        activity.setResult(-1, intent)
                        activity.finish()
                    }
                }
            }
        }
    }

    /**
     * This ignores type. Each time the country changes, it writes the picker's code with its
     * leading plus sign, such as "+44", into label2.
     */
    override fun onCountrySelected() {
        val activity = target as RegisterPhoneActivity
        val binding = activity.binding
        val selectedCountryCodeWithPlus = binding.countryPicker.selectedCountryCodeWithPlus
        binding.label2.setText(selectedCountryCodeWithPlus)
    }

    /**
     * Adapts a Kotlin three-argument function held in target to RxJava's Function3. The result is
     * cast to ArrayList, so a function that returns anything else throws ClassCastException here.
     */
    override fun apply(o: Any, o1: Any, o2: Any): Any {
        @Suppress("UNCHECKED_CAST")
        val function = target as Function3<Any?, Any?, Any?, Any?>
        return function.invoke(o, o1, o2) as ArrayList<*>
    }

    /**
     * type is not consulted, so every menu click goes to the AreaSelectActivity handling.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type) {
            else -> {
                val activity = target as AreaSelectActivity
                if (item.itemId == R.id.check) {
                    val intent = Intent()
                    val list = activity.getMainViewModel().areaList.getValue()
                    // first throws NoSuchElementException when no area is selected. A null list
                    // skips the search and puts a null "area" extra.
                    val selected = list?.first { it.isSelected }
                    intent.putExtra("area", selected?.model)
                    activity.setResult(-1, intent)
                    activity.finish()
                }
                // Returns true for every item, so the click counts as consumed even when it is not
                // the check item.
                return true
            }
        }
    }
}
