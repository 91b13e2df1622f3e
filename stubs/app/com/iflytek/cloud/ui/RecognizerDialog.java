/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no package registry serves.
 * Its RecognizerDialog here is a dialog where the user types the words; they come back in the
 * SDK's result JSON (ws/cw/w), as the real dialog returns spoken words.
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

/**
 * The user types the words and taps 确定; the listener gets them as one last result, one ws entry
 * for each character, so that joining the w values gives the typed text back.
 */
public class RecognizerDialog extends Dialog {

    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        setTitle("请输入要识别的话");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText wordsEt = new EditText(context);
        layout.addView(wordsEt);
        Button okBtn = new Button(context);
        okBtn.setText("确定");
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onResult(new RecognizerResult(toResultJson(wordsEt.getText().toString())), true);
            }
        });
        layout.addView(okBtn);
        setContentView(layout);
        initListener.onInit(0);
    }

    /**
     * Accepted and ignored: the stand-in has no language settings.
     */
    public void setParameter(String key, String value) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    /**
     * {"sn":1,"ls":true,"ws":[{"cw":[{"w":"土"}]},{"cw":[{"w":"豆"}]}]}
     */
    private static String toResultJson(String text) {
        JSONArray ws = new JSONArray();
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            JSONObject w = new JSONObject();
            w.put("w", text.substring(i, text.offsetByCodePoints(i, 1)));
            JSONArray cw = new JSONArray();
            cw.add(w);
            JSONObject segment = new JSONObject();
            segment.put("cw", cw);
            ws.add(segment);
        }
        JSONObject result = new JSONObject();
        result.put("sn", 1);
        result.put("ls", true);
        result.put("ws", ws);
        return result.toJSONString();
    }
}
