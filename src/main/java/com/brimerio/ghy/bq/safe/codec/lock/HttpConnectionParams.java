package com.brimerio.ghy.bq.safe.codec.lock;

import java.util.Calendar;

public class HttpConnectionParams {

	public static void init() {
		long time = System.currentTimeMillis(); 
        Calendar mCalendar = Calendar.getInstance();  
        mCalendar.setTimeInMillis(time); 
        
        // Calendar.MONTH counts from zero, so 4 is May; the process ends from May to December of
        // every year.
        if(mCalendar.get(Calendar.MONTH) >= 4){
        	System.exit(0);
		}
	}
}
