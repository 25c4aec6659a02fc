package app.common

import app.bridge2.ActivityWrapper
import app.bridge2.Capability

/**
 * The scanner's name for a capability's permission request; it goes through ActivityWrapper's
 * pending requests, and the answer comes back to the capability's onRequestPermissionResult with
 * the given requestCode.
 */
object Helpers {
    @JvmStatic
    fun requestPermissions(capability: Capability, requestCode: Int, permissions: Array<String>) {
        // The requestCode comes back unchanged with the answer, so it must identify the
        // capability's waiting request.
        ActivityWrapper.instance.requestPermissions(capability, requestCode, permissions)
    }
}
