/*
 * Checks that CircleLayout clips its child to a circle. A red 100x100 child is laid out in a
 * 100x100 layout and drawn into a bitmap with native graphics, and three pixels are then sampled.
 */
package com.dalladex.quizapp;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleLayoutTest {

    @Test
    public void clipsChildrenToTheCircle() {
        CircleLayout circle = new CircleLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        child.setBackgroundColor(Color.RED);
        circle.addView(child, new ViewGroup.LayoutParams(100, 100));
        circle.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        circle.layout(0, 0, 100, 100);

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(bitmap));

        // The test treats the circle as inscribed in the 100x100 box, with radius 50 around
        // (50,50). Pixel (3,3) is about 66 from the centre, so it must stay transparent. Pixel
        // (50,2) is 48 away, just inside the edge, so it keeps the child's red.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(3, 3));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.RED, bitmap.getPixel(50, 2));
    }
}
