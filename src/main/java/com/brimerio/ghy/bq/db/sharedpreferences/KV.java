package com.brimerio.ghy.bq.db.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file: put() stages a value and commit() writes the staged values;
 * remove() and clear() write at once.
 */
public class KV {
	private final SharedPreferences sp;
	private final SharedPreferences.Editor editor;

	public KV(Context context, String name) {
		this(context, name, Context.MODE_PRIVATE);
	}

	public KV(Context context, String name, int mode) {
		sp = context.getSharedPreferences(name, mode);
		editor = sp.edit();
	}

	public KV put(String key, String value) {
		editor.putString(key, value);
		return this;
	}

	public KV put(String key, int value) {
		editor.putInt(key, value);
		return this;
	}

	public KV put(String key, long value) {
		editor.putLong(key, value);
		return this;
	}

	public KV put(String key, boolean value) {
		editor.putBoolean(key, value);
		return this;
	}

	public boolean commit() {
		return editor.commit();
	}

	/** Puts one value (String, Boolean, Integer or Long) and commits. */
	public boolean commit(String key, Object value) {
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, value == null ? null : value.toString());
		}
		return editor.commit();
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void remove(String key) {
		editor.remove(key).commit();
	}

	public void clear() {
		editor.clear().commit();
	}
}
