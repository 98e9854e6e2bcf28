/*
 * Holds one area of expertise as an id and a display name; setters return this for chaining and
 * the class is Serializable for passing in extras.
 */
package com.brivotix.nuanxindengpro.ui.mine.entity;

import java.io.Serializable;

/**
 * 描述：擅长领域
 */

public class UpAdeptDomainsEntity implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public UpAdeptDomainsEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public UpAdeptDomainsEntity setName(String name) {
        this.name = name;
        return this;
    }
}
