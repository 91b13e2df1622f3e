/*
 * Submits an order evaluation: the order id, three star ratings and a list of per-dish evaluations
 * arrive as params in that order. The ratings are posted as text, and the list is serialized to
 * one JSON string in a single form field. The reply succeeds only on code "1"; otherwise the
 * server's message becomes the failure message.
 */
package com.jalritro.caicai.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalritro.caicai.entity.EvaluateProduct;
import com.jalritro.caicai.entity.NoResultData;
import com.jalritro.caicai.utils.JsonUtil;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.HashMap;
import java.util.List;

/**
 * 评价订单
 */
public class EvaluateTask extends BaseTask<NoResultData> {

    public EvaluateTask(Context context) {
        super(context);
    }

    //POST order/evaluate.htm
    //请求参数：
    //orderId;//订单id
    //packingStar;//包装评分
    //speedStar;//速度评分
    //serviceStar;//服务评分
    //products;//每个菜品的评分、评语、图片（EvaluateProduct 列表的 json）

    @Override
    protected Result<NoResultData> onHttpRequest(Object... params) {
        String orderId = String.valueOf(params[0]);
        // Ratings may be passed as any type, e.g. an int 5 is sent as "5".
        String packingStar = String.valueOf(params[1]);
        String speedStar = String.valueOf(params[2]);
        String serviceStar = String.valueOf(params[3]);
        // params[4] must be the List itself, not a JSON string; it is cast here and serialized
        // below.
        List<EvaluateProduct> products = (List<EvaluateProduct>) params[4];

        HashMap<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("orderId", orderId);
        paramMap.put("packingStar", packingStar);
        paramMap.put("speedStar", speedStar);
        paramMap.put("serviceStar", serviceStar);
        paramMap.put("products", JsonUtil.list2JsonSerial(products));

        Result<NoResultData> result = postCommon("order/evaluate.htm", paramMap);
        if (result.isSuccess()) {
            NoResultData noResultData = JSON.parseObject(result.getMessage(), NoResultData.class);
            if (noResultData.getCode().equals("1")) {
                result.setValue(noResultData);
            } else {
                result.setMessage(noResultData.getMessage());
                result.setSuccess(false);
            }
        }
        return result;
    }
}
