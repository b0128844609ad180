/*
 * Draws a belt as a two-colour bar, with the top half in the belt's main colour, the bottom half
 * in its secondary colour and a white 1 dp outline. When a percentage is set, a square marker with
 * a drop shadow, coloured the same way, slides along the bar. Setters invalidate so the next
 * onDraw uses the new values, and one shared Paint is restyled before each step.
 */
package com.fenlania.wkfquiz.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.View;

import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.model.quiz.Belt;
import com.fenlania.wkfquiz.utils.PixelHelper;

public class BeltView extends View {

    private Belt belt;
    private Float percentage;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BeltView(Context context) {
        super(context);
        this.belt = belt;
    }

    public BeltView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.belt = belt;
    }

    public Belt getBelt() {
        return belt;
    }

    public void setBelt(Belt belt) {
        this.belt = belt;
        invalidate();
    }

    public Float getPercentage() {
        return percentage;
    }

    public void setPercentage(Float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Redraws after measuring because the drawing depends on width and height.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (belt != null) {
            int w = getWidth();
            int h = getHeight();
            Rect mainRect = new Rect(0, 0, w, h);
            drawTopAndBottomView(mainRect, canvas);
            if (getPercentage() != null) {
                // A percentage from 0 to 1 puts the h-wide square's left edge between 0 and w - h,
                // keeping it inside the bar; for example w 300, h 40 and 0.5 give origin 130 and a
                // square from 130 to 170.
                float originFloat = ((float)(w - h)) * percentage;
                int origin = (int) originFloat;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // software layer so the shadow layer is rendered
                    setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
                }
                Rect percentageRect = new Rect(origin, 0, origin + h, h);
                // The shadow is drawn with the FILL style and secondary colour left by
                // drawTopAndBottomView, offset 10 px right; clearing it before repainting the
                // square's halves means only the shadow shows beyond the square.
                paint.setShadowLayer(30, 10, 0, Color.BLACK);
                canvas.drawRect(percentageRect, paint);
                paint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                drawTopAndBottomView(percentageRect, canvas);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(PixelHelper.getPixelsFromDp(getContext(), 1));
            paint.setColor(getColor(R.color.white_color));
            canvas.drawRect(mainRect, paint);
        }
    }

    private void drawTopAndBottomView(Rect rect, Canvas canvas) {
        Rect topRect = new Rect(rect.left, rect.top, rect.right, rect.bottom / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(belt.getColor());
        canvas.drawRect(topRect, paint);
        Rect bottomRect = new Rect(rect.left, rect.bottom / 2, rect.right, rect.bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(belt.getSecondaryColor());
        canvas.drawRect(bottomRect, paint);
    }

    private Integer getColor(@ColorRes Integer colorId) {
        return getContext().getResources().getColor(colorId);
    }
}
