/*
 * Gathers one response: a status and message, ten lists of item models and four icon and title
 * string pairs. Every member is a plain getter or setter, so callers fill it field by field and
 * read back what they stored. Lists stay null until their setter runs, and each setter keeps the
 * caller's list reference, so later changes to that list show through the getter.
 */
package com.example.bigkewei.mode;

import java.util.List;


public class FirstDateMode {
	/**
	 * status and message are free text that nothing here checks or interprets; their meaning is
	 * set wherever the object is filled.
	 */
	private String status;
	private String message;
	/**
	 * Each list field is null, not empty, until its setter is called, so iterate only after a null
	 * check.
	 */
	private List<Today_Pre> list_today_pre;
	private List<F_Top_Banner_Mode> list_top_banner;
	private List<F_Middle_Banner_Mode> list_middle_banner;
	private List<Box_Pay_Mode> list_box_pay;
	private List<MaMous_Pre_Mode> list_mamous_pre;
	/**
	 * list_quickly_buy holds Quickly_Buy_Mode entries, each carrying its own prices, stock and
	 * day, hour, minute and second strings.
	 */
	private List<Quickly_Buy_Mode> list_quickly_buy;
	private List<F_Kind_Mode> list_kind;
	private List<F_Kind_Bottom> list_kind_bottom;

	/**
	 * list_JohnType holds JohnTypeDataBean entries, each with a name, an id and a picture string.
	 */
	private List<JohnTypeDataBean> list_JohnType;
	private List<TJLiveDataMode> list_TJLive;

	
	/**
	 * The four Ico fields pair by prefix with the four Title fields below, but only by name; no
	 * code links them.
	 */
	private String caseIco;
	private String johnstonIco;
	private String grabIco;
	private String todayIco;
	
	
	private String caseTitle;
	private String johnstonTitle;
	private String grabTitle;
	private String todayTitle;
	
	/**
	 * Getters return the stored reference itself, so a caller who modifies a returned list also
	 * modifies this object's list.
	 */
	public String getTodayTitle() {
		return todayTitle;
	}

	public void setTodayTitle(String todayTitle) {
		this.todayTitle = todayTitle;
	}

	public String getCaseIco() {
		return caseIco;
	}

	public void setCaseIco(String caseIco) {
		this.caseIco = caseIco;
	}

	public String getJohnstonIco() {
		return johnstonIco;
	}

	public void setJohnstonIco(String johnstonIco) {
		this.johnstonIco = johnstonIco;
	}

	public String getGrabIco() {
		return grabIco;
	}

	public void setGrabIco(String grabIco) {
		this.grabIco = grabIco;
	}

	public String getGrabTitle() {
		return grabTitle;
	}

	public void setGrabTitle(String grabTitle) {
		this.grabTitle = grabTitle;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getJohnstonTitle() {
		return johnstonTitle;
	}

	public void setJohnstonTitle(String johnstonTitle) {
		this.johnstonTitle = johnstonTitle;
	}

	public String getCaseTitle() {
		return caseTitle;
	}

	public void setCaseTitle(String caseTitle) {
		this.caseTitle = caseTitle;
	}

	public String getTodayIco() {
		return todayIco;
	}

	public void setTodayIco(String todayIco) {
		this.todayIco = todayIco;
	}

	public List<F_Kind_Bottom> getList_kind_bottom() {
		return list_kind_bottom;
	}

	public void setList_kind_bottom(List<F_Kind_Bottom> list_kind_bottom) {
		this.list_kind_bottom = list_kind_bottom;
	}

	public List<JohnTypeDataBean> getList_JohnType() {
		return list_JohnType;
	}

	public void setList_JohnType(List<JohnTypeDataBean> list_JohnType) {
		this.list_JohnType = list_JohnType;
	}

	public List<TJLiveDataMode> getList_TJLive() {
		return list_TJLive;
	}

	public void setList_TJLive(List<TJLiveDataMode> list_TJLive) {
		this.list_TJLive = list_TJLive;
	}

	public List<Today_Pre> getList_today_pre() {
		return list_today_pre;
	}

	public void setList_today_pre(List<Today_Pre> list_today_pre) {
		this.list_today_pre = list_today_pre;
	}

	public List<F_Middle_Banner_Mode> getList_middle_banner() {
		return list_middle_banner;
	}

	/**
	 * The list passed in is stored as is, and passing null returns the section to its unset state.
	 */
	public void setList_middle_banner(
			List<F_Middle_Banner_Mode> list_middle_banner) {
		this.list_middle_banner = list_middle_banner;
	}

	public List<Box_Pay_Mode> getList_box_pay() {
		return list_box_pay;
	}

	public void setList_box_pay(List<Box_Pay_Mode> list_box_pay) {
		this.list_box_pay = list_box_pay;
	}

	public List<MaMous_Pre_Mode> getList_mamous_pre() {
		return list_mamous_pre;
	}

	public void setList_mamous_pre(List<MaMous_Pre_Mode> list_mamous_pre) {
		this.list_mamous_pre = list_mamous_pre;
	}

	public List<Quickly_Buy_Mode> getList_quickly_buy() {
		return list_quickly_buy;
	}

	public void setList_quickly_buy(List<Quickly_Buy_Mode> list_quickly_buy) {
		this.list_quickly_buy = list_quickly_buy;
	}

	public List<F_Kind_Mode> getList_kind() {
		return list_kind;
	}

	public void setList_kind(List<F_Kind_Mode> list_kind) {
		this.list_kind = list_kind;
	}

	public List<F_Top_Banner_Mode> getList_top_banner() {
		return list_top_banner;
	}

	public void setList_top_banner(List<F_Top_Banner_Mode> list_top_banner) {
		this.list_top_banner = list_top_banner;
	}

}
