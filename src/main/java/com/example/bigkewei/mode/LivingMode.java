package com.example.bigkewei.mode;

/**
 * A live room the old live list holds.
 */
public class LivingMode {


}
