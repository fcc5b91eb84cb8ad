package com.example.bigkewei.mode;

/**
 * Declared by SureList and never filled: a plain reply with status and message.
 */
public class GetListMode extends BaseMode {

}
