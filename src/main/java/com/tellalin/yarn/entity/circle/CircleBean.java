/*
 * Flat record for one post in a circle feed: the author's identity and display data, the post
 * text, one picture string and a numeric creation time. It has only getters and setters, with no
 * checks, so any String field may be null.
 */
package com.tellalin.yarn.entity.circle;

/**
 * 圈子动态的一行
 */
public class CircleBean {

    private String id;
    private String userId;
    private String name;
    private String avatarUrl;
    private String content;
    /**
     * A single String; this class does not decide whether it holds one address or several, and
     * does not split it.
     */
    private String pic;
    /**
     * A primitive long, so an absent value reads 0 rather than null. The class fixes no unit for
     * it.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
