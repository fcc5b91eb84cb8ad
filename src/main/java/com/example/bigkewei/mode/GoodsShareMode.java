package com.example.bigkewei.mode;

/**
 * Reply of the goods share request. It only carries the status and message of BaseMode.
 */
public class GoodsShareMode extends BaseMode {

}
