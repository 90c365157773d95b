/*
 * Builds orderService.upLoadOrderRunPic; one constructor sends the order id with runPicIds, the
 * other sends the id alone, and setOptionalParams adds nothing.
 */
package com.brimerio.ghy.bq.common.http.request;

//上传图片
public class OrderTranPhotoRequest extends Request{
    @Override
    public void setOptionalParams() {

    }

    @Override
    public String getMethodIdentifier() {
        return "orderService.upLoadOrderRunPic";
    }

    public OrderTranPhotoRequest(String id,String runPicIds){
        put("id",id);
        put("runPicIds",runPicIds);
    }
    public OrderTranPhotoRequest(String id){
        put("id",id);
    }
}
