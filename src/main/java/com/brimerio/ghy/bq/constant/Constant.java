/*
 * Gathers app-wide constants as static fields and nested interfaces, whose members are implicitly
 * public static final. They cover storage paths, intent and request parameter keys, order status
 * codes, order and goods type codes, and channel names. They also cover registration and
 * account-upload field names, base-data keys, broadcast actions and push message types. The class
 * holds no behavior, and the two storage paths are the only values that call a method when the
 * class loads.
 */
package com.brimerio.ghy.bq.constant;

import android.os.Environment;

public class Constant {
    public static final int INTERNET_PRODUCT_ID = 1;

    public static final String PACKAGE_NAME = "com.brimerio.ghy.bq";
    /**
     * Resolved once when the class loads, by appending /wl01car to the external storage path.
     * SOUND_PATH uses getAbsolutePath and adds /sound beneath the same folder.
     */
    public static final String CAMERA_PATH = Environment.getExternalStorageDirectory().getPath() + "/wl01car";

    public static final String SOUND_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wl01car/sound";

    public static final String BASE_IMAGE_CACHE = "cache/images/";

    //拨打客服电话
     public static final String SERVICE_PHONE = "0000-00000000";

    /**
     * Digit characters indexed by their own value, so numberchars[7] is '7'. The field is public
     * and non-final, so both the array and its contents can be changed at runtime.
     */
    public static char[] numberchars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

    /**
     * 10 * 1000 evaluates to the int 10000 at compile time.
     */
    public static final int CLICK_TIME_SPAN = 10*1000;

    public static final String IS_SHOW_BACK = "is_show_back";

    public static final String SAVE_TYPE_REGIGST = "regist";

    public static final String SAVE_TYPE_REGIGST_DRIVER = "regist_driver";

    public static final String SAVE_TYPE_REGIGST_SUBMIT = "regist_submit";

    public static final String SAVE_TYPE_UPACCOUNT_SUBMIT = "upaccount_submit";

    public static final String TRANSPORT_ORDER_IDS = "TRANSPORT_ORDER_IDS";

    public static final String TRANSPOTR_SLAVE_IDS = "TRANSPOTR_SLAVE_IDS";

    public static final String MOBILE_OIL_ORDER_IDS = "MOBILE_OIL_ORDER_IDS";

    public static final String MOBILE_OIL_SLAVE_IDS = "MOBILE_OIL_SLAVE_IDS";

    public static final String MODIFYACCOUNT_ORD_IDS = "MODIFYACCOUNT_ORD_IDS";

    public static final String MODIFYACCOUNT_EBANK_ID = "MODIFYACCOUNT_EBANK_ID";

    // 油卡交易详情的入参
    public static final String OIL_RECORD_DETIAL_ID = "OIL_RECORD_DETIAL_ID";

    /**
     * The five ORDER_TYPE codes run from 0 through 4 without gaps.
     */
    public static final int ORDER_TYPE_BACK = 0;//回单

    public static final int ORDER_TYPE_START = 1;//起至

    public static final int ORDER_TYPE_END = 2;//终至

    public static final int ORDER_TYPE_START_BACK = 3;//异常－起至颁发

    public static final int ORDER_TYPE_END_BACK = 4;//异常－终点至货单回寄

    /**
     * STATUS and ORDERSTATUS share the value "status", so either name reads or writes the same
     * entry. MOBILE, PASSWORD, SMSCODE and CARNO have the same values as the matching SUBMIT_ keys
     * in RegigstInfo.
     */
    public interface Parameter {
        String ORDERID = "orderid";

        String GOOSTYPE = "goostype";

        String FROM_SHARE = "from_share";

        String IS_OPT_PRICE = "is_opt_price";//点击竞价价格

        String MOBILE = "mobile";

        String PASSWORD = "password";

        String SMSCODE = "smsCode";

        String CARNO = "carNo";

        String COMEFROM = "comefrom";

        String BANKINPUT = "bankinput";

        String USERID = "userId";

        String DRIVERID = "driverId";

        String DRIVEROBJECT = "driverobject";

        String ORDERFROM = "orderfrom";

        String RUNORDER = "runorder";

        String ORDERTYPE = "orderType";

        String NEWPASSWORD = "newPassword";

        String SHIPPER_ID = "shipper_id";

        String ORDEROBJECT = "order";

        String STATUS = "status";

        String ORDERSTATUS = "status";

