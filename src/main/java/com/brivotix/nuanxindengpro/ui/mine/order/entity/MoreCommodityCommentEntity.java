/*
 * Holds one product comment, with an id, its text and an integer rate; each setter returns this,
 * so a comment can be built in one chained expression such as
 * setId(..).setContent(..).setRate(..).
 */
package com.brivotix.nuanxindengpro.ui.mine.order.entity;

public class MoreCommodityCommentEntity {
    private String id;
    private String content;
    private int rate;

    public String getId() {
        return id;
    }

    public MoreCommodityCommentEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getContent() {
        return content;
    }

    public MoreCommodityCommentEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public int getRate() {
        return rate;
    }

    public MoreCommodityCommentEntity setRate(int rate) {
        this.rate = rate;
        return this;
    }
}
