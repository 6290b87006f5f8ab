package com.tellalin.yarn.video.entity;

/**
 * 视频信息（随 VideoBus 传递）
 */
public class VideoInformationBean {
}
