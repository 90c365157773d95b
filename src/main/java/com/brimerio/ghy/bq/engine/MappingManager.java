/*
 * Turns raw codes and numeric states from order and driver data into display values: fixed Chinese
 * labels, price text, or Android resource ids. Every method is static and keeps no state, so calls
 * need no order. Each lookup falls back to a default for any input it does not list. The one
 * exception is the two-argument price overload, which upper-cases its code without a null check.
 */
package com.brimerio.ghy.bq.engine;

import com.brimerio.ghy.bq.R;

public class MappingManager {
    /**
     * The code is matched case-insensitively by upper-casing it, and a null or unlisted code gets
     * the default label. Only the SYSTE_RECO_VHC branch reads isOffer, and only the other two
     * branches read price.
     */
    public static String getTransnameMate(String TransnameCode, double price, int isOffer) {
        if (TransnameCode == null) {
            return "抢";
        }
        if ("SYSTE_RECO_VHC".equals(TransnameCode.toUpperCase())) {
            // Any isOffer other than 0, including negative values, counts as already offered.
            if (isOffer == 0) {
                return "立即报价";
            } else {
                return "您已报价";
            }

        } else if ("ASK_VHC".equals(TransnameCode.toUpperCase())) {
            // The double is concatenated as Java prints it, so price 1200 gives ¥1200.0元 and 99.5
            // gives ¥99.5元.
            return "¥" + price + "元";
        } else if ("STOCK_VHC".equals(TransnameCode.toUpperCase())) {
            return "¥" + price + "元";
        }
        return "抢";
    }

    /**
     * Same mapping, but without the offer flag and without the ¥ prefix. TransnameCode must be
     * non-null because it is upper-cased before any comparison. For example, ASK_VHC with 88.0
     * gives 88.0元.
     */
    public static String getTransnameMate(String TransnameCode, double price) {
        if ("SYSTE_RECO_VHC".equals(TransnameCode.toUpperCase())) {
            return "竞价";
        } else if ("ASK_VHC".equals(TransnameCode.toUpperCase())) {
            return price + "元";
        } else if ("STOCK_VHC".equals(TransnameCode.toUpperCase())) {
            return price + "元";
        }
        return "竞价";
    }
    /**
     * Only 1 and 2 have their own labels; every other value, including 0 and negatives, maps to
     * the third label.
     */
    public static String getCargo(int status) {
        switch (status) {
            case 1:
                return "重货";
            case 2:
                return "重泡货";
            default:
                return "泡货";
        }
    }
    /**
     * Only 1 selects the first label, and all other values map to the second.
     */
    public static String getAddress(int status){
        switch (status) {
            case 1:
                return "提货地址";
            default:
                return "送达地址";
        }
    }
    /**
     * Returns a new three-element array on each call: index 0 is the detailed status string
     * resource, index 1 the short status string resource and index 2 the colour resource. For
     * example, state 5 yields order_wait_take_status, order_wait_take and orange_ff8a00. Some
     * states share a short label, as 20 and 22 both use order_array.
     */
    public static int[] getOrderState(int state){
        int[] int_array=new int[3];
        switch(state){
            case -1://系统取消
                int_array[0]= R.string.order_system_cancel;
                int_array[1]=R.string.order_cancel;
                int_array[2]=R.color.Grey;
                break;
            case -2://货主取消
                int_array[0]=R.string.order_gooder_cancel;
                int_array[1]=R.string.order_cancel;
                int_array[2]=R.color.Grey;
                break;
            case -3://异常取消
                int_array[0]=R.string.order_exception_cancel;
                int_array[1]=R.string.order_cancel;
                int_array[2]=R.color.Grey;
                break;
            case 0://草稿单
                int_array[0]=R.string.order_draft;
                int_array[1]=R.string.order_draft;
                int_array[2]=R.color.Grey;
                break;
            case 1://匹配中
                int_array[0]=R.string.order_matching_status;
                int_array[1]=R.string.order_matching;
                int_array[2]=R.color.blue_0AA5F8;
                break;
            case 5://待提货
                int_array[0]=R.string.order_wait_take_status;
                int_array[1]=R.string.order_wait_take;
                int_array[2]=R.color.orange_ff8a00;
                break;
            case 10://已提货
                int_array[0]=R.string.order_takeing_status;
                int_array[1]=R.string.order_takeing;
                int_array[2]=R.color.PaleGreen;
                break;
            case 15://在途中
                int_array[0]=R.string.order_onway_status;
                int_array[1]=R.string.order_onway;
                int_array[2]=R.color.PaleGreen;
                break;
            case 20://已到达
                int_array[0]=R.string.order_array_status;
                int_array[1]=R.string.order_array;
                int_array[2]=R.color.PaleGreen;
                break;
            case 22://到达完成
                int_array[0]=R.string.order_arri_complate;
                int_array[1]=R.string.order_array;
                int_array[2]=R.color.PaleGreen;
                break;
            case 30://回单确认
                int_array[0]=R.string.order_back_confirm_status;
                int_array[1]=R.string.order_back_confirm;
                int_array[2]=R.color.blue_3a97ef;
                break;
            case 26://回单拒绝
                int_array[0]=R.string.order_back_refuse_status;
                int_array[1]=R.string.order_back_refuse;
                int_array[2]=R.color.red_ff5c5c;
                break;
            case 25://回单上传
                int_array[0]=R.string.order_back_up_status;
                int_array[1]=R.string.order_back_up;
                int_array[2]=R.color.blue_3a97ef;
                break;
            // Any state not listed, such as 2 or 31, is shown with the cancel texts and Grey.
            default:
                int_array[0]=R.string.order_error_cancel;
                int_array[1]=R.string.order_cancel;
                int_array[2]=R.color.Grey;
                break;
        }
        return int_array;
    }
    /**
     * 司机状态
     */
    public static String getDriverStatus(int driverStatus) {
        // Values 0 to 3 return inside the switch; anything else falls through to the
        // unknown-status label after it.
        switch (driverStatus) {
            case 0:
                return "已停用";
            case 1:
                return "新注册";
            case 2:
                return "认证失败";
            case 3:
                return "已认证";
        }
        return "状态未知";
    }

}
