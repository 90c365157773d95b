/*
 * Selects a driver from a list by default flag or phone number, or reads one from JSON.
 */
package com.brimerio.ghy.bq.engine;

import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.entity.CarDriver;

import java.util.List;

public class CarDriverManager
{
    /**
     * Returns the first driver whose isDefaultDriver is 1, or else the first in the list; a null
     * or empty list gives a new blank CarDriver.
     */
    public static CarDriver getDefaultDriver(List<CarDriver> carDriverList)
    {
        if(carDriverList!=null && carDriverList.size()>0)
        {
            for(CarDriver carDriver:carDriverList)
            {
                if(carDriver.getIsDefaultDriver()==1)
                {
                    return carDriver;
                }
            }
        }

        if(carDriverList==null || carDriverList.size()==0)
        {
            return new CarDriver();
        }else{
            return carDriverList.get(0);
        }
    }

    /**
     * Parse exceptions are swallowed, and the blank driver made before parsing is returned.
     */
    public static CarDriver getDefaultDriver(String json)
    {
        CarDriver dirver = new CarDriver();
        try{
            dirver = GsonUtils.fromJson(json, CarDriver.class);
        }catch (Exception e){

        }
        return dirver;
    }

    /**
     * Matches phone exactly against each mobile, returning null when nothing matches or the list
     * is null or empty.
     */
    public static CarDriver getDriverByPhone(List<CarDriver> carDriverList, String phone)
    {
        if(carDriverList!=null && carDriverList.size()>0)
        {
            for(CarDriver carDriver:carDriverList)
            {
                if(phone.equals(carDriver.getMobile()))
                {
                    return carDriver;
                }
            }
        }

        return null;
    }
}
