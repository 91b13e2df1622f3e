package com.jalritro.caicai.entity;

/**
 * 无结果请求结果实体
 */
public class NoResultData extends BaseData<NoResultData> {
}
