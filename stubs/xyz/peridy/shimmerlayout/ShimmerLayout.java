// Stand-in for ShimmerLayout (xyz.peridy.shimmerlayout, not served): the called members only.
// A FrameLayout that sweeps a light band across its children once every shimmerDuration ms;
// a duration of 0 turns the sweep off.
package xyz.peridy.shimmerlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerLayout extends FrameLayout {
    private long shimmerDuration = 1500;
    private float sweep = -1f;
    private final Paint paint = new Paint();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1.25f);

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0x66FFFFFF);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            sweep = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public long getShimmerDuration() {
        return shimmerDuration;
    }

    public void setShimmerDuration(long duration) {
        shimmerDuration = duration;
        restart();
    }

    private void restart() {
        animator.cancel();
        sweep = -1f;
        if (shimmerDuration > 0 && isAttachedToWindow()) {
            animator.setDuration(shimmerDuration);
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (sweep < 0) return;
        float right = sweep * getWidth();
        canvas.drawRect(right - getWidth() / 4f, 0, right, getHeight(), paint);
    }
}
