/*
 * Draws a spinner of twelve capsule-shaped spokes around the view's centre, each more opaque than
 * the one before, and turns it in 30-degree jumps. A repeating ValueAnimator drives
 * onAnimationUpdate(), which stores a snapped angle in mRotateAngle and invalidates so that
 * onDraw() repaints at that angle. Window visibility and detachment start and stop the animator.
 */
package com.zalnevan.feedback.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {

    private static final int DEFAULT_CHILD_NUM = 12;

    public int viewWidth;
    public int viewHeight;

    public Paint mPaint;
    public Path mPath;
    public ValueAnimator mAnimator;

    public int mRotateAngle;

    public ProgressLoadingView(Context context) {
        this(context, null);
    }

    public ProgressLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProgressLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#CCCCCC"));

        mPath = new Path();

        // The animator counts from 30 to 3600 over 10 seconds with no interpolator, so it runs
        // linearly at about 0.36 degrees per ms. The snapped angle therefore advances one
        // 30-degree step roughly every 84 ms.
        mAnimator = ValueAnimator.ofInt(30, 3600);
        mAnimator.setDuration(10000);
        mAnimator.setInterpolator(null);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    public final void startSpin() {
        if (!mAnimator.isRunning()) {
            mAnimator.addUpdateListener(this);
            mAnimator.start();
        }
    }

    public final void stopSpin() {
        if (mAnimator.isRunning()) {
            // Listeners are removed before cancel(), so no later update reaches
            // onAnimationUpdate() and the view stops invalidating itself.
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
        }
    }

    /**
     * Integer division does the snapping: an animated value of 95 gives 95 / 30 = 3, then 3 * 30 =
     * 90 degrees.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Snap the rotation to 30 degree steps so the spokes jump rather than glide
        mRotateAngle = (int) animation.getAnimatedValue() / 30 * 30;
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSpin();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float radius = Math.max(1, viewWidth / 22f);

        // The path is built once, from the size known at the first draw, and is reused on every
        // later frame. For r = 10 on a 220-px-wide view, the spoke spans x = 160 to 220.
        if (mPath.isEmpty()) {
            mPath.addCircle(viewWidth - radius, viewHeight / 2f, radius, Path.Direction.CW);
            mPath.addRect(viewWidth - 5 * radius, viewHeight / 2f - radius, viewWidth - radius, viewHeight / 2f + radius, Path.Direction.CW);
            mPath.addCircle(viewWidth - 5 * radius, viewHeight / 2f, radius, Path.Direction.CW);
        }

        canvas.save();

        canvas.rotate(mRotateAngle, viewWidth / 2f, viewHeight / 2f);
        for (int i = 0; i < DEFAULT_CHILD_NUM; i++) {
            // Alpha rises from 17 * 4 = 68 on the first spoke to 17 * 15 = 255 on the last.
            mPaint.setAlpha(17 * (i + 4));
            // Each spoke turns a further 360 / 12 = 30 degrees on top of mRotateAngle, and
            // restore() below undoes all of these turns.
            canvas.rotate(360 / DEFAULT_CHILD_NUM, viewWidth / 2f, viewHeight / 2f);
            canvas.drawPath(mPath, mPaint);
        }

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (viewWidth <= 0 || viewHeight <= 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            invalidate();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (visibility == VISIBLE) {
            startSpin();
        } else {
            stopSpin();
        }
    }
}
