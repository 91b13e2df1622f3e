/*
 * Bottom sheet with a title, two action rows and a cancel row, all routed to the caller's click
 * listener. It uses the base slide-up animation on its inner layout, and a tap on the backdrop
 * view plays the out-animation before dismissing.
 */
package com.jalritro.caicai.views;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalritro.caicai.R;

public class DeletePopWindow extends BasePopWindow {

    public TextView addTv;
    public TextView shareTv;
    public TextView fugaiTv;
    public TextView cancleTv;
    public TextView title;
    private View view;

    public DeletePopWindow(final Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater
                .inflate(R.layout.pop_delete, null);
        addTv = (TextView) view.findViewById(R.id.addTv);
        fugaiTv = (TextView) view.findViewById(R.id.fugaiTv);
        cancleTv = (TextView) view.findViewById(R.id.cancelTv);
        title = (TextView) view.findViewById(R.id.title);


        // Only the inner layout slides and fades, so the backdrop view stays in place while its
        // shade changes.
        initBottomAnim(view.findViewById(R.id.liLayout));

        cancleTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        addTv.setOnClickListener(itemsOnClick);
        fugaiTv.setOnClickListener(itemsOnClick);
        // This replaces the dismiss listener set above. A cancel tap now goes only to
        // itemsOnClick, which must close the popup itself.
        cancleTv.setOnClickListener(itemsOnClick);
        this.setContentView(view);


        // Backdrop taps go through dismissPop, so the window closes after the 250 ms
        // out-animation.
        view.findViewById(R.id.bgView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
            }
        });


    }

    public void setAddTv(String text) {
        addTv.setText(text);
    }

    public void setFugaiTv(String text) {
        fugaiTv.setText(text);
    }


    @Override
    public void showPop(View parent) {
        // The window must be showing before the animation starts, or the first frames update a
        // detached view.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        inAnimation.start();
    }

    @Override
    public void dismissPop() {
        // Dismissal happens in the animator's end listener, not here.
        outAnimation.start();
    }
}
