package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class DriverRegion implements Serializable {

	public DriverRegion() {
	}

	public DriverRegion(String id, String name, String short_name, String code) {
		this.id = id;
		this.name = name;
		this.short_name = short_name;
		this.code = code;
		this.citys = new java.util.ArrayList<DriverCity>();
	}


	private List<DriverCity> citys;
	private String code;
	private String id;
	private String name;
	private boolean selected;
	private String short_name;

	public List<DriverCity> getCitys() {
		return citys;
	}

	public void setCitys(List<DriverCity> citys) {
		this.citys = citys;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getShort_name() {
		return short_name;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	public static class DriverCity implements Serializable {

		public DriverCity() {
		}

		public DriverCity(String id, String name, String short_name, String code) {
			this.id = id;
			this.name = name;
			this.short_name = short_name;
			this.code = code;
		}

		private String code;
		private String id;
		private String name;
		private boolean selectBack;
		private boolean selectEnd;
		private boolean selectStart;
		private String short_name;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isSelectBack() {
			return selectBack;
		}

		public void setSelectBack(boolean selectBack) {
			this.selectBack = selectBack;
		}

		public boolean isSelectEnd() {
			return selectEnd;
		}

		public void setSelectEnd(boolean selectEnd) {
			this.selectEnd = selectEnd;
		}

		public boolean isSelectStart() {
			return selectStart;
		}

		public void setSelectStart(boolean selectStart) {
			this.selectStart = selectStart;
		}

		public String getShort_name() {
			return short_name;
		}

		public void setShort_name(String short_name) {
			this.short_name = short_name;
		}
	}
}
