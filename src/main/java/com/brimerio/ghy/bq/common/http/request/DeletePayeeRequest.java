/*
 * Builds a UserService.freeze call whose only parameter is an integer id under the key "id".
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 删除收款人
 */

public class DeletePayeeRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "UserService.freeze";
    }

    public DeletePayeeRequest(int id) {
        put("id", id);
    }
}
