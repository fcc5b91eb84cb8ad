package com.example.bigkewei.mode;

/**
 * One entry of FirstDateMode.list_kind. No screen reads a member of it yet, so it declares none.
 */
public class F_Kind_Mode {

}
