package com.valrolio.resistorcolorcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws four coloured bands side by side, centred in the view. All sizes come from onSizeChanged,
 * so before the first layout every band is zero-sized.
 */
public class ResistorView extends View {

    // Paint object for drawing bands
    public Paint bandPaint;

    // Band dimensions for each band
    public int band0Width, band1Width, band2Width, band3Width;
    public int band0Height, band1Height, band2Height, band3Height;

    // Gaps between bands
    public int gap0, gap1, gap2;
	
	// Top and bottom insets
	public int leadInset, trailInset;

    // Vertical offsets for each band
    public int band1Offset, band2Offset, band3Offset;

    // Colors for each band
	public int band0Color;
	public int band1Color;
	public int band2Color;
	public int band3Color;

    public ResistorView(Context context, AttributeSet attrs) {
        super(context, attrs); // Call superclass constructor

        bandPaint = new Paint(); // Initialize paint object
        
		band0Color = Color.RED;
		band1Color = Color.GREEN;
		band2Color = Color.BLUE;
		band3Color = Color.YELLOW;
	}

	@Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas); // Call superclass method

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Total width of all bands and gaps
        int totalWidth = band0Width + gap0 + band1Width + gap1 + band2Width + gap2 + band3Width;

        // Center the bands horizontally
        int startX = (viewWidth - totalWidth) / 2;

        // Center the bands vertically
        int startY = (viewHeight - band0Height - leadInset - trailInset) / 2;
        // Draw Band 0
        bandPaint.setColor(band0Color);
        // Band 0 is offset by leadInset, and bands 1 to 3 use their own offsets. onSizeChanged
        // sets all of those offsets to leadInset, so the band tops line up.
        canvas.drawRect(startX, startY + leadInset, startX + band0Width, startY + leadInset + band0Height, bandPaint);
        // Draw Band 1
        bandPaint.setColor(band1Color);
        int band1X = startX + band0Width + gap0;
        canvas.drawRect(band1X, startY + band1Offset, band1X + band1Width, startY + band1Offset + band1Height, bandPaint);

        // Draw Band 2
        bandPaint.setColor(band2Color);
        int band2X = band1X + band1Width + gap1;
        canvas.drawRect(band2X, startY + band2Offset, band2X + band2Width, startY + band2Offset + band2Height, bandPaint);

        // Draw Band 3
        bandPaint.setColor(band3Color);
        int band3X = band2X + band2Width + gap2;
        canvas.drawRect(band3X, startY + band3Offset, band3X + band3Width, startY + band3Offset + band3Height, bandPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Set band heights to 20% of view height
        band0Height = band1Height = band2Height = band3Height = (int) (h * 0.20);

        // Set band widths to 15% of view width
        band0Width = band1Width = band2Width = band3Width = (int) (w * 0.15);

        // Set gaps to 2% of view width
        gap0 = gap1 = gap2 = (int) (w * 0.02);

        // Set insets and offsets to 1% of view height
        leadInset = trailInset = (int) (h * 0.01);
        
		band1Offset = band2Offset = band3Offset = leadInset;

        // Forces a redraw so the new sizes take effect.
        invalidate(); // Request to redraw the view
    }

}