        // 自动登录
        String AUTOLOGIN = "autologin";

        String SEARCH_KEY = "search_key";

        String ETC_ID = "etc_id";

        String ORDER_NOTICE = "order_notice";

        String ORDER_REMARK = "order_remark";

        String ORDER_UNUSUAL_ID = "order_unusual_id";

        String ORDER_NO = "order_no";
    }

    /**
     * The values are not ascending in declaration order: ORDER_WAIT_TAKE (5) is declared after
     * ORDER_TAKEING (10). The four termination codes are the only negative values, running from -1
     * to -4.
     */
    public interface OrderState {
        /** 草稿订单/未发布 */
        int ORDER_DRAFT = 0;
        /** 匹配中 */
        int ORDER_MATCHING = 1;
        /** 抢单中 */
        int ORDER_TAKEING = 10;
        /**
         * 等待提货
         */
        int ORDER_WAIT_TAKE = 5;
        /** 运输中 */
        int ORDER_ONWAY = 15;
        /**
         * 离达 - 订单 车主点击到达
         */
        int ORDER_ARRAY = 20;
        /**
         * 离达  - 确认 调度操作
         */
        int ORDER_ARRI_COMPLATE = 22;
        /** 回单上传 */
        int ORDER_BACK_UP = 25;
        /** 回单拒收 */
        int ORDER_BACK_REFUSE = 26;
        /** 回单确认 */
        int ORDER_BACK_CONFIRM = 30;
        /** 系统终止 */
        int ORDER_SYSTEM_CANCEL = -1;
        /** 货主终止 */
        int ORDER_GOODER_CANCEL = -2;
        /** 异常终止 */
        int ORDER_EXCEPTION_CANCEL = -3;
        /** 发货人取消 */
        int ORDER_SHIPPER_CANCEL = -4;



    }

    /**
     * Lowercase channel identifier strings, one for each distribution channel name.
     */
    public interface ChannelType {
        String BAIDU = "baidu";

        String MOBILE360 = "mobile360";

        String WANDOUJIA = "wandoujia";

        String QQ = "qq";

        String HUAWEI = "huawei";

        String MEIZU = "meizu";

        String YIZHAN56 = "yizhan56";

        String MOBILEMI = "mobilemi";
    }

    /**
     * Two pricing mode codes, 1 and 2; no mode uses 0.
     */
    public interface OrderModel {
        // 普通运单模式
        public static final int COMPETE_PRICE = 1;

        public static final int ONCE_PRICE = 2;


    }

    /**
     * Three goods type codes, numbered 1 through 3.
     */
    public interface GoodType {
        public static final int TYPE_HEAVY = 1;

        public static final int ONCE_HBULKY = 2;

        public static final int ONCE_BULKY = 3;

    }


    /**
     * Each constant maps a registration field to its camelCase key string. SUBMIT_MOBILE,
     * SUBMIT_PASSWORD, SUBMIT_SMSCODE and SUBMIT_CARNO have the same values as their Parameter
     * counterparts.
     */
    public interface RegigstInfo {

        String SUBMIT_DRIVERIMGID = "driverImgId";

        String SUBMIT_DRIVERIDCARD_RE = "driverIdcardRe";

        String SUBMIT_DRIVERIDCARD_FT = "driverIdcardFt";

        String SUBMIT_ROADTRANSPORTIMGID = "roadTransportImgId";

        String SUBMIT_INSURANCEIMGID = "insuranceImgId";

        String SUBMIT_QUALIFICATIONIMGID = "qualificationImgId";

        String SUBMIT_DRIVINGLICENSEIMGID = "drivingLicenseImgId";//行驶证

        String SUBMIT_HEADIMGID = "headImgId";

        String SUBMIT_MOBILE = "mobile";

        String SUBMIT_SMSCODE = "smsCode";

        String SUBMIT_PASSWORD = "password";

        String SUBMIT_SIGNATURE = "signature";

        String SUBMIT_CARNO = "carNo";

        String SUBMIT_CARTYPE = "carType";

        String SUBMIT_CAROTHER_PLATE = "hangLicencePlate";

        String SUBMIT_CARBOXHEIGHT = "carBoxHeight";

        String SUBMIT_CARBOARDWIDTH = "carBoardWidth";

        String SUBMIT_CARBOARDLENTH = "carBoardLenth";

        String SUBMIT_CARBOARDTYPE = "carBoardType";

