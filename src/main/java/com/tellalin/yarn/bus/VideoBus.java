/*
 * Event object for a video action. The type is one of the five VIDEO_ constants, and the video
 * bean is optional. The one-argument constructor leaves the bean null, so receivers handling such
 * an event must not rely on it.
 */
package com.tellalin.yarn.bus;

import com.tellalin.yarn.video.entity.VideoInformationBean;

public class VideoBus {

    public static final int VIDEO_SHARE = 1;

    public static final int VIDEO_COLLECT = 2;

    public static final int VIDEO_PHONE = 3;

    public static final int VIDEO_REMOVE = 4;

    public static final int VIDEO_UPDATE = 5;

    VideoInformationBean videoInformationBean;

    private int type;

    public VideoBus(int type) {
        this.type = type;
    }

    /**
     * Pairs a video bean with an action type so the receiver knows which video the action
     * concerns.
     */
    public VideoBus(VideoInformationBean videoInformationBean,int type) {
        this.videoInformationBean = videoInformationBean;
        this.type = type;
    }

    public VideoInformationBean getVideoInformationBean() {
        return videoInformationBean;
    }

    public void setVideoInformationBean(VideoInformationBean videoInformationBean) {
        this.videoInformationBean = videoInformationBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
