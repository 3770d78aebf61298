// Stand-in for the TextPathView library (not served by any registry here): draws a text as its
// outline, revealed from start to end progress over the duration.
package yanzhikai.textpath;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

public class SyncTextPathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path textPath = new Path();
    private final Path drawnPath = new Path();
    private String text = "";
    private int duration = 1000;
    private ValueAnimator animator;
    private PathAnimatorListener listener;

    public SyncTextPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(30 * getResources().getDisplayMetrics().density);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setText(String text) {
        this.text = text;
        textPath.reset();
        paint.getTextPath(text, 0, text.length(), 0, -paint.ascent(), textPath);
        invalidate();
    }

    /**
     * Shows the given share (0 to 1) of every letter's outline.
     */
    public void drawPath(float progress) {
        drawnPath.reset();
        PathMeasure measure = new PathMeasure(textPath, false);
        do {
            measure.getSegment(0, measure.getLength() * progress, drawnPath, true);
        } while (measure.nextContour());
        invalidate();
    }

    public void setAnimatorListener(PathAnimatorListener listener) {
        this.listener = listener;
    }

    public void startAnimation(float start, float end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                drawPath((Float) animation.getAnimatedValue());
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate((getWidth() - paint.measureText(text)) / 2, (getHeight() - paint.descent() + paint.ascent()) / 2);
        canvas.drawPath(drawnPath, paint);
    }
}
