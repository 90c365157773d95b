/*
 * Registers the bidding group's two activity routes in the table the router passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.advance.activity.AdvancePaymentRecordActivity;
import com.brimerio.ghy.bq.ordersmanager.activity.DriverBiddingOrdersActivity;

import java.util.Map;

public class ARouter$$Group$$bidding implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key keeps its camel case while the stored path and group are lowercased. A
        // lookup must use the key exactly, since Map keys compare case-sensitively.
        atlas.put("/bidding/advancePaymentRecord", RouteMeta.build(RouteType.ACTIVITY, AdvancePaymentRecordActivity.class, "/bidding/advancepaymentrecord", "bidding", null, -1, Integer.MIN_VALUE));
        atlas.put("/bidding/driverBiddingOrders", RouteMeta.build(RouteType.ACTIVITY, DriverBiddingOrdersActivity.class, "/bidding/driverbiddingorders", "bidding", null, -1, Integer.MIN_VALUE));
    }
}
