/*
 * Builds a WalletService.listModifySlaveRecords call with user_id, then index and loadSize, each
 * passed as a primitive long and boxed into the map.
 */
package com.brimerio.ghy.bq.common.http.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 加油卡绑定变更记录
 */

public class OilRecordRequest extends Request {



    @Override
    public String getMethodIdentifier() {
        return "WalletService.listModifySlaveRecords";
    }

    public OilRecordRequest(@NonNull long user_id, @Nullable long index, @Nullable long loadSize){
        put("user_id",user_id);
        // Unlike OilCardChangeRequest, this also sends index and passes loadSize as a long.
        put("index",index);
        put("loadSize",loadSize);

    }
}
