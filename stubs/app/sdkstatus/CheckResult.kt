// Stand-in for the D9 decoder SDK's status codes (shrunk into app.sdkstatus; the SDK is served by no registry).
package app.sdkstatus

enum class CheckResult(val status: Int) {
    SDK_CHECKRUNNING_OK(0),
    SDK_CHECKRUNNING_LOCALERROR(-1)
}
