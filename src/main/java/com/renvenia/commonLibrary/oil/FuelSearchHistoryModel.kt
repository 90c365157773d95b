/*
 * Serializable search-history record whose two derived properties turn stored strings into usable
 * forms: selectSearch is parsed as JSON into an OilStationSearchModel, and inputSearch is split
 * into trimmed comma-separated terms.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * 油站搜索历史实体数据
 */
@Serializable
data class FuelSearchHistoryModel(
    val id: Int? = null,
    val userUid: Long? = null,
    // 输入的搜索文本以逗号隔开
    val inputSearch: String? = null,
    val selectSearch: String? = null
) {

    val getSelectSearchModel: OilStationSearchModel?
        get() {
            // A null selectSearch gives null without parsing, and malformed JSON also gives null
            // because SerializationException is caught.
            return this.selectSearch?.let {
                try {
                    val myJson =
                        Json { configureJson(this) }
                    myJson.decodeFromString<OilStationSearchModel>(it)
                } catch (e: SerializationException) {
                    null
                }
            }
        }

    val inputSearchList: List<String>
        get() {
            // Splitting an empty string would yield one empty term, so empty input returns an
            // empty list; " a, b" gives ["a", "b"].
            if (this.inputSearch != null && this.inputSearch.isEmpty()) {
                return listOf()
            }
            return this.inputSearch?.split(",")?.map { it.trim() } ?: listOf()
        }

    companion object {
        /**
         * Unknown keys are skipped, unsuitable values fall back to property defaults, and quoting
         * rules are relaxed.
         */
        private fun configureJson(e: JsonBuilder) {
            e.ignoreUnknownKeys = true
            e.coerceInputValues = true
            e.isLenient = true
        }
    }
}
