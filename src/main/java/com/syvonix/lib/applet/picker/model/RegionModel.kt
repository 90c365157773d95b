/*
 * Models a region, city and area hierarchy that Gson fills from short JSON keys named by
 * @SerializedName. Each level carries a name, a postal code and an area code. deepCopy rebuilds
 * the nested lists at every level, so a copy's city and area lists can be changed without touching
 * the original.
 */
package com.syvonix.lib.applet.picker.model

import com.google.gson.annotations.SerializedName

data class RegionModel (

        @SerializedName("n")
        val name: String = "",

        @SerializedName("pc")
        val postalCode: String = "",

        @SerializedName("ac")
        val areaCode: String = "",

        @SerializedName("c")
        val city: MutableList<CityModel> = mutableListOf()

) {

    /**
     * Each city is copied through its own deepCopy, so both the city list and every area list
     * under it are new lists.
     */
    fun deepCopy(): RegionModel {
        val newCity = city.map { it.deepCopy() }.toMutableList()
        return RegionModel(name, postalCode, areaCode, newCity)
    }

    data class CityModel (

            @SerializedName("n")
            val name: String = "",

            @SerializedName("pc")
            val postalCode: String = "",

            @SerializedName("ac")
            val areaCode: String = "",

            @SerializedName("a")
            val area: MutableList<AreaModel> = mutableListOf()

    ) {
        fun deepCopy(): CityModel {
            // AreaModel holds only read-only strings, so building a new instance per area is
            // enough for a full copy.
            val newArea = area.map { it.copy() }.toMutableList()
            return CityModel(name, postalCode, areaCode, newArea)
        }

        /**
         * Prints "City(...)" and expands each area through AreaModel's own toString.
         */
        override fun toString(): String {
            return "City(name=$name, postalCode=$postalCode, areaCode=$areaCode, area=$area)"
        }

        data class AreaModel (

                @SerializedName("n")
                val name: String = "",

                @SerializedName("pc")
                val postalCode: String = "",

                @SerializedName("ac")
                val areaCode: String = ""

        ) {
            fun copy(): AreaModel {
                return AreaModel(name, postalCode, areaCode)
            }

            override fun toString(): String {
                return "Area(name=$name, postalCode=$postalCode, areaCode=$areaCode)"
            }
        }
    }

}
