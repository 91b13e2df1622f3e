/*
 * Holds one message: text, picture, creation time and a link described by linkType and
 * linkContent.
 */
package com.jalritro.caicai.entity;

/**
 * 消息实体
 */
public class MessageBean {
    private String id;
    private String title;
    private String description;
    private String pic;
    /**
     * Held as a long number rather than text, unlike id, title and the other string fields.
     */
    private long creationTime;
    /**
     * Any other value, including 0 when the field was never set, is outside that openable set.
     */
    private int linkType;//链接类型 2 3 可打开
    /**
     * Only meaningful together with linkType.
     */
    private String linkContent;//链接地址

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }
}
