/*
 * Starts the user authentication flow and keeps its state in a process-wide singleton.
 * goToUserAuthentication stores the chosen type, completion callback and jump flag for the opened
 * screens, then picks the screen. Both information types open the information screen; the skip
 * type opens a registration screen chosen by the signed-in user's role and passes data on.
 * Activities collected in the shared list are finished together by closeAllActivity, which the
 * default success callback calls.
 */
package app.identification

import android.app.Activity
import android.content.Context
import android.util.Log
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.brimerio.ghy.bq.authentication.utils.UserAuthenticationType
import com.brimerio.ghy.bq.router.path.openBrokerRegisteredActivity
import com.brimerio.ghy.bq.router.path.openCarCaptainRegisteredActivity
import com.brimerio.ghy.bq.router.path.openDriverRegisteredActivity
import com.brimerio.ghy.bq.router.path.openMyAuthenticationInfoActivity

object UserAuthenticationNavigator {
    internal var mType: UserAuthenticationType = UserAuthenticationType.AuthenticationInfo
    internal var isShowJump = false
    var callback:AuthenticationCallback?=null
    internal val activitys= mutableListOf<Activity>()

    fun closeAllActivity(){
        for (activity in activitys) {
            activity.finish()
        }
    }
    /**
     * Every call overwrites the shared state, so a second flow started before the first ends
     * replaces the first one's callback.
     */
    fun goToUserAuthentication(
        context: Context,
        data: String? = null,
        mineType: UserAuthenticationType = UserAuthenticationType.AuthenticationInfo,
        authenticationCallback: AuthenticationCallback ?= null,
        mWaybillNumber: String? = null,
        isShowJump: Boolean = false,
        isOrderListIn:Boolean = false
    ){
        mType = mineType
        callback = authenticationCallback
        UserAuthenticationNavigator.isShowJump = isShowJump
        when (mineType) {
            UserAuthenticationType.AuthenticationInfo,UserAuthenticationType.AuthenticationInfoSee->{
                openMyAuthenticationInfoActivity(isOrderListIn)
            }
            UserAuthenticationType.SkipAuthenticationInfo -> {
                // Roles other than driver, captain and agent open nothing, and the None type opens
                // nothing either.
                when(SessionManager.userIdentifier){
                    UserIdentifier.DRIVER->{
                        openDriverRegisteredActivity(data)
                    }
                    UserIdentifier.CAPTAIN->{
                        Log.e("TAG=======>", "operationAction: \$ detailsLv.value")

                        openCarCaptainRegisteredActivity(data)
                    }
                    UserIdentifier.AGENT->{
                        openBrokerRegisteredActivity(data)
                    }else->{

                }
                }
            }
            UserAuthenticationType.None -> {}
        }

    }
}
