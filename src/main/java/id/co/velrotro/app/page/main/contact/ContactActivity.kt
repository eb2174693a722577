/*
 * Decides on creation how to get contact permissions before loading the friend list. It loads at
 * once when they are granted; otherwise it shows a rationale dialog, a retry dialog or the system
 * request. A pending-request flag in the view model's permission store chooses between retry and a
 * fresh request.
 */
package id.co.velrotro.app.page.main.contact

import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import app.base.BaseViewModel
import app.callback.CallbackDispatcher
import app.util.DimensionUtils
import app.utils.showContactPermissionDialog
import ao.ViewModelResolver
import asset.PermissionGroups
import contacts.FriendListViewModel
import contacts.RequestContactsPermission
import contacts.RequestContactsPermissionOnRetry
import id.co.velrotro.app.R

class ContactActivity : BaseActivity() {
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolve(this, FriendListViewModel::class, null) as FriendListViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)
        
        val permissions = PermissionGroups.CONTACTS
        
        // Check if permission is already granted
        if (DimensionUtils.hasPermissions(this, *permissions)) {
            viewModel.loadContacts()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // shouldShowRequestPermissionRationale exists only from API 23, and the rationale
            // dialog appears only when every contacts permission asks for one.
            val shouldShowRationale = permissions.all { shouldShowRequestPermissionRationale(it) }
            if (shouldShowRationale) {
                this.showContactPermissionDialog(RequestContactsPermission(
                        this
                    )
                )
                return
            }
        }

        // The flag is cleared before the dialog is shown, so the next creation without a new flag
        // goes straight to the launcher.
        if (viewModel.userInfoUseCase.permissionStore.isRequestPending()) {
            viewModel.userInfoUseCase.permissionStore.clearRequestPending()
            this.showContactPermissionDialog(RequestContactsPermissionOnRetry(
                    this
                )
            )
        } else {
            permissionLauncher.launch(PermissionGroups.CONTACTS)
        }
    }

    /**
     * As a property initializer this registers during construction, before onCreate runs, which
     * the Activity Result API requires even though it is declared lower down.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), CallbackDispatcher(19, this) as androidx.activity.result.ActivityResultCallback<Map<String, Boolean>>)

    override fun getMainViewModel(): BaseViewModel {
        return viewModel
    }
}
