/*
 * Carries one user's account, vehicle and driver details as mutable fields with a getter and
 * setter for each. These include numeric ids for vehicle features, capacity limits as doubles, and
 * driver identity and contact text. Int and double fields default to 0 and unset String fields to
 * null, except drive_mobile, guid and level_name, which start as empty strings so their getters
 * return "" until a setter runs. Fields and accessors are interleaved, and some accessor names
 * differ from the field they touch.
 */
package com.brimerio.ghy.bq.entity;

public class UserInfo {

    private String name;
    /**
     * userId and vhcId are plain ints, so 0 cannot be told apart from an id that was never set.
     */
    private int userId;
    private int vhcId;
    private String mobile;

    /**
     * The vehicle feature fields hold ids, not the sizes or names themselves; any lookup from id
     * to value happens outside this class.
     */
    private int carTypeId; //车型
    private int boardTypeId; //车厢形式
    private int boardWidthId; //车宽度
    private int boardLengthId; //车长度
    private int carBoxHeightId; //高度
    private double maxVolume;//最大尺寸 长*宽*高
    private double maxWeight;//最大载重
    private String carPlate; //牌照号
    private String driver_name; //司机姓名
    private String driverAddr;//司机地址
    private String driverIdCardNo; //司机身份证号码

    /**
     * quote_able is an int rather than a boolean, and the class applies no meaning or range to it.
     */
    private int quote_able;

    /**
     * The car_plate accessors read and write the carPlate field, so search for these names when
     * tracing where the plate is set.
     */
    public String getCar_plate() {
        return carPlate;
    }

    public void setCar_plate(String car_plate) {
        this.carPlate = car_plate;
    }

    public String getMt_name() {
        return mt_name;
    }

    public void setMt_name(String mt_name) {
        this.mt_name = mt_name;
    }

    /**
     * mt_name is declared after its accessors, which is legal in Java because field position does
     * not affect access from methods.
     */
    private String mt_name;

    public int getQuote_able() {
        return quote_able;
    }

    public void setQuote_able(int quote_able) {
        this.quote_able = quote_able;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVhcId() {
        return vhcId;
    }

    public void setVhcId(int vhcId) {
        this.vhcId = vhcId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public int getBoardTypeId() {
        return boardTypeId;
    }

    public void setBoardTypeId(int boardTypeId) {
        this.boardTypeId = boardTypeId;
    }

    public int getBoardWidthId() {
        return boardWidthId;
    }

    public void setBoardWidthId(int boardWidthId) {
        this.boardWidthId = boardWidthId;
    }

    public int getBoardLengthId() {
        return boardLengthId;
    }

    public void setBoardLengthId(int boardLengthId) {
        this.boardLengthId = boardLengthId;
    }

    public int getCarBoxHeightId() {
        return carBoxHeightId;
    }

    public void setCarBoxHeightId(int carBoxHeightId) {
        this.carBoxHeightId = carBoxHeightId;
    }

    public double getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(double maxVolume) {
        this.maxVolume = maxVolume;
    }

    public double getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(double maxWeight) {
        this.maxWeight = maxWeight;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * driver_id is a String while userId and vhcId are ints, and driver_status is kept apart from
     * status; the class keeps no link between them.
     */
    private String driver_id;
    private int driver_status;
    private String drive_mobile = "";

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public int getDriver_status() {
        return driver_status;
    }

    public void setDriver_status(int driver_status) {
        this.driver_status = driver_status;
    }

    public String getDrive_mobile() {
        return drive_mobile;
    }

    public void setDrive_mobile(String drive_mobile) {
        this.drive_mobile = drive_mobile;
    }

    private String guid = "";
    private String level_name = "";

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

	public String getDriverAddr() {
		return driverAddr;
	}

	public void setDriverAddr(String driverAddr) {
		this.driverAddr = driverAddr;
	}

	public String getDriverIdCardNo() {
		return driverIdCardNo;
	}

	public void setDriverIdCardNo(String driverIdCardNo) {
		this.driverIdCardNo = driverIdCardNo;
	}

}
