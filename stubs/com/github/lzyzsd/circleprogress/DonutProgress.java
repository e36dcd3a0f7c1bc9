// Stand-in for the circle progress library's DonutProgress: a ring filled to the progress, with its percent in the middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class DonutProgress extends View {
    private final Paint unfinished = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finished = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public DonutProgress(Context context) {
        super(context);
        unfinished.setStyle(Paint.Style.STROKE);
        unfinished.setColor(Color.GRAY);
        finished.setStyle(Paint.Style.STROKE);
        finished.setColor(Color.rgb(66, 165, 245));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(36);
        setMinimumWidth(160);
        setMinimumHeight(160);
    }

    public void setUnfinishedStrokeWidth(float width) {
        unfinished.setStrokeWidth(width);
        invalidate();
    }

    public void setFinishedStrokeWidth(float width) {
        finished.setStrokeWidth(width);
        invalidate();
    }

    public void setTextColor(int color) {
        text.setColor(color);
        invalidate();
    }

    public void setProgress(int percent) {
        // Values are clamped to 0 to 100 here, with no setMax, while the library's maximum can be
        // set.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.max(unfinished.getStrokeWidth(), finished.getStrokeWidth());
        RectF ring = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(ring, 0, 360, false, unfinished);
        canvas.drawArc(ring, -90, progress * 360f / 100, false, finished);
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (text.ascent() + text.descent()) / 2, text);
    }
}
