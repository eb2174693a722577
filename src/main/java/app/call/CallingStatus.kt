/*
 * Status whose text depends on isVideoCall: the video-calling string when true, otherwise
 * String_Calling, which is also the constructor's resource.
 */
package app.call

import androidx.annotation.StringRes
import id.co.velrotro.app.R

data class CallingStatus(val isVideoCall: Boolean) : StatusMessage(R.string.String_Calling) {
    @StringRes
    override fun getStringRes(): Int {
        if (isVideoCall) {
            return R.string.VOIP_PN_VideoCalling
        }

        return R.string.String_Calling
    }

    override fun toString(): String {
        return "Init(isVideoCall=$isVideoCall)"
    }
}
