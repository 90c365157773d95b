/*
 * Loads reference data (car type options, province and city lists, banks and comment settings)
 * from JSON strings stored by key through BaseDataInfoService, and parses each into entity
 * objects. Car types, the flat region list, banks and comment settings are cached in static fields
 * shared across the process. A getter returns the cached value once it is non-empty and reads
 * storage only while it is empty. When storage yields nothing usable, the getter starts
 * BaseDataService and returns the empty or null value at once, so the caller gets no data on that
 * call. The city code lookup and the nested driver region list reparse storage on every call and
 * are never cached.
 */
package com.brimerio.ghy.bq.engine;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brimerio.ghy.bq.common.http.request.CommentCfgRequest;
import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.common.util.L;
import com.brimerio.ghy.bq.db.service.BaseDataInfoService;
import com.brimerio.ghy.bq.entity.Bank;
import com.brimerio.ghy.bq.entity.Dict;
import com.brimerio.ghy.bq.entity.DriverRegion;
import com.brimerio.ghy.bq.entity.ProvinceAndCity;
import com.brimerio.ghy.bq.entity.RegionInfo;
import com.brimerio.ghy.bq.services.BaseDataService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseInfoManager
{
    private final static String TAG = BaseInfoManager.class.getSimpleName();

    /**
     * Cache for getCarType, replaced wholesale by the parsed map; it becomes null when the first
     * element of the stored array is null.
     */
    private static Map<String, List<Dict>> carTypeMap = new LinkedHashMap<>();

    /**
     * Cache for getProvinceAndCity; it becomes null when the stored region JSON parses to nothing,
     * and the getter's null checks then reread storage on the next call.
     */
    private static List<RegionInfo> regionInfoList = new ArrayList<>();

    /**
     * Cache for getBankList, filled from the "banklist" entry.
     */
    private static List<Bank> bankList = new ArrayList<>();

    /**
     * Cache for getCommentCfg; it counts as loaded only once its V2S list is non-empty.
     */
    private static CommentCfgRequest.CommentCfgs commentCfgs = new CommentCfgRequest.CommentCfgs();

    /**
     * 以键值对存储基础数据
     *
     * @param json：基础数据json
     * @param key：基础数据名
     */
    public static void save(Context context, String json, String key)
    {
        // Writes only to storage and leaves the static caches alone, so a getter whose cache is
        // already non-empty keeps returning the old parsed value after new JSON is saved under its
        // key.
        BaseDataInfoService.getInstance(context).save(key, json);
    }

    /**
     * 获取车辆类型
     *
     * @param context
     * @return
     */
    public static Map<String, List<Dict>> getCarType(Context context)
    {
        // A non-empty cache skips storage entirely.
        if (carTypeMap != null && carTypeMap.size() > 0)
        {
            return carTypeMap;
        }

        Map<String, String> parmsMap = BaseDataInfoService.getInstance(context).getMap();
        if (parmsMap.containsKey("regcartype"))
        {
            carTypeMap = parseCarType(parmsMap.get("regcartype"));
        }

        // Covers both a missing key and JSON that parsed to an empty or null map; the service is
        // started, but this call still returns that empty or null value.
        if (carTypeMap == null || carTypeMap.size() == 0)
        {
            Intent intent = new Intent(context, BaseDataService.class);
            context.startService(intent);
        }

        return carTypeMap;
    }

    /**
     * 解析车辆类型
     *
     * @param json：车辆类型Json串
     * @return
     */
    private static Map<String, List<Dict>> parseCarType(String json)
    {
        // The stored JSON is a top-level array of maps from a dimension name to its Dict options;
        // only the first map is kept and any later ones are ignored.
        List<Map<String, List<Dict>>> carListMap = new Gson().fromJson(json,
                new TypeToken<List<Map<String, List<Dict>>>>()
                {
                }.getType());

        Map<String, List<Dict>> carMap = carListMap.get(0);

        if (carMap != null)
        {
            // Only the VHC_LENGTH, VHC_HEIGHT and VHC_WIDTH lists are reordered, each in place
            // with StrLengthComparator; every other key keeps its JSON order.
            for (Map.Entry<String, List<Dict>> e : carMap.entrySet())
            {
                if (e.getKey().equals("VHC_LENGTH"))
                {
                    Collections.sort(e.getValue(), new StrLengthComparator());
                } else if (e.getKey().equals("VHC_HEIGHT"))
                {
                    Collections.sort(e.getValue(), new StrLengthComparator());
                } else if (e.getKey().equals("VHC_WIDTH"))
                {
                    Collections.sort(e.getValue(), new StrLengthComparator());
                }
            }
        }

        return carMap;
    }

    /**
     * 获取省市区数据并解析
     *
     * @param context
     * @return
     */
    public static List<RegionInfo> getProvinceAndCity(Context context)
    {
        // Same cache, then storage, then service sequence as getCarType, for the "ProvinceAndCity"
        // entry.
        if (regionInfoList != null && regionInfoList.size() > 0)
        {
            return regionInfoList;
        }

        Map<String, String> parmsMap = BaseDataInfoService.getInstance(context).getMap();
        if (parmsMap.containsKey("ProvinceAndCity"))
        {
            regionInfoList = parseProvinceAndCity(parmsMap.get("ProvinceAndCity"));
        }

        if (regionInfoList == null || regionInfoList.size() == 0)
        {
            Intent intent = new Intent(context, BaseDataService.class);
            context.startService(intent);
        }

        return regionInfoList;
    }

    /**
     * 根据city_name获取city_code
     * @param context
     * @param city_name：eg 青岛市
     * @return
     */
    public static String getCityCode(Context context, String city_name)
    {
        // Fallback code returned when the context or name is null, when nothing is stored under
        // "ProvinceAndCity", or when no entry matches.
        String city_code = "320412";

        if (context == null || city_name == null) {
            return city_code;
        }

        Map<String, String> parmsMap = BaseDataInfoService.getInstance(context).getMap();
        if (parmsMap.containsKey("ProvinceAndCity")) {
            // Reparsed on every call; the cached regionInfoList is not consulted.
            List<ProvinceAndCity> proviceList = GsonUtils.fromJsonList(parmsMap.get("ProvinceAndCity"), ProvinceAndCity.class);

            L.d("===================Start=====================");
            // Entries are scanned in stored order with no type filter, and the first whose short
            // name is a substring of city_name wins; for example "青岛市" matches an entry whose
            // short name is "青岛".
            for (ProvinceAndCity provinceAndCity : proviceList) {
                L.d("City name=" + provinceAndCity.getShort_name());
                if (city_name.contains(provinceAndCity.getShort_name())) {
                    city_code = provinceAndCity.getCode();
                    break;
                }
            }
            L.d("===================End=====================");
        }

        return city_code;
    }

    /**
     * 解析省市区数据
     *
     * @param json
     * @return
     */
    private static List<RegionInfo> parseProvinceAndCity(String json)
    {
        List<ProvinceAndCity> proviceList = GsonUtils.fromJsonList(json, ProvinceAndCity.class);
        List<RegionInfo> regionInfoList = new ArrayList<>();

        List<ProvinceAndCity> provinceList = new ArrayList<>();
        List<ProvinceAndCity> cityList = new ArrayList<>();

        // A null or empty parse returns null rather than an empty list, which the getter's null
        // check relies on.
        if (proviceList != null && proviceList.size() != 0)
        {
            for (ProvinceAndCity provinceAndCity : proviceList)
            {
                // Type 35 entries go to the province list and type 36 entries to the city list;
                // any other type is dropped.
                if (provinceAndCity.getType() == 35)
                {
                    provinceList.add(provinceAndCity);
                } else if (provinceAndCity.getType() == 36)
                {
                    cityList.add(provinceAndCity);
                }
            }
            for (ProvinceAndCity province : provinceList)
            {
                // Provinces and cities are paired by the first two characters of their codes, so
                // every code needs at least two characters. A province whose code starts "12"
                // collects every city whose code also starts "12"; a city matching no province
                // appears nowhere.
                String provinceCode = province.getCode().substring(0, 2);
                for (ProvinceAndCity city : cityList)
                {
                    if (provinceCode.equals(city.getCode().substring(0, 2)))
                    {
                        // Output is flat, with one entry per matched city holding the province's
                        // full name, the city's short name and the city's id.
                        RegionInfo regionInfo = new RegionInfo();
                        regionInfo.setProvince(province.getName());
                        regionInfo.setCity(city.getShort_name());
                        regionInfo.setId(city.getId());
                        regionInfoList.add(regionInfo);
                    }
                }
            }
        } else
        {
            return null;
        }

        return regionInfoList;
    }

    /**
     * 获取银行列表
     *
     * @param context
     * @return
     */
    public static List<Bank> getBankList(Context context)
    {
        // Same caching sequence, for the "banklist" entry.
        if (bankList != null && bankList.size() > 0)
        {
            return bankList;
        }

        Map<String, String> parmsMap = BaseDataInfoService.getInstance(context).getMap();
        if (parmsMap.containsKey("banklist"))
        {
            bankList = parseBankList(parmsMap.get("banklist"));
        }

        if (bankList == null || bankList.size() == 0)
        {
            Intent intent = new Intent(context, BaseDataService.class);
            context.startService(intent);
        }

        return bankList;
    }

    /**
     * 解析银行数据
     *
     * @param json
     * @return
     */
    private static List<Bank> parseBankList(String json)
    {
        // Banks are kept exactly as the JSON lists them, with no sorting or filtering.
        List<Bank> bankList = GsonUtils.fromJsonList(json, Bank.class);
        return bankList;
    }

    /**
     * 省份/城市 选择列表
     *
     * @param context
     * @return
     */
    public static List<DriverRegion> getDriverRegion(Context context)
    {
        // Nothing is cached here: the stored JSON is reparsed on every call, and the service is
        // started each time the result is empty.
        List<DriverRegion> driverRegionList = new ArrayList<>();

        Map<String, String> parmsMap = BaseDataInfoService.getInstance(context).getMap();
        if (parmsMap.containsKey("ProvinceAndCity"))
        {
            driverRegionList = parseDriverRegion(parmsMap.get("ProvinceAndCity"));
        }

        if (driverRegionList == null || driverRegionList.size() == 0)
        {
            Intent intent = new Intent(context, BaseDataService.class);
            context.startService(intent);
        }

        return driverRegionList;
    }

    private static List<DriverRegion> parseDriverRegion(String json)
    {
        List<ProvinceAndCity> proviceList = GsonUtils.fromJsonList(json, ProvinceAndCity.class);
        List<DriverRegion> driverRegionList = new ArrayList<>();

        List<ProvinceAndCity> provinceList = new ArrayList<>();
        List<ProvinceAndCity> cityList = new ArrayList<>();

        // A null parse leaves both lists empty, so the method returns an empty list rather than
        // null.
        if (proviceList != null)
        {
            for (ProvinceAndCity provinceAndCity : proviceList)
            {
                if (provinceAndCity.getType() == 35)
                {
                    provinceList.add(provinceAndCity);
                } else if (provinceAndCity.getType() == 36)
                {
                    cityList.add(provinceAndCity);
                }
            }
        }

        if (provinceList != null)
        {
            for (ProvinceAndCity province : provinceList)
            {
                // Same two-character code prefix pairing as parseProvinceAndCity, but cities are
                // nested under their province.
                String provinceCode = province.getCode().substring(0, 2);
                DriverRegion driverRegion = new DriverRegion(province.getId(), province.getName(), province.getShort_name(),
                        province.getCode());
                List<DriverRegion.DriverCity> cities = new ArrayList<>();
                for (ProvinceAndCity city : cityList)
                {
                    if (provinceCode.equals(city.getCode().substring(0, 2)))
                    {
                        DriverRegion.DriverCity cit = new DriverRegion.DriverCity(city.getId(), city.getName(), city.getShort_name(), city.getCode());
                        cities.add(cit);
                    }
                }

                // Every province is kept, including one with no matching cities, which gets an
                // empty city list.
                driverRegion.setCitys(cities);
                driverRegionList.add(driverRegion);
            }
        }

        return driverRegionList;
    }

    public static CommentCfgRequest.CommentCfgs getCommentCfg(Context context)
    {
        // Same caching sequence, for the "commentcfg" entry.
        if (commentCfgs != null && commentCfgs.getV2S().size() > 0)
        {
            return commentCfgs;
        }

        Map<String, String> parmsMap = BaseDataInfoService.getInstance(context).getMap();
        if (parmsMap.containsKey("commentcfg"))
        {
            commentCfgs = parseCommentCfg(parmsMap.get("commentcfg"));
        }

        if (commentCfgs == null || commentCfgs.getV2S().size() == 0)
        {
            Intent intent = new Intent(context, BaseDataService.class);
            context.startService(intent);
        }

        return commentCfgs;
    }

    private static CommentCfgRequest.CommentCfgs parseCommentCfg(String json)
    {
        CommentCfgRequest.CommentCfgs commentCfgs = GsonUtils.fromJson(json, CommentCfgRequest.CommentCfgs.class);
        return commentCfgs;
    }

}
