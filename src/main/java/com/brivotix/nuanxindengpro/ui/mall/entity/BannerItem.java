package com.brivotix.nuanxindengpro.ui.mall.entity;

/**
 * One banner slide: its title and the image address the banner's image loader shows.
 */
public class BannerItem {

    private String title;
    private String image;

    public BannerItem(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
