package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;

import java.util.List;

/**
 * 积分记录: one page of the identity's points entries, newest first.
 */
public class GetWalletIntegraData extends BaseData<GetWalletIntegraData> {
    private List<IntegerData> list;

    public List<IntegerData> getList() {
        return list;
    }

    public void setList(List<IntegerData> list) {
        this.list = list;
    }

    /**
     * One points entry: when, how many points (signed, as text) and what for.
     */
    public static class IntegerData {
        private long creationTime;

        private String points;

        private String remark;

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
