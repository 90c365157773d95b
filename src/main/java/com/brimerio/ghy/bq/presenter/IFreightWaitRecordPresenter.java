/*
 * Presenter contract for the unreceived-payment freight list: set up, load, release.
 */
package com.brimerio.ghy.bq.presenter;

/**
 * 未收到货款接口Presenter
 * 
 */
public interface IFreightWaitRecordPresenter {
	
	public void init();
	
	public void getFreightRecordInfo();
	
	public void onDestroy();
}
