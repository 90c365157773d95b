/*
 * Turns a successful face-authentication result into a move to the account-retrieval screen,
 * passing the name and ID card number given at construction as a Gson-serialized RetrieveEntity;
 * failure or cancellation opens nothing.
 */
package com.brimerio.ghy.bq.login.activity

import com.google.gson.Gson
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.entity.RetrieveEntity
import com.brimerio.ghy.bq.router.path.openRealNameAuthenticationAccountRetrieveActivity

import faceauth.AuthCallback

class RealNameRetrieveCallback(
    private val name: String,
    private val card: String,
) : AuthCallback {
    override fun success(faceCallback: FaceCallback) {
                openRealNameAuthenticationAccountRetrieveActivity(
                    jsonData = Gson().toJson(RetrieveEntity().apply {
                        this.retrieveName = name
                        this.retrieveIdCardNumber = card

                    })
                )
    }

    override fun failAndCancel(error: String) {
    }
}
