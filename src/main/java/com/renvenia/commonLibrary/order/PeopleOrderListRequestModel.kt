package com.renvenia.commonLibrary.order

import app.network2.JsonHolder
import java.util.function.Supplier
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Query of the crowd (people) order list; every field defaults to null.
 */
@Serializable
data class PeopleOrderListRequestModel(
    val keyword: String? = null,
    val pageNum: Int? = null,
    val pageSize: Int? = null,
) {
    fun toJsonObject(): JsonObject = JsonHolder.json.encodeToJsonElement(serializer(), this).jsonObject

    // The request as JSON for error reports; "" when it cannot be encoded.
    fun safeEncodeToString(): String = try {
        JsonHolder.json.encodeToString(serializer(), this)
    } catch (e: Exception) {
        ""
    }
}

/** One page of the crowd order list. */
@Serializable
data class OrderListModelPeople(
    val total: Int? = null,
    val list: List<AgentOrderListModel>? = null,
)

/**
 * Query parameters of a request object: null fields left out, strings sent without quotes,
 * other values as their JSON text.
 */
internal fun parseJsonObject(obj: JsonObject): Map<String, Supplier<String>> =
    obj.filterValues { it !is JsonNull }.mapValues { (_, v) ->
        Supplier { if (v is JsonPrimitive && v.isString) v.content else v.toString() }
    }
