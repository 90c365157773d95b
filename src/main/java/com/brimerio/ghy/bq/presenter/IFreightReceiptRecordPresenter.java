/*
 * Presenter contract for the received-payment freight list: set up, load, release.
 */
package com.brimerio.ghy.bq.presenter;

/**
 * 已收到货款接口Presenter
 * 
 */
public interface IFreightReceiptRecordPresenter {
	
	public void init();
	
	public void getFreightRecordInfo();
	
	public void onDestroy();
}
