/*
 * An empty class: it has no fields or methods, only Java's implicit no-argument constructor.
 */
package com.example.bigkewei.mode;

public class Textmode {

}
