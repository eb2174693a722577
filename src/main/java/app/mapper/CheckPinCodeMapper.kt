package app.mapper

import app.model.CheckPinCode

import id.co.velrotro.app.data.remote.response.ApiCheckPinCode

internal object CheckPinCodeMapper : (ApiCheckPinCode) -> CheckPinCode {
  public override fun invoke(it: ApiCheckPinCode): CheckPinCode {
    // Delegates to toCheckPinCode so the conversion can be passed as a function value.
    return it.toCheckPinCodeResponse()
  }
}
