// Stand-in for SpinKit's spinner drawable: a circle that swells and fades as the ProgressBar steps its level.
package b.i.a.i.d;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class LoadingDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    public LoadingDrawable() {
        paint.setColor(0xFFE91E63);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // An indeterminate ProgressBar runs the level from 0 to 10000 over and over: two pulses a run.
        float pulse = (float) Math.abs(Math.sin(2 * Math.PI * getLevel() / 10000.0));
        float radius = Math.min(bounds.width(), bounds.height()) / 2f * pulse;
        paint.setAlpha((int) (alpha * (1f - 0.6f * pulse)));
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
