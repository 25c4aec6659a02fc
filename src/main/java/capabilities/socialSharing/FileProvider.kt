package capabilities.socialSharing

import androidx.core.content.FileProvider as i_2

class FileProvider : i_2() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
