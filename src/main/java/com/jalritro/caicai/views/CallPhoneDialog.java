/*
 * Confirmation dialog with a title and yes/no buttons, built from a layout in onCreate. The config
 * methods only store values, and init reads them the first time the dialog is created, so call
 * them before show. Setters called after that have no visible effect. Without a custom no-handler,
 * the no button just cancels the dialog.
 */
package com.jalritro.caicai.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalritro.caicai.R;

public class CallPhoneDialog extends Dialog {

    private Context context;
    private String text;
    private View.OnClickListener listener;
    private View.OnClickListener nlistener;
    private String yesText, noText;
    private int color;

    public CallPhoneDialog(Context context, int theme, String text) {
        super(context, theme);
        this.context = context;
        this.text = text;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Runs once from onCreate. Reads text, color, the button labels and the listeners as they
     * stand at that moment.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_call_phone, null);
        setContentView(view);
        TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
        TextView noTv = (TextView) view.findViewById(R.id.noTv);
        TextView yesTv = (TextView) view.findViewById(R.id.yesTv);
        titleTv.setText(text);
        // color stays 0 unless configTitle was called; the layout's colour is kept then.
        if (color != 0) {
            titleTv.setTextColor(color);
        }
        // A null or empty label keeps the layout's default text, and the same holds for noText
        // below.
        if (yesText != null && !yesText.equals("")) {
            yesTv.setText(yesText);
        }
        if (noText != null && !noText.equals("")) {
            noTv.setText(noText);
        }
        // A caller-supplied no-handler replaces the default cancel, so it must close the dialog
        // itself if that is wanted.
        if (nlistener != null) {
            noTv.setOnClickListener(nlistener);
        } else {
            noTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallPhoneDialog.this.cancel();
                }
            });
        }
        // If configYesOnclick was never called, null is passed and the yes button gets no handler.
        yesTv.setOnClickListener(listener);
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Returns this so calls can be chained before show.
     */
    public CallPhoneDialog configYesOnclick(View.OnClickListener l) {
        listener = l;
        return this;
    }

    public CallPhoneDialog configNoOnclick(View.OnClickListener l) {
        nlistener = l;
        return this;
    }

    public CallPhoneDialog configTitle(String title, int title_color) {
        this.text = title;
        this.color = title_color;
        return this;
    }

    /**
     * Returns nothing, so it can't be chained. Either argument may be null or empty to keep the
     * layout's label.
     */
    public void configChangYesNo(String yesText, String noText) {
        this.yesText = yesText;
        this.noText = noText;

    }
}
