/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.example.bigkewei.IMRongView.IMChatRoom;

public class CommonUtil {

}
