/*
 * Plain holder for one notice or help entry's title, creation time and body, all kept as the
 * strings received, with no parsing or formatting applied.
 */
package com.pelravan.bean;

/**
 * 公告/帮助详情
 */
public class Message {
    private String title;
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
