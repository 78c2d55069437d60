/*
 * Draws a bar of on/off time cells with hour labels under it and lets the user paint runs of on
 * cells by dragging. drawData supplies the states and one more label than cells; onSizeChanged
 * lays out the bar and onDraw derives the cell width from the state count. Touch down picks or
 * starts a run in startRange, and every move or up passes the finger position to setSelect, which
 * grows, shrinks or moves that run by writing straight into the array given to drawData.
 */
package com.ixtalin.ixtalin.device.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class TimerBar extends View {

    private static final String TAG = "TimerBar";
    private int colorOn;
    private int colorOff;
    private Context context;
    /**
     * Reused for every on cell; its top and bottom match the bar and are set only in
     * onSizeChanged, while onDraw rewrites left and right per cell.
     */
    private RectF rectF;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * These flags are set by startRange on touch down and decide how setSelect grows or shrinks the
     * run.
     */
    private boolean isStart, isEnd;// 按在中间点时 false, false；按在开始点时 true, false；按在结束点时 false, true; 按在空白处 true,true
    private boolean targetMode;// 当前涂上的模式颜色（开|关）
    private int rangeStart, rangeEnd;// 当前连续模式（开|关）段[开始点,结束点的下标]
    private RectF barDrawRect = new RectF();
    /**
     * 8% of the view width, split evenly so the bar runs from padding/2 to w - padding/2; width
     * 500 gives padding 40 and a bar from 20 to 480.
     */
    private float padding;
    /**
     * The caller's own array from drawData, true meaning on, edited in place by touches.
     */
    private boolean mode[];
    private int hours[];
    private float w,h,itemW;// 控件总宽，总高，时间小块宽

    public TimerBar(Context context) {
        super(context);
        init(context);
    }

    public TimerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        colorOn = 0xFF2DAFC7;
        colorOff = 0xFFB5B5B5;
        this.context = context;
        rectF = new RectF();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp2px(14));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measureWidth(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Exact size is used as given, otherwise 300dp, capped by an AT_MOST limit; measureHeight
     * follows the same rule with 40dp.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = (int) dp2px(300);
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = (int) dp2px(40);
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    private float dp2px(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        padding = w * 0.08f;
        barDrawRect.left = padding / 2;
        // The bar spans from a quarter of the height down to 17/40 of it, in integer division:
        // height 40 gives 10 to 17.
        rectF.top = barDrawRect.top = h / 4;
        barDrawRect.right = w - padding / 2;
        rectF.bottom = barDrawRect.bottom = h * 17 / 40;
        this.w = w;
        this.h = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(colorOff);
        canvas.drawRect(barDrawRect, paint);

        rectF.left = 0;
        if (mode != null && mode.length > 0) {
            // itemW is recomputed on each draw and is also what the touch handlers divide by;
            // width 500, padding 40 and 24 cells give 460 / 24 ≈ 19.17.
            itemW = (w - padding) / mode.length;
            paint.setColor(colorOn);
            for (int i = 0; i < mode.length; i++) {
                if (mode[i]) {
                    rectF.left = i * itemW + padding / 2;
                    rectF.right = rectF.left + itemW;
                    canvas.drawRect(rectF, paint);
                }
            }
        }
        if (hours != null && hours.length > 0) {
            // Labels sit at 75/80 of the height, centred on each cell's left edge, so label j
            // marks the boundary before cell j and the last label marks the bar's right end.
            float y = h * 75 / 80;
            for (int j = 0; j < hours.length; j++) {
                canvas.drawText(String.valueOf(hours[j]), j * itemW + padding / 2, y, paint);
            }
        }
    }

    public void drawData(boolean[] state, int[] hours) {
        // Silently ignores the pair unless there is exactly one more label than states, e.g. 24
        // states with 25 hours; both arrays must be non-null.
        if (state.length != hours.length - 1) {
            return;
        }
        this.mode = state;
        this.hours = hours;
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int act = event.getAction();
        // No cells to touch until drawData has been given them.
        if (mode == null) {
            return super.onTouchEvent(event);
        }
        // x from the bar's left edge (padding/2), so a touch falls in the cell drawn under it.
        int x = (int) (event.getX() - padding / 2);
        // Returning true for down keeps the rest of the gesture coming to this view; down starts a
        // run, move and up reshape it.
        switch (act) {
            case MotionEvent.ACTION_DOWN:
                startRange(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                setSelect(x);
                return true;
            case MotionEvent.ACTION_UP:
                setSelect(x);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 按下时根据手势起点确定范围
     *
     * @param position x轴坐标
     */
    private void startRange(int position) {
        // position is measured from the bar's left edge, so it falls in the cell drawn under the
        // touch.
        int point = (int)(position / itemW);
        if (point < 0) {
            point = 0;
        }
        if (point > mode.length - 1) {
            point = mode.length - 1;
        }

        // Touching an on cell selects the whole contiguous run around it, scanning right then
        // left: states F T T T F touched at 2 give rangeStart 1, rangeEnd 3, and both flags false.
        if (mode[point]) {
            targetMode = mode[point];//当前手势模式
            rangeStart = rangeEnd = point;//当前记录开始点和结束点位置
            // 看后面连续几个点值是否相同，更新结束点，寻找连续时间的结束点
            for (int i = point + 1; i < mode.length; i++) {
                if (mode[i] == targetMode) {
                    rangeEnd = i;
                } else {
                    break;
                }
            }
            // 看前面连续几个点值是否相同，更新开始点，寻找连续时间的开始点
            for (int i = point - 1; i >= 0; i--) {
                if (mode[i] == targetMode) {
                    rangeStart = i;
                } else {
                    break;
                }
            }
            // A one-cell run sets both flags, so setSelect then treats it like a freshly
            // switched-on empty cell.
            isStart = point == rangeStart;//当前手势是否是连续段的开始点
            isEnd = point == rangeEnd;//当前手势是否是连续段的结束点
        } else {
            // 按在空白处：开始点和结束点都是当前点，并把当前点设为开
            rangeStart = rangeEnd = point;
            isStart = isEnd = true;
            // The touched empty cell is switched on at once, so a tap without a drag still turns
            // one cell on.
            mode[point] = true;
            targetMode = true;
            postInvalidate();
        }
    }

    /**
     * 控件功能设置 1. 空白可以设置成开；2. 开可以设置成空白
     * 移动的范围逻辑：分清当前手势是哪里开始的，在根据手势的位置更新当前手势的范围
     */
    private void setSelect(int position) {
        int point = (int)(position / itemW);
        if (point < 0) {
            point = 0;
        }
        if (point > mode.length - 1) {
            point = mode.length - 1;
        }
        // Chooses the branch by which part of the run the finger holds: start only, end only,
        // both, or neither (the middle).
        if (isStart || isEnd) {
            if (isStart && !isEnd) {
                // Dragging the start past the end moves the run and the finger now holds its end:
                // run 3..5 dragged to 7 clears 3..5 and switches on 6..7.
                if (point > rangeEnd) {
                    for (int i = rangeStart; i <= rangeEnd; i++) {
                        mode[i] = false;
                    }
                    for (int i = rangeEnd + 1; i <= point; i++) {
                        mode[i] = targetMode;
                    }
                    rangeStart = rangeEnd + 1;
                    rangeEnd = point;
                    isStart = false;
                    isEnd = true;
                } else {
                    // Otherwise the start follows the finger, switching cells on when it moves
                    // left and off when it moves right.
                    if (point < rangeStart) {
                        for (int i = point; i < rangeStart; i++) {
                            mode[i] = targetMode;
                        }
                    } else if (point > rangeStart) {
                        for (int i = rangeStart; i < point; i++) {
                            mode[i] = false;
                        }
                        // 判断当point处的比例
                        if (position - point * itemW > itemW / 2) {
                            // Reached when the finger is more than half way into its cell: itemW
                            // 20 and position 72 give point 3 and offset 12 > 10, so cell 3 goes
                            // off too.
                            mode[point] = false;
                        }
                    }
                    rangeStart = point;
                }
            } else if (!isStart && isEnd) {
                // Mirror of the start case: the end dragged before rangeStart clears the old run,
                // fills point..rangeStart-1, and the finger now holds the start.
                if (point < rangeStart) {
                    for (int i = rangeStart; i <= rangeEnd; i++) {
                        mode[i] = false;
                    }
                    for (int i = point; i < rangeStart; i++) {
                        mode[i] = targetMode;
                    }
                    rangeEnd = rangeStart - 1;
                    rangeStart = point;
                    isStart = true;
                    isEnd = false;
                } else {
                    // Otherwise the end follows the finger, switching cells on moving right and
                    // off moving left, with the same half-cell test.
                    if (point > rangeEnd) {
                        for (int i = rangeEnd; i <= point; i++) {
                            mode[i] = targetMode;
                        }
                    } else if (point < rangeEnd) {
                        for (int i = point + 1; i <= rangeEnd; i++) {
                            mode[i] = false;
                        }
                        // 判断当point处的比例
                        if (position - point * itemW > itemW / 2) {
                            mode[point] = false;
                        }
                    }
                    rangeEnd = point;
                }
            } else {// 点在间隔时间以外
                // The run grows toward whichever side the finger has passed, and that side's flag
                // is kept so later moves drag it as an edge; inside the run nothing changes.
                if (point < rangeStart) {
                    for (int i = point; i < rangeStart; i++) {
                        mode[i] = targetMode;
                    }
                    rangeStart = point;
                    isStart = true;
                    isEnd = false;
                } else if (point > rangeEnd) {
                    for (int i = rangeEnd + 1; i <= point; i++) {
                        mode[i] = targetMode;
                    }
                    rangeEnd = point;
                    isStart = false;
                    isEnd = true;
                }
            }
            postInvalidate();
        } else {
            // 按在连续段中间：向外扩展范围并整段涂色
            if (point > rangeEnd) {
                // Growing past an edge sets the matching flag, so later moves in this gesture drag
                // that edge instead.
                rangeEnd = point;
                isEnd = true;
                isStart = false;
            }
            if (point < rangeStart) {
                rangeStart = point;
                isStart = true;
                isEnd = false;
            }
            for (int i = rangeStart; i <= rangeEnd; i++) {
                mode[i] = targetMode;
            }
            postInvalidate();
        }
    }
}
