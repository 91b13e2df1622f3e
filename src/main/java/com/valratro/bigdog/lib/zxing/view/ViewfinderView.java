/*
 * Covers the whole view with a translucent dark mask except for a centred square, then outlines
 * that square with a green stroke. The square's size and place are worked out afresh on every draw
 * from the view's current width and height.
 */
package com.valratro.bigdog.lib.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: a dark mask with a clear square frame in the middle where the
 * code should be held.
 */
public final class ViewfinderView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        framePaint.setColor(0xFF84C245);
        framePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp wide on any screen because it is scaled by display density.
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // On a 1080×1920 view, size is 1080*3/5 = 648, so left is 216 and top is 636.
        int size = Math.min(width, height) * 3 / 5;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        Rect frame = new Rect(left, top, left + size, top + size);

        // The mask is drawn as four bands that do not overlap (full-width top, left and right
        // strips beside the frame, full-width bottom), so the dark tint is equally strong
        // everywhere outside the square.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        canvas.drawRect(frame, framePaint);
    }
}
