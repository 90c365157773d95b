/*
 * Fills the route table with eight activity routes of the oil group, seven of which declare typed
 * extras. Destinations come from two packages, oilcardlist and oilcardmanagement, but all share
 * the single group name oil.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.oilcardlist.activity.NewOilStationDetailsActivity;
import com.brimerio.ghy.bq.oilcardlist.activity.OilCardListManagementActivity;
import com.brimerio.ghy.bq.oilcardmanagement.activity.OilCardConsumptionDetailsActivity;
import com.brimerio.ghy.bq.oilcardmanagement.activity.OilCardIncomeAndExpensesActivity;
import com.brimerio.ghy.bq.oilcardmanagement.activity.OilCardIncomeDetailsActivity;
import com.brimerio.ghy.bq.oilcardmanagement.activity.OilCardLossActivity;
import com.brimerio.ghy.bq.oilcardmanagement.activity.OilCardManagementActivity;
import com.brimerio.ghy.bq.oilcardmanagement.activity.OilCardTransferAccountsDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$oil implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Unlike the other keys in this group, this key starts with an uppercase "OilCard", while its
    // stored path is lowercase like the rest; navigation must use the key exactly as spelled here.
    atlas.put("/oil/OilCardTransferAccountsDetails", RouteMeta.build(RouteType.ACTIVITY, OilCardTransferAccountsDetailsActivity.class, "/oil/oilcardtransferaccountsdetails", "oil", new HashMap<String, Integer>() {{put("identifyNumber", 8); put("incomeExpenditureType", 8); }}, -1, Integer.MIN_VALUE));
    // energyType has code 3 here and on oilCardListManagement but code 8 on
    // oilCardIncomeAndExpenses, so the same extra name needs a differently typed value depending
    // on the target route.
    atlas.put("/oil/newOilStationDetails", RouteMeta.build(RouteType.ACTIVITY, NewOilStationDetailsActivity.class, "/oil/newoilstationdetails", "oil", new HashMap<String, Integer>() {{put("energyType", 3); put("oilNumberId", 3); put("supplierType", 3); put("stationId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/oil/oilCardConsumptionDetails", RouteMeta.build(RouteType.ACTIVITY, OilCardConsumptionDetailsActivity.class, "/oil/oilcardconsumptiondetails", "oil", new HashMap<String, Integer>() {{put("cardTradeStationId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/oil/oilCardIncomeAndExpenses", RouteMeta.build(RouteType.ACTIVITY, OilCardIncomeAndExpensesActivity.class, "/oil/oilcardincomeandexpenses", "oil", new HashMap<String, Integer>() {{put("energyType", 8); put("cardType", 8); put("cardNumber", 8); }}, -1, Integer.MIN_VALUE));
    // identifyNumber and cardNumber are also declared on other routes in this group, each time
    // with code 8, so those values can be passed between the screens unchanged.
    atlas.put("/oil/oilCardIncomeDetails", RouteMeta.build(RouteType.ACTIVITY, OilCardIncomeDetailsActivity.class, "/oil/oilcardincomedetails", "oil", new HashMap<String, Integer>() {{put("identifyNumber", 8); put("waybillSettlementType", 8); put("transportNumber", 8); put("cardNumber", 8); }}, -1, Integer.MIN_VALUE));
    // Two extras here carry code 0 and one carries code 3, so the launching code must supply each
    // one with the type this map declares.
    atlas.put("/oil/oilCardListManagement", RouteMeta.build(RouteType.ACTIVITY, OilCardListManagementActivity.class, "/oil/oilcardlistmanagement", "oil", new HashMap<String, Integer>() {{put("energyType", 3); put("isPromotion", 0); put("isUserCard", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/oil/oilCardLoss", RouteMeta.build(RouteType.ACTIVITY, OilCardLossActivity.class, "/oil/oilcardloss", "oil", new HashMap<String, Integer>() {{put("cardId", 8); }}, -1, Integer.MIN_VALUE));
    // With a null map, this route has no declared extras to type.
    atlas.put("/oil/oilCardManagement", RouteMeta.build(RouteType.ACTIVITY, OilCardManagementActivity.class, "/oil/oilcardmanagement", "oil", null, -1, Integer.MIN_VALUE));
  }
}
