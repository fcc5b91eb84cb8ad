package com.example.bigkewei.mode;

/**
 * Declared by AddNewAddress for an address suggestion list that is never filled.
 */
public class MapBaseMode {

}
