package com.example.bigkewei.mode;

/**
 * Reply of getYzm (the SMS code) and of the register and password calls: status "true" or
 * "false" and the message to show.
 */
public class ResginMode extends BaseMode {

}
