/*
 * Registers the eight activity routes of the "common" group in the router's path table. The router
 * hands loadInto its shared map, and each put binds a path key to a RouteMeta. That RouteMeta
 * carries the activity class, a lower-cased copy of the path, the group name, a map from parameter
 * name to integer type code, priority -1, and an extra value of -2147483648, which is
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.agreement.activity.AgreementActivity;
import com.brimerio.ghy.bq.base.WebViewActivity;
import com.brimerio.ghy.bq.base.WordActivity;
import com.brimerio.ghy.bq.feedback.activity.ComplaintActivity;
import com.brimerio.ghy.bq.feedback.activity.EvaluateActivity;
import com.brimerio.ghy.bq.gallery.activity.GalleryActivity;
import com.brimerio.ghy.bq.search.activity.SearchActivity;
import com.brimerio.ghy.bq.waybillmanager.activity.PDFViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capital W while the stored path is "/common/webview", so only the key's
    // exact spelling finds this entry in the map.
    atlas.put("/common/WebView", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/common/webview", "common", new HashMap<String, Integer>() {{put("showUrl", 8); put("title", 8); }}, -1, -2147483648));
    atlas.put("/common/agreement", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/common/agreement", "common", new HashMap<String, Integer>() {{put("code", 8); put("showUrl", 8); put("title", 8); }}, -1, -2147483648));
    // A null map declares no named parameters for this route.
    atlas.put("/common/complaint", RouteMeta.build(RouteType.ACTIVITY, ComplaintActivity.class, "/common/complaint", "common", null, -1, -2147483648));
    atlas.put("/common/evaluate", RouteMeta.build(RouteType.ACTIVITY, EvaluateActivity.class, "/common/evaluate", "common", null, -1, -2147483648));
    // "index" carries code 3 while "items" carries 8, so the two parameters of this route are
    // declared as different kinds.
    atlas.put("/common/gallery", RouteMeta.build(RouteType.ACTIVITY, GalleryActivity.class, "/common/gallery", "common", new HashMap<String, Integer>() {{put("index", 3); put("items", 8); }}, -1, -2147483648));
    atlas.put("/common/pdfView", RouteMeta.build(RouteType.ACTIVITY, PDFViewActivity.class, "/common/pdfview", "common", new HashMap<String, Integer>() {{put("isRefresh", 0); put("title", 8); put("showPdf", 8); }}, -1, -2147483648));
    atlas.put("/common/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/common/search", "common", new HashMap<String, Integer>() {{put("pageKey", 8); put("status", 3); }}, -1, -2147483648));
    atlas.put("/common/word", RouteMeta.build(RouteType.ACTIVITY, WordActivity.class, "/common/word", "common", new HashMap<String, Integer>() {{put("showUrl", 8); put("title", 8); put("fileType", 3); }}, -1, -2147483648));
  }
}
