package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;

/**
 * 账户权限: the five permission flags of the login identity.
 */
public class GetAuthOperateData extends BaseData<GetAuthOperateData> {
    /**
     * Callers read the flags as IS_CAN_INVENTORY() and so on; the JSON keys are the same
     * upper-case names, which fastjson fills through the setters.
     */
    private boolean IS_CAN_INVENTORY;

    private boolean IS_CAN_HISTORY;

    private boolean IS_SHOW_PRICE;

    private boolean IS_CAN_BUY;

    private boolean IS_VISIT_DETAIL;

    public boolean IS_CAN_INVENTORY() {
        return IS_CAN_INVENTORY;
    }

    public void setIS_CAN_INVENTORY(boolean IS_CAN_INVENTORY) {
        this.IS_CAN_INVENTORY = IS_CAN_INVENTORY;
    }

    public boolean IS_CAN_HISTORY() {
        return IS_CAN_HISTORY;
    }

    public void setIS_CAN_HISTORY(boolean IS_CAN_HISTORY) {
        this.IS_CAN_HISTORY = IS_CAN_HISTORY;
    }

    public boolean IS_SHOW_PRICE() {
        return IS_SHOW_PRICE;
    }

    public void setIS_SHOW_PRICE(boolean IS_SHOW_PRICE) {
        this.IS_SHOW_PRICE = IS_SHOW_PRICE;
    }

    public boolean IS_CAN_BUY() {
        return IS_CAN_BUY;
    }

    public void setIS_CAN_BUY(boolean IS_CAN_BUY) {
        this.IS_CAN_BUY = IS_CAN_BUY;
    }

    public boolean IS_VISIT_DETAIL() {
        return IS_VISIT_DETAIL;
    }

    public void setIS_VISIT_DETAIL(boolean IS_VISIT_DETAIL) {
        this.IS_VISIT_DETAIL = IS_VISIT_DETAIL;
    }
}
