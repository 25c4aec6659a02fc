/*
 * Subclasses the androidx FileProvider and exposes a zero default flags constant.
 */
package capabilities.socialSharing

class FileProvider : androidx.core.content.FileProvider() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
