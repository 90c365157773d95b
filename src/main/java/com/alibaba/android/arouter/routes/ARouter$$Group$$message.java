/*
 * Adds four activity routes of the message group to the route table given to loadInto; three
 * declare no extras and messageWaybillDetails declares one. That route's activity sits in a
 * waybillmanager package, so a route's group comes from its path string, not from the destination
 * class's package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.messagecenter.activity.DriverDispatchMessageActivity;
import com.brimerio.ghy.bq.messagecenter.activity.MessageCenterActivity;
import com.brimerio.ghy.bq.messagecenter.activity.MessageListActivity;
import com.brimerio.ghy.bq.waybillmanager.activity.MessageWaybillDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/driverDispatchMessage", RouteMeta.build(RouteType.ACTIVITY, DriverDispatchMessageActivity.class, "/message/driverdispatchmessage", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/messageCenter", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/message/messagecenter", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/messageList", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/message/messagelist", "message", null, -1, Integer.MIN_VALUE));
    // messageId is the only declared extra in this group, and it is typed with code 8.
    atlas.put("/message/messageWaybillDetails", RouteMeta.build(RouteType.ACTIVITY, MessageWaybillDetailsActivity.class, "/message/messagewaybilldetails", "message", new HashMap<String, Integer>() {{put("messageId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
