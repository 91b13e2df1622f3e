/*
 * Upload reply; path is the stored file's address, alongside code and message from BaseData.
 */
package com.jalritro.caicai.entity;

/**
 * 上传文件请求结果实体
 */
public class UploadData extends BaseData<UploadData> {
    private String path;//文件地址

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
