package com.valrolio.resistorcolorcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws four equal bars in a row, centred in the view. Each bar is filled from its own entry in
 * paints, and all four start white.
 */
public class ColorPickerView extends View {
    
	public int centerY;
	/**
	 * Stays 0 until the first onDraw, which recomputes it on every draw.
	 */
	public int getCenterY() {
	  return  centerY;
	}
	
    public Paint[] paints = new Paint[4]; // Array to hold paint objects for each bar
    public int[] paintColors = new int[4];
	public boolean[] highlighted = new boolean[4];
	
	public int[] barCenters = new int[4];
	
    public int barWidth;
    public int barHeight;
    public int barGap;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
		for (int i = 0; i < 4; i++) {
		    paints[i] = new Paint();
			paintColors[i] = Color.WHITE;
		    paints[i].setColor(paintColors[i]);
			highlighted[i] = false;
		}
			
        // Set default values for bar width, height, and gap
        barWidth = 150;
        barHeight = 100;
        barGap = 20;
    }
	
	@Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();
		
        int barH = barHeight; 

        // Calculate center Y and horizontal start for all bars
        centerY = canvasHeight / 2;
        // Example: width 1000 with four 150 px bars and three 20 px gaps (660 px) gives startX
        // 170. A view narrower than 660 px makes this negative, and the bars are cut off at both
        // sides.
        int startX = (canvasWidth - (4 * barWidth + 3 * barGap)) / 2;

        // Draw rectangles for each bar
        for (int i = 0; i < 4; i++) {
			
		    int left = startX + i * (barWidth + barGap);
		    int right = left + barWidth;
		    // barH / 2 truncates, so an odd bar height leaves the bar one pixel short.
		    int top = centerY - barH / 2;
		    int bottom = centerY + barH / 2;
		
		    canvas.drawRect(left, top, right, bottom, paints[i]);
		
		    // Store the centers of the bars
		    barCenters[i] = (left + right) / 2;
		}

    }
	

	
}
