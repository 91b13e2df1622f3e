package com.jalritro.caicai.entity;

/**
 * 启动广告请求结果实体
 */
public class Advert extends BaseData<Advert> {
}
