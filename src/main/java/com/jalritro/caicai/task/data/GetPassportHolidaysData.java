package com.jalritro.caicai.task.data;

import com.jalritro.caicai.entity.BaseData;

import java.util.List;

/**
 * 节假日: the identity's holidays, on which nothing is delivered.
 */
public class GetPassportHolidaysData extends BaseData<GetPassportHolidaysData> {
    private List<DateBean> list;

    public List<DateBean> getList() {
        return list;
    }

    public void setList(List<DateBean> list) {
        this.list = list;
    }

    /**
     * One holiday, as "yyyy-MM-dd".
     */
    public static class DateBean {
        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
