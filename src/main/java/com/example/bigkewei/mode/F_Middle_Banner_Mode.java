package com.example.bigkewei.mode;

/**
 * One banner in the middle of the first page; same keys and meaning as F_Top_Banner_Mode.
 */
public class F_Middle_Banner_Mode extends F_Top_Banner_Mode {

}
