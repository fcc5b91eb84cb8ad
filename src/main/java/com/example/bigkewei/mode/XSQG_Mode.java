/*
 * Extends BaseMode with three strings, activityId, subtype and supertype, and two lists, one of
 * XSQG_Banner_Mode and one of XSQG_List_Mode, all set and read through plain accessors.
 */
package com.example.bigkewei.mode;

import java.util.List;

public class XSQG_Mode extends BaseMode {

    private String activityId;
    private String subtype;
    private String supertype;

    private List<XSQG_Banner_Mode> list_banner;
    private List<XSQG_List_Mode> list;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getSupertype() {
        return supertype;
    }

    public void setSupertype(String supertype) {
        this.supertype = supertype;
    }

    public List<XSQG_Banner_Mode> getList_banner() {
        return list_banner;
    }

    /**
     * Both list setters store the given reference, not a copy, and the lists are null until set,
     * so check before iterating.
     */
    public void setList_banner(List<XSQG_Banner_Mode> list_banner) {
        this.list_banner = list_banner;
    }

    public List<XSQG_List_Mode> getList() {
        return list;
    }

    public void setList(List<XSQG_List_Mode> list) {
        this.list = list;
    }
}
