package app.network2

import kotlinx.serialization.json.Json

/**
 * The one Json of the data layer: requests, responses and stored models are coded with it.
 * Unknown keys are skipped and nulls of absent keys are left out.
 */
object JsonHolder {
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        explicitNulls = false
        encodeDefaults = true
    }

    fun getJson(): Json = json
}
