/*
 * Lets a horizontal shift be set on an ImageView whose image keeps a fixed uniform scale.
 */
package com.bratetec.utility.ui.view;

import android.graphics.Matrix;
import android.widget.ImageView;

class MatrixImageView {
    private final ImageView imageView;
    private final Matrix matrix = new Matrix();

    private float scaleFactor;

    public MatrixImageView(ImageView imageView, float scaleFactor) {
        this.imageView = imageView;
        this.scaleFactor = scaleFactor;
    }

    public void setMatrixTranslateX(float translateX) {
        // Resetting first stops shifts from accumulating across calls. Scaling before translating
        // leaves the shift unscaled, so with scale 2 and shift 10, image x 5 maps to 20.
        matrix.reset();
        matrix.postScale(scaleFactor, scaleFactor);
        matrix.postTranslate(translateX, 0);
        imageView.setImageMatrix(matrix);
    }
}
