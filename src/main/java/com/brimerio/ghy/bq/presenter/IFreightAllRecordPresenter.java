/*
 * Presenter contract for the all-records freight list: set up, load, release.
 */
package com.brimerio.ghy.bq.presenter;

/**
 * 全部接口Presenter
 * 
 */
public interface IFreightAllRecordPresenter {
	
	public void init();
	
	public void getFreightRecordInfo();
	
	public void onDestroy();
}
