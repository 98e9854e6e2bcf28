/*
 * Carries the fields for adding a cart entry to an order, built through setters that each return
 * the same object so calls can be chained.
 */
package com.brivotix.nuanxindengpro.ui.shopping_cart.entity;

public class ShopCarAddOrderParam {

    /**
     * Boxed types let each field stay null until set, so an unset value is distinct from zero.
     */
    private Long shopCarId;
    /**
     * 商品id
     */
    private Long productId;
    /**
     * 商品规格id
     */
    private Long productDetailId;
    /**
     * 购买数量
     */
    private Integer buyNum;

    public Long getProductId() {
        return productId;
    }

    public Long getShopCarId() {
        return shopCarId;
    }

    /**
     * Returns this to allow chaining, like the other setters.
     */
    public ShopCarAddOrderParam setShopCarId(Long shopCarId) {
        this.shopCarId = shopCarId;
        return this;
    }

    public ShopCarAddOrderParam setProductId(Long productId) {
        this.productId = productId;
        return this;
    }

    public Long getProductDetailId() {
        return productDetailId;
    }

    public ShopCarAddOrderParam setProductDetailId(Long productDetailId) {
        this.productDetailId = productDetailId;
        return this;
    }

    public Integer getBuyNum() {
        return buyNum;
    }

    public ShopCarAddOrderParam setBuyNum(Integer buyNum) {
        this.buyNum = buyNum;
        return this;
    }
}
