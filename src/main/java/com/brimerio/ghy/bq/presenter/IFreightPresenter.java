/*
 * Presenter contract for the freight money screen: set up, then load the amount for a user.
 */
package com.brimerio.ghy.bq.presenter;

import android.app.Activity;

import com.brimerio.ghy.bq.entity.MyUser;

/**
 * 运费接口Presenter
 * 
 */
public interface IFreightPresenter {
	
	public void init();
	
	public void getFreightMoneyInfo(MyUser myuser, Activity act);
	
}
