/*
 * Profile reply of the signed-in user: name, avatar, delivery address, credit and spending
 * figures, points and two contact numbers; it extends BaseData<PersonInfo>, so it also carries
 * code, message and a nested result of its own type.
 */
package com.jalritro.caicai.entity;

/**
 * 个人信息实体
 */
public class PersonInfo extends BaseData<PersonInfo> {
    private String name;//名称
    private String avatar;//头像
    private String address;//收货地址
    /**
     * All money and points values are text, so arithmetic needs a conversion first: a creditLimit
     * of "500" and a bill of "120" must both be parsed before giving 380 still available.
     */
    private String bill;//已用额度
    private String billAmount;//消费总额
    private String creditLimit;//信用额度
    private String points;//积分
    /**
     * Both phone numbers are plain strings, not checked or formatted here.
     */
    private String customServicePhone;//客服电话
    private String salemanPhone;//业务员电话

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCustomServicePhone() {
        return customServicePhone;
    }

    public void setCustomServicePhone(String customServicePhone) {
        this.customServicePhone = customServicePhone;
    }

    public String getSalemanPhone() {
        return salemanPhone;
    }

    public void setSalemanPhone(String salemanPhone) {
        this.salemanPhone = salemanPhone;
    }
}
