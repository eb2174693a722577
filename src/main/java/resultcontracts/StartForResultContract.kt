package resultcontracts

import androidx.activity.result.contract.ActivityResultContracts

/** Starts an activity for its result. */
typealias StartForResultContract = ActivityResultContracts.StartActivityForResult
