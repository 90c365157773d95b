package com.brimerio.ghy.bq.bean;

import java.io.Serializable;
import java.util.List;

public class BankIconInfo implements Serializable {

	public android.graphics.Bitmap bitmap;

	public android.graphics.Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(android.graphics.Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
