/*
 * A numeric EditText restyled as a fixed six-box field. The constructor hides the normal look and
 * caps input at six digits, and onDraw paints the frame plus one filled dot per typed character.
 * onSelectionChanged pins the caret to the end, and onTextChanged redraws and calls the optional
 * listener each time the text length reaches six.
 */
package com.brivotix.nuanxindengpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 六位数字支付密码输入框
 * Draws six boxes in a row and a dot in each box that holds a digit; the digits themselves are
 * never drawn. When the sixth digit is in, the listener gets the whole password.
 */
public class PwdEditText extends EditText {

    /*密码位数*/
    private static final int PWD_LENGTH = 6;

    private Paint borderPaint;
    private Paint dotPaint;
    private RectF rect = new RectF();

    private OnInputFinishListener onInputFinishListener;

    public interface OnInputFinishListener {
        /**
         * 输入满六位时回调
         */
        void onInputFinish(String password);
    }

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Multiplying by density makes the border one dp wide, for example 3px on a screen with
        // density 3.0.
        float density = getResources().getDisplayMetrics().density;

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#DDDDDD"));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));

        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops typing past six characters, so the dot loop never draws outside
        // the sixth box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = borderPaint.getStrokeWidth();
        // The stroke is centred on its path, so shrinking the area by one stroke and offsetting by
        // half keeps the frame inside the view. For example, a 600px view with a 3px stroke gives
        // width 597 and boxWidth 99.5.
        float width = getWidth() - stroke;
        float height = getHeight() - stroke;
        float boxWidth = width / PWD_LENGTH;

        // 外框和五条分隔线
        rect.set(stroke / 2, stroke / 2, stroke / 2 + width, stroke / 2 + height);
        canvas.drawRoundRect(rect, 4 * stroke, 4 * stroke, borderPaint);
        for (int i = 1; i < PWD_LENGTH; i++) {
            // Divider i sits at the right edge of box i-1; with the numbers above, the first is at
            // 1.5 + 99.5 = 101.
            float x = stroke / 2 + boxWidth * i;
            canvas.drawLine(x, rect.top, x, rect.bottom, borderPaint);
        }

        // 已输入的位数画圆点
        int length = getText() == null ? 0 : getText().length();
        // Using the smaller of box width and height keeps the dot inside a box of any shape; a
        // 99.5 by 147 box gives radius about 12.4.
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < length; i++) {
            // This is the centre of box i; box 0 gives 1.5 + 49.75 = 51.25.
            float cx = stroke / 2 + boxWidth * i + boxWidth / 2;
            canvas.drawCircle(cx, rect.centerY(), radius, dotPaint);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // 光标始终在末尾，只能从最后一位删除
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // Any caret or selection away from the end is moved back, so digits can only be
            // removed from the last box. The method returns without passing the misplaced
            // selection on.
            setSelection(getText().length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // The check runs on every change, so deleting the sixth digit and typing it again calls
        // the listener a second time.
        if (text.length() == PWD_LENGTH && onInputFinishListener != null) {
            onInputFinishListener.onInputFinish(text.toString());
        }
    }
}
