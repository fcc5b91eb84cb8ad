package com.example.bigkewei.mode;

/**
 * A row of the old live list.
 */
public class ListLiveBean {


}
