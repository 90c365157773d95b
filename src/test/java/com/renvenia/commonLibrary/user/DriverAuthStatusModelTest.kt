package com.renvenia.commonLibrary.user

import com.renvenia.common.AuthenticationRequirement
import com.renvenia.common.AuthenticationStatus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class DriverAuthStatusModelTest {
    @Test
    fun driverWithPassedFaceCheckForBankCardIsAuthorized() {
        val model = DriverAuthStatusModel(
            ocrStatus = AuthenticationStatus.AUTHENTICATED,
            faceStatus = AuthenticationStatus.AUTHENTICATED,
            bankCardFace = AuthenticationRequirement.NEEDED
        )
        assertFalse(model.isUserNotAuthorized)
        assertNull(model.fetchAuthorizeAlert())
    }
}
