/*
 * Immutable pair of a multipart form field name and a local file path, used by
 * Utils.To_MultipartBody_list.
 */
package com.brivotix.nuanxindengpro.utils;

/**
 * 要上传的文件：表单字段名和本地路径
 */
public class UpFile {
    /*表单字段名*/
    private String name;
    /*文件路径*/
    private String path;

    public UpFile(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
