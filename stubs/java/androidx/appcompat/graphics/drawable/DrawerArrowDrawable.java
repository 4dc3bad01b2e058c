// Stand-in for androidx DrawerArrowDrawable: three bars drawn with its paint that turn into a back arrow as progress goes to 1.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float progress;

    public DrawerArrowDrawable(Context context) {
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(size / 12f);
        // The colour is fixed white here; androidx takes it from the theme's drawer arrow style.
        mPaint.setColor(0xFFFFFFFF);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // This redraws even when the progress is unchanged; androidx skips the redraw in that
        // case.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float cx = r.exactCenterX(), cy = r.exactCenterY();
        float half = Math.min(r.width(), r.height()) * 3 / 8f;
        float gap = half * 2 / 3f;
        float left = cx - half, right = cx + half, p = progress;
        canvas.drawLine(left, cy, right, cy, mPaint);
        for (int sign = -1; sign <= 1; sign += 2) {
            float y = cy + sign * gap;
            // Bar ends move from the hamburger line to the arrow head (tip at the left, wings at the centre).
            canvas.drawLine(left, y + (cy - y) * p, right + (cx - right) * p, y + sign * (half - gap) * p, mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        mPaint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
