package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;

/**
 * 系统参数: the value of one parameter (BUY_LAST_TIME: the last order time of a day).
 */
public class GetSysParamData extends BaseData<GetSysParamData> {
    private String val;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
