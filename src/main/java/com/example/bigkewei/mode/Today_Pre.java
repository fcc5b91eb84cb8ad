package com.example.bigkewei.mode;

/**
 * One entry of the today section of the first page (FirstDateMode.list_today_pre). No screen reads
 * a member of it yet, so it declares none.
 */
public class Today_Pre {

}