        String SUBMIT_MAXLOADVOLUME = "maxLoadVolume";

        String SUBMIT_MAXLOADWEIGHT = "maxLoadWeight";

        String DRIVING_PERMIT_SIDELINE = "drivingPermitSidelineId";

        String SUBMIT_GUAKAOXIEYI = "serviceId";

        String SUBMIT_GUAKAOSHENGMING = "affiliatedId";

        String SUBMIT_DRIVING_LICENSE_SIDELINE = "drivingLicenseSidelineId";
    }

    /**
     * UP_USERID has the same value as Parameter.USERID. UP_INSURANCEIMGID and
     * UP_ROADTRANSPORTIMGID equal their RegigstInfo counterparts.
     */
    public interface UpAccountInfo {

        String UP_USERID = "userId";

        String UP_CARBOARDIMG = "carBoardImg";

        String UP_MANCARIMG = "mancarImgId";

        String UP_IDCARDIMG = "idcardImg";

        String UP_INSURANCEIMGID = "insuranceImgId";

        String UP_ROADTRANSPORTIMGID = "roadTransportImgId";

        String UP_CARTAXIMG = "carTaxImg";


    }

    /**
     * The vehicle keys are uppercase while the others use mixed or lower case, so each lookup must
     * match its value exactly.
     */
    public interface BaseInfo {
        String VHC_BOARD = "VHC_BOARD"; // 车辆类型

        String VHC_CATEGORY = "VHC_CATEGORY"; // 结构类型

        String VHC_LENGTH = "VHC_LENGTH"; // 长度

        String VHC_WIDTH = "VHC_WIDTH"; // 宽度

        String VHC_HEIGHT = "VHC_HEIGHT"; // 高度

        String COMMENTCFG = "commentcfg"; // 评论标签配置

        String PROVINCEANDCITY = "ProvinceAndCity"; // 省，市,区

        String BANKLIST = "banklist"; // 银行

        String REGCARTYPE = "regcartype";
    }

    /**
     * Three consecutive show-type codes, from 0 to 2.
     */
    public interface RegistSubmitShowType {

        int SHOW_REGIST = 0;

        int SHOW_UP_ACCOUNT = 1;

        int SHOW_PROGRESS = 2;
    }

    // 广播的action
    public interface BroadcastAction {
        /**
         * Each action string starts with the PACKAGE_NAME value followed by a dot.
         */
        String REFRESH_PUSH_ORDER = "com.brimerio.ghy.bq.refresh_push_order";

        String REFRESHDRIVERCITY = "com.brimerio.ghy.bq.refreshdrivercity";

        String REFRESH_TRAN_PUSH = "com.brimerio.ghy.bq.refresh_tran_push";
    }

    /**
     * Every push type except EXCEPTIONAL_LOGIN starts with "j_", and no two constants share a
     * value.
     */
    public interface PushType {
        /** 自定义推送 */
        String CUSTOM_MARKETING = "j_custom";

        /** 异常登陆 */
        String EXCEPTIONAL_LOGIN = "exceptional_login";

        /** 订单通知 */
        String ORDER_NO_BANK = "j_order_deal_account";

        String ORDER_SEND = "j_order_send";

        /** 赠送红包 */
        String REDPACKET_PAID = "j_order_red_packet";

        /** 订单达成 */
        String ORDER_DEAL = "j_order_deal";

        /** 订单支付 */
        String ORDER_PAID = "j_order_paid";

        String REDPACKET_SEND = "j_redpacket_send";

        String REDPACKET_GET = "j_redpacket_deal";

        /** 订单异常新状态 */
        String ORDER_ABN_NEW = "j_order_abn_new";

        /** 订单异常终止 */
        String ORDER_ABN = "j_order_abn";

        /** 异常变更申请 */
        String ORDER_ABN_CHANGE = "j_order_abn_change";

        /** 异常状态通知 */
        String ORDER_ABN_INTER = "j_order_abn_inter";

        /** 确认异常变更申请 */
        String ORDER_CHG_CFM = "j_order_chg_cfm";

        /** 拒绝异常变更申请 */
        String ORDER_CHG_RJCT = "j_order_chg_rjct";

        /** 确认起至达 */
        String ORDER_RCP_CFM = "j_order_rcp_cfm";

        /** 拒绝确认起至达 */
        String ORDER_RCP_RJCT = "j_order_rcp_rjct";
    }
}
