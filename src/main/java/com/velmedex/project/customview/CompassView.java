/*
 * An image view that adds one thing: turning itself to a given angle in degrees.
 */
package com.velmedex.project.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The dial or the needle: its image turned by the given angle.
 */
public class CompassView extends ImageView {

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateDirection(float direction) {
        // The angle is absolute, not added: calling 45 and then 315 leaves the image at 315.
        setRotation(direction);
    }
}
