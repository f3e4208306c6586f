// Stand-in for picasso-transformations (outside code, not served): small working replacement.
// Draws the image through a zero-saturation colour matrix.
package jp.wasabeef.picasso.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class GrayscaleTransformation implements Transformation {
    public GrayscaleTransformation() {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Always ARGB_8888 here, while the library's transformation creates the result in the
        // source bitmap's own config.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "GrayscaleTransformation()";
    }
}
