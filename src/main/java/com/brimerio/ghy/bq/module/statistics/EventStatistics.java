/*
 * Holds string constants for custom event statistics in three groups: event ids, a display label
 * for each id, and parameter keys.
 */
package com.brimerio.ghy.bq.module.statistics;

/**
 * Desc  自定义事件统计
 */

public class EventStatistics {
    /* id */
    public interface EventId {
        /**
         * Each id has a label under the same field name in EventLabel, so adding an event means
         * adding a constant in both places.
         */
        String REGIST = "EVENT_REGIST_BASICINFO";                     //注册
        String REGIST_CERTINFO = "EVENT_REGIST_CERTINFO";             //证件基本信息维护
        String REGIST_VHCBASIC = "EVENT_REGIST_VHCBASIC";            //车辆基本信息维护
        String EDIT_OILCARD= "EVENT_EDIT_OILCARD";                    //油卡编辑
        String FIND_CARGO= "EVENT_FIND_CARGO";                      //查看找货列表
        String PREVIEW_MYORDER= "EVENT_PREVIEW_MYORDER";             //查看我的运单
        String PREVIEW_VHCAGENT= "EVENT_PREVIEW_VHCAGENT";          //车网贷查看
        String PREVIEW_ORDERDETAIL = "EVENT_PREVIEW_ORDERDETAIL";      //运单详情预览
        String VHC_LINE = "EVENT_ADD_VHCLINE";                      //添加车辆常跑线路
    }

    /* label */
    public interface EventLabel {
        /**
         * Labels are readable Chinese text, while the ids are uppercase strings starting with
         * EVENT_.
         */
        String REGIST = "基本信息注册";                    //注册
        String REGIST_CERTINFO = "车辆证件信息维护";         //证件基本信息维护
        String REGIST_VHCBASIC = "车辆基本信息维护";         //车辆基本信息维护
        String EDIT_OILCARD = "油卡维护";                   //油卡编辑
        String FIND_CARGO = "查看找货列表";                  //查看找货列表
        String PREVIEW_MYORDER = "查看我的运单";             //查看我的运单
        String PREVIEW_VHCAGENT = "车网贷查看";             //车网贷查看
        String PREVIEW_ORDERDETAIL = "运单详情预览";       //运单详情预览
        String VHC_LINE = "常跑线路";                     //添加车辆常跑线路

    }

    /**
     * Keys for extra values sent with an event; both belong to registration, as their comments
     * say.
     */
    public interface EventParam {
        String REGIST_MOBILE = "MOBILE";                    //注册-->手机号码
        String REGIST_PLATE = "PLATE";                     //注册-->车牌号
    }
}
