package com.renvenia.commonLibrary.waybill

/**
 * 运单库 - 菜单分类
 */
data class WaybillMenuCategoryModel(
    val name: String,
    val id: String,
    val filterList: List<WaybillMenuFilterModel>
) {

    /**
     * 运单库 - 筛选
     */
    data class WaybillMenuFilterModel(
        val title: String,
        val value: String
    )
}
