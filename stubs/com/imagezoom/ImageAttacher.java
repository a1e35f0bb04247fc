// Replacement for the ImageAttacher zoom library, which no registry serves. It hands the zoom
// to PhotoView's PhotoViewAttacher, whose listener interfaces it inherits.
package com.imagezoom;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageAttacher extends PhotoViewAttacher {

    // Shared by every attacher, and set by callers after the constructor.
    public static float MIN_ZOOM = DEFAULT_MIN_SCALE;
    public static float MAX_ZOOM = DEFAULT_MAX_SCALE;

    public ImageAttacher(ImageView imageView) {
        super(imageView);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // The limits are read when a touch starts, since they are set after the constructor.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setScaleLevels(MIN_ZOOM, (MIN_ZOOM + MAX_ZOOM) / 2, MAX_ZOOM);
        }
        return super.onTouch(v, ev);
    }
}
