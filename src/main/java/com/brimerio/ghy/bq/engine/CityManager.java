package com.brimerio.ghy.bq.engine;

import android.content.Context;

import com.brimerio.ghy.bq.entity.RegionInfo;

import java.util.List;

public class CityManager
{
    public static String getProvinceByCityId(Context context,String cityId)
    {
        List<RegionInfo> regionInfoList = BaseInfoManager.getProvinceAndCity(context);
        // getProvinceAndCity may return null when stored data is empty, so there is nothing to
        // search.
        if(regionInfoList == null)
        {
            return "";
        }
        for(RegionInfo regionInfo:regionInfoList)
        {
            if(regionInfo.getId().equals(cityId))
            {
                return regionInfo.getProvince();
            }
        }

        // Empty string means no city with that id was found.
        return "";
    }
}
