package com.renvenia.commonLibrary.oil

//按汽/柴油-加油枪
data class FuelGunsListModel(
    val fuelTitle: String,
    val fuelGuns: List<FuelGunsModel>
)
