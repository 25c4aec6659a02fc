package app.archive

/**
 * Progress of the running zip action: [loaded] of [total] done ([processed] files for a
 * folder).
 */
class ZipProgress {
    var processed: Long = 0L
    var total: Long = 0L
    /**
     * Counts bytes in addToZip and files in zipFolderInto.
     */
    var loaded: Long = 0L

    fun toJson(): org.json.JSONObject {
        val json = org.json.JSONObject()
        json.put("loaded", loaded)
        json.put("total", total)
        return json
    }
}
