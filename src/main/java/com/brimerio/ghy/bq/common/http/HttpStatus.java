/*
 * Result codes and message texts for server replies: OK and the two token codes sit at the top
 * level, and each nested interface holds the codes for one operation, such as login, answering an
 * order or changing a password. The same numbers recur across groups. For example, 1001 is a wrong
 * SMS code in ResetPassword but a missing order in CancelOrderPrice, so a code only has a meaning
 * together with the operation that returned it. All fields are compile-time constants, so code
 * that uses them has the values compiled in and must be rebuilt if one changes.
 */
package com.brimerio.ghy.bq.common.http;

/**
 * @ClassName: HttpStatus
 * @Description: 网信息返回约定的常量类
 *
 */
public interface HttpStatus {
	/*
	 * 成功返回code
	 */
	public static final int OK = 200;

	/*
	 * 过期Token通用callbackstatus
	 */
	public static final int EXPIRED_TOKEN_CODE = 9004;
	/**
	 * Text that goes with EXPIRED_TOKEN_CODE; the code and the text are separate constants, so
	 * changing one does not change the other.
	 */
	public static final String EXPIRED_TOKEN = "EXPIRED TOKEN";
	/*
	 * 错误Token通用callbackstatus
	 */
	public static final int ERROR_TOKEN_CODE = 9003;
	/**
	 * Text that goes with ERROR_TOKEN_CODE, kept next to the 9003 code in the same way as the
	 * expired-token pair.
	 */
	public static final String ERROR_TOKEN = "ERROR TOKEN";

	/*
	 * 验证码返验证码返回
	 */
	public interface SmsCode {
		/*
		 * 短信验证码发送失败
		 */
		public static final int SEND_FAILURE = 1000;
		/*
		 * 短信验证码验证失败
		 */
		public static final int CHECK_ERROR = 1001;
		/*
		 * 用户手机号未被注册
		 */
		public static final int PHONE_REGISTERED_NOT = 1002;
		/*
		 * 用户手机号已被注册
		 */
		public static final int PHONE_REGISTERED = 1003;
		/*
		 * 用户手机号已被注册自由职业者
		 */
		public static final int PHONE_REGISTERED2 = 1004;
		/*
		 * 请求短信验证码超时
		 */
		public static final int SEND_TIME_OUT = 444;

	}
	/**
	 * 更换密码返回
	 *
	 */
	public interface UpdatePassword {
		/*
		 * 原密码错误
		 */
		public static final int OLD_PASSWORD_ERROR = 1001;

	}

	/**
	 * 重置密码返回
	 *
	 */
	public interface ResetPassword {
		/*
		 * 短信验证码错误
		 */
		public static final int SMS_ERROR = 1001;
		/*
		 * 用户手机号对应着多辆车
		 */
		public static final int CAR_NOT_EXIT = 1003;
	}

	/**
	 * 注册车辆返回
	 *
	 */
	public interface RegistCar {
		/*
		 * 短信验证码错误
		 */
		public static final int CHECK_SMS_WRONG = 1001;
		/*
		 * 用户手机号已经有车辆
		 */
		public static final int CAR_EXIT = 1005;
	}

	/**
	 * 登录返回
	 *
	 */
	public interface Login {
		/*
		 * 该手机号码不存在，请检测您的手机号是否已经输入正确或该手机号未注册
		 */
		public static final int MOBILE_MISS = 1005;
		/*
		 * 密码输入错误，并显示错误次数
		 */
		public static final int PASSWORD_ERROR = 1006;
		/*
		 * 该手机号码已锁定，请管理员处理
		 */
		public static final int MOBILE_LOCK = 1007;
	}

	/**
	 * It is declared without public, but a member type of an interface is implicitly public and
	 * static, so it is as visible as the other groups.
	 */
	interface UpAccaount {
		// 用户在UAS中不存在
		public final static int NOT_FIND = 1004;
	}

	/**
	 * 货源车主应答订单返回码定义
	 */
	public interface Order {
		// 用户在UAS中不存在
		public final static int NOT_FIND = 1001;
		/**
		 *  用户不存在
		 */
		public final static int NOT_USER = 1001;
		/**
		 *  订单不存在
		 */
		public final static int NO_FIND = 1002;
		/**
		 *  重复拒单
		 */
		public final static int REFUSE_ALREADY = 1003;
		/**
		 *  应答超时
		 */
		public final static int TIME_OUT = 1004;
		
		/**
		 *  订单取消异常
		 */
		public final static int ORDER_CANCEL = 1005;
		/**
		 *  订单不是已发布状态
		 */
		public final static int ORDER_NOT_ON = 1006;
        /**
         *  这条货源信息刚被抢，要不挑新的来？
         */
        public final static int GET_MISS = 1007;
        
        /**
         *  这条货源信息已经刚被其他司机抢单，要不挑新的来？
         */
        public final static int GET_MISS_OTHER = 1009;
	}

	/**
	 * 司机取消应答但保留接单权返回码定义
	 *
	 */
	public interface CancelOrderPrice {
		/*
		 * 该订单不存在
		 */
		public static final int NOT_FIND = 1001;
		/*
		 * 该订单未被该用户接受
		 */
		public static final int NOT_MINE = 1002;
		/*
		 * 同一订单只能放弃一次
		 */
		public static final int LIMIT_ONCE = 1003;

	}

	/**
	 * 司机取消应答且不保留接单权返回码定义
	 *
	 */
	public interface RefuseOrderPrice {
		/*
		 * 该订单不存在
		 */
		public static final int NOT_FIND = 1001;
		/*
		 * 已拒绝过一次
		 */
		public static final int REFUSE_ONCE_ALREADY = 1002;
		/*
		 * 重复拒单
		 */
		public static final int REFUSE_ALREADY = 1003;

	}
    /**
     * 新接口绑定返回码
     *
     */
    public interface DriverCarCard {
        /*
         * 短信验证码错误
         */
        public static final int CHECK_SMS_WRONG = 1001;
        
        /*
         * 用户不存在
         */
        public static final int NoT_USER = 500;
    }   

}
