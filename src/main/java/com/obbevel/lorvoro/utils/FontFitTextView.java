/*
 * Shrinks a text view's font so its text, measured as a single run, fits within the view's width
 * less padding, never growing past the size it was created with. fitTextToWidth measures with a
 * private copy of the view's Paint. It keeps the starting size when the text already fits and
 * otherwise binary-searches for a smaller one. Measuring, resizing and text changes each call it.
 */
package com.obbevel.lorvoro.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class FontFitTextView extends AppCompatTextView {

     /**
      * Read once in the constructor, so it is the ceiling for every fit and the size restored when
      * text fits; a size set later from outside is replaced on the next fit.
      */
     private float defaultTextSize;
     /**
      * Measuring on this copy leaves the view's own paint untouched until setTextSize is called.
      */
     private Paint mTestPaint = new Paint();

     public FontFitTextView(Context context, AttributeSet attrs) {
          super(context, attrs);
          mTestPaint.set(getPaint());
          defaultTextSize = getTextSize();

     }

     public final void fitTextToWidth(String text, int viewWidth) {
          // Zero width, which getWidth gives before layout, or empty text leave the size as it is.
          if (viewWidth <= 0 || text.isEmpty()) return;
          int availableWidth = viewWidth - getPaddingLeft() - getPaddingRight();
          if (availableWidth <= 2) {
               return;
          }

          float minTextSize = 2f;
          mTestPaint.set(getPaint());
          mTestPaint.setTextSize(defaultTextSize);
          float textWidth = mTestPaint.measureText(text);

          if (textWidth <= availableWidth) {
               setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize); // reset to default if fits
               return;
          }

          // Binary search for best size
          float low = minTextSize;
          float high = defaultTextSize;
          // Keeps low at a size whose width is under the space (or at 2 px) and high at one that
          // is not. For example, with default 40 and a fit near 25, the mids are 21, 30.5, 25.75
          // and so on until the gap is at most 0.5, and then low is applied.
          while (high - low > 0.5f) {
               float mid = (low + high) / 2;
               mTestPaint.setTextSize(mid);
               float width = mTestPaint.measureText(text);

               if (width < availableWidth) {
                    low = mid;
               } else {
                    high = mid;
               }
          }

          setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
     }

     @Override
     public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          // Fits against the width offered by the parent, not the measured width, and then reports
          // that width; a parent that offers no width (unspecified) gets the measured one.
          int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
          int height = getMeasuredHeight();
          fitTextToWidth(getText().toString(), width);
          setMeasuredDimension(width, height);
     }

     @Override
     public void onSizeChanged(int w, int h, int oldw, int oldh) {
          if (w != oldw || h != oldh) {
               fitTextToWidth(getText().toString(), w);
          }
     }

     @Override
     public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
          fitTextToWidth(text.toString(), getWidth());
     }
}
