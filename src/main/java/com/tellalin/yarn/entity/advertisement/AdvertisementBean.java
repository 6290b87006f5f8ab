/*
 * One advertisement entry with five string fields. CircleAdvertisementAdapter draws only pic; id,
 * title, url and type are not read there. Every field is null until set, for example when the
 * reply omits it.
 */
package com.tellalin.yarn.entity.advertisement;

/**
 * 广告：pic 图片，url 点击后打开的地址
 */
public class AdvertisementBean {

    private String id;
    private String title;
    private String pic;
    private String url;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
