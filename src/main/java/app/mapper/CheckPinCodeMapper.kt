package app.mapper

import id.co.velrotro.app.data.remote.response.ApiCheckPinCode

internal object CheckPinCodeMapper : (ApiCheckPinCode) -> CheckPinCodeResponse {
  public override fun invoke(it: ApiCheckPinCode): CheckPinCodeResponse {
    // Delegates to toCheckPinCodeResponse so the conversion can be passed as a function value.
    return it.toCheckPinCodeResponse()
  }
}
