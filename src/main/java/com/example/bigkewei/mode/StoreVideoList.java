/*
 * Serializable pair of strings, picPath and vedioPath, each read and written through a plain
 * getter and setter with no checking; both stay null until set.
 */
package com.example.bigkewei.mode;

import java.io.Serializable;

public class StoreVideoList implements Serializable {

    private String picPath;
    private String vedioPath;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public void setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
    }
}
