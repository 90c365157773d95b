/*
 * Lazily creates one shared instance that caches the map from BaseDataInfoDao.query() and keeps it
 * in step with each save. save skips empty values and chooses update or add by whether the cache
 * already holds the name. getMap returns that same cached map.
 */
package com.brimerio.ghy.bq.db.service;

import android.content.Context;
import android.text.TextUtils;

import com.brimerio.ghy.bq.db.dao.BaseDataInfoDao;

import java.util.Map;

public class BaseDataInfoService {
	private BaseDataInfoDao dao;
	private Map<String, String> map;

	private static BaseDataInfoService instance;

	private BaseDataInfoService(Context context) {
		dao = new BaseDataInfoDao(context);
		map = dao.query();
	}

	public static BaseDataInfoService getInstance(Context context) {
		if (instance == null)
			instance = new BaseDataInfoService(context);
		return instance;
	}

	public void save(String name, String value) {
		if (TextUtils.isEmpty(value))
			return;
		if (map.containsKey(name))
			dao.update(name, value);
		else
			dao.add(name, value);
		map.put(name, value);
	}

	public Map<String, String> getMap() {
		return map;
	}
}
