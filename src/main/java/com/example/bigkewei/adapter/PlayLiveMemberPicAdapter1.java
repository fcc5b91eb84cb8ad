package com.example.bigkewei.adapter;

/**
 * 直播间成员头像的适配器：直播页只声明了这个字段，头像由 pic1..pic4 直接显示。
 */
public class PlayLiveMemberPicAdapter1 {
}
