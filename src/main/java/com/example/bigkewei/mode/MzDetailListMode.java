package com.example.bigkewei.mode;

/**
 * One entry of MzDetailMode.list. No screen reads a member of it yet, so it declares none.
 */
public class MzDetailListMode {

}
