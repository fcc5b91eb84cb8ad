package com.example.bigkewei.mode;

/**
 * 首页实体：FirstPage 只声明而不读取它的成员
 */
public class FirstPageMode {
}
