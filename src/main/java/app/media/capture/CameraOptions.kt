package app.media.capture

import org.json.JSONArray
import org.json.JSONObject

/**
 * Capture options read from a JSON object: picture settings for action 1, video settings
 * for action 2.
 */
class CameraOptions(
  @JvmField val requestKind: Int,
  registry: CallbackRegistry,
  @JvmField val callbackId: String,
  options: JSONObject?,
) {
  @JvmField
  var limit: Long = 1L
  @JvmField
  var duration: Int = 0
  @JvmField
  var quality: Int = 1
  @JvmField val results = JSONArray()

  @JvmField
  var targetWidth: Int = 0
  @JvmField
  var targetHeight: Int = 0
  @JvmField
  var encodingType: Int = 0
  @JvmField
  var mediaType: Int = 0
  @JvmField
  var destinationType: Int = 0
  @JvmField
  var sourceType: Int = 0
  @JvmField
  var saveToPhotoAlbum: Boolean = false
  @JvmField
  var correctOrientation: Boolean = false
  var allowEdit: Boolean = false
  @JvmField
  var jpegQuality: Int = 0
  // Set once a picked or captured image has been turned to its EXIF orientation.
  @JvmField
  var rotated: Boolean = false

  init {
    options?.let {
      when (requestKind) {
        1 -> {
          sourceType = 1
          destinationType = 1
          saveToPhotoAlbum = false
          targetHeight = 0
          targetWidth = 0
          encodingType = 0
          mediaType = 0
          jpegQuality = 50
          // get throws if a key is absent, and each cast throws if the value has another type, so
          // every listed key must be present with the right type.
          destinationType = options.get("destinationType") as Int
          sourceType = options.get("sourceType") as Int
          val quality = options.get("quality") as Int
          jpegQuality = quality
          targetWidth = options.get("targetWidth") as Int
          targetHeight = options.get("targetHeight") as Int
          encodingType = options.get("encodingType") as Int
          mediaType = options.get("mediaType") as Int
          // Read and type-checked, but not stored
          options.get("allowEdit") as Boolean
          correctOrientation = options.get("correctOrientation") as Boolean
          saveToPhotoAlbum = options.get("saveToPhotoAlbum") as Boolean

          // Any width or height below 1, such as 0, becomes -1.
          if (targetWidth < 1) targetWidth = -1
          if (targetHeight < 1) targetHeight = -1
          // If the user specifies a 0 or smaller width/height
          // make it -1 so later comparisons succeed
          if (targetHeight == -1 && targetWidth == -1 && quality == 100 && !correctOrientation &&
            encodingType == 1 && sourceType == 1
          ) {
            encodingType = 0
          }
        }

        2 -> {
          // Video options are all optional: limit 1, duration 0 and quality 1 apply when a key is
          // missing.
          this.limit = options.optLong("limit", 1)
          this.duration = options.optInt("duration", 0)
          this.quality = options.optInt("quality", 1)
        }
      }
    }
  }

  // Taken only after the options were parsed
  @JvmField val id = synchronized(registry) { registry.nextId++ }
}
