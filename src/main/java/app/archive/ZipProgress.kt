package app.archive

/**
 * Progress of the running zip action: [countIndex] of [total] done ([processed] files for a
 * folder).
 */
class ZipProgress {
    var processed: Long = 0L
    var total: Long = 0L
    var countIndex: Long = 0L

    fun toJson(): org.json.JSONObject {
        val json = org.json.JSONObject()
        json.put("loaded", countIndex)
        json.put("total", total)
        return json
    }
}
