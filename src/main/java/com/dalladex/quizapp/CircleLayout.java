/*
 * Lays out children like a RelativeLayout but draws them only inside a circle centred on the
 * canvas. Each draw pass saves the canvas, clips to that circle, draws the children and then
 * restores the canvas.
 */
package com.dalladex.quizapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

public class CircleLayout
        extends RelativeLayout {

    private float radiusPx;


    public CircleLayout(Context context) {
        super(context);
        initialize(context, null, 0);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }


    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        float radiusDp = 180;
        radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, context.getResources().getDisplayMetrics());//convert dip to px
        // A software layer makes the path clip in dispatchDraw apply to this view's drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        int centerX = canvas.getWidth() / 2;
        int centerY = canvas.getHeight() / 2;
        Path path = new Path();
        // The radius is the mean of the two half-sizes in integer math: a 400x300 canvas gives
        // centre (200,150) and radius 175, so on a non-square canvas the circle runs past the
        // shorter sides.
        path.addCircle(centerX, centerY, (centerX + centerY) / 2, Path.Direction.CW);
        canvas.clipPath(path, Region.Op.INTERSECT);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
