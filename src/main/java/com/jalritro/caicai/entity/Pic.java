/*
 * One dish picture address plus isMaster, a text flag, so checking it means comparing against
 * "true" rather than reading a boolean.
 */
package com.jalritro.caicai.entity;

import java.io.Serializable;

/**
 * 菜品图片实体
 */
public class Pic implements Serializable {
    private String pic;//图片地址
    private String isMaster;//是否主图 "true"/"false"

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }
}
