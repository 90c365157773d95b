package com.brimerio.ghy.bq.entity;

import java.io.Serializable;
import java.util.List;

public class SearchDate implements Serializable {

	public SearchDate() {
	}

	public SearchDate(int id, String name, boolean selected) {
		this.id = id;
		this.name = name;
		this.selected = selected;
	}


	private int id;
	private String name;
	private boolean selected;
	private String time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
