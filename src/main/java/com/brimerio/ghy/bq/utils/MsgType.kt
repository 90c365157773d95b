package com.brimerio.ghy.bq.utils

/**
 * Message codes must stay distinct, because receivers tell messages apart by value alone.
 */
object MsgType {

    const val  USER_UPDATE= 950001;  // 用户信息变更

    const val  BILLING_POP_SHOW= 950002; //显示计费弹框

    const val  BILLING_POP_HIDE= 950003;  //隐藏计费弹框

    const val  FORGET_PSD_FINISH= 950004;  //关闭忘记密码界面

    const val  HOME_LIST_UPDATE= 950005;  //刷新主页列表数据

    const val  INVITATION_CODE_UPDATE= 950006;  //刷新邀请码

    const val FACE_VERIFY_LOGIN_RESULT = 950007; //人脸识别登录返回信息

}
