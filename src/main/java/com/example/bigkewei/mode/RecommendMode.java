/*
 * Declares an empty class with no fields or methods.
 */
package com.example.bigkewei.mode;


public class RecommendMode {

}
