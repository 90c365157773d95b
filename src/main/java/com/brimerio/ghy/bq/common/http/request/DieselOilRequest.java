package com.brimerio.ghy.bq.common.http.request;

import com.brimerio.ghy.bq.entity.OilItem;

import java.util.List;

/**
 * @description:
 参数名	名称	类型
 page	页码	N	int
 rows	行数	N	int
 name	名称	N	String
 keyWords	关键字	N	String
 lon	经度	N	String
 lat	纬度	N	String
 citycode	代码	N	String


 附加说明：

 1.	参数和返回值说明参照接口标准；
 2.	滚动刷新"page"可以不传参数，由后台 自动默认； 3.	加入附加参数流：

 暂时无要求
 */

public class DieselOilRequest extends Request{
    @Override
    public String getMethodIdentifier() {
        return "appService.queryDieselOil";
    }

    /**
     * code is sent under the key name. No rows or citycode are sent, and the server supplies page
     * defaults.
     */
    public DieselOilRequest(int page,String code
            ,String keyWords,String lat ,String lon) {
        put("lon",lon);
        put("keyWords",keyWords);
        put("lat",lat);
        put("page",page);
        put("name",code);
    }

    /**
     * Left empty, so no optional parameters are added.
     */
    @Override
    public void setOptionalParams() {

    }


    /**
     * Holds the response: one page of oil items together with total and the page number. It is an
     * inner, non-static class, so creating it needs an enclosing request instance.
     */
    public class DieselOilDetail{
        private List<OilItem> list;

        private int total;

        private int page;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<OilItem> getList() {
            return list;
        }

        public void setList(List<OilItem> list) {
            this.list = list;
        }
    }

}
