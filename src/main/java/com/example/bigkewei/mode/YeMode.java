/*
 * Extends BaseMode with ten string fields, including balance, balancePay and addTime, each read
 * and written by a plain getter and setter with no parsing, so amounts and times stay text until a
 * caller converts them.
 */
package com.example.bigkewei.mode;

public class YeMode extends BaseMode {

    private String memberBalanceLogId;
    private String memberId;
    /**
     * LogType starts with a capital letter, unlike the other fields, while its accessors are
     * getLogType and setLogType; a mapping done by field name sees LogType, and one done by
     * accessor name sees logType.
     */
    private String LogType;
    private String title;
    private String dtitle;
    private String payWay;
    private String addTime;
    private String balancePay;
    private String dealNum;
    private String balance;

    public String getMemberBalanceLogId() {
        return memberBalanceLogId;
    }

    public void setMemberBalanceLogId(String memberBalanceLogId) {
        this.memberBalanceLogId = memberBalanceLogId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getLogType() {
        return LogType;
    }

    public void setLogType(String logType) {
        // The parameter logType differs from the field LogType only in case, so this plain
        // assignment needs no this prefix.
        LogType = logType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDtitle() {
        return dtitle;
    }

    public void setDtitle(String dtitle) {
        this.dtitle = dtitle;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getBalancePay() {
        return balancePay;
    }

    public void setBalancePay(String balancePay) {
        this.balancePay = balancePay;
    }

    public String getDealNum() {
        return dealNum;
    }

    public void setDealNum(String dealNum) {
        this.dealNum = dealNum;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
