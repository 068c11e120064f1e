// The project's own seek bar helper (not a library class), rewritten from its one caller,
// AppCompatSeekBar.reflectSeekBarHelper in ComicViewExtension.kt, which puts it into the seek bar's
// private mAppCompatSeekBarHelper field. It lives in androidx.appcompat.widget to extend the
// package-private AppCompatSeekBarHelper. It draws the tick mark drawable at every step, giving the
// ticks up to the current progress the selected state, so a state-list tick mark can show how far
// the bar has gone.
package androidx.appcompat.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;

public class MyAppCompatSeekBarHelper extends AppCompatSeekBarHelper {

    private final SeekBar seekBar;

    public MyAppCompatSeekBarHelper(SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    /** Uses tickMark (null for none) as the drawable drawn at each step, and redraws the bar. */
    public void resetTickMark(Drawable tickMark) {
        setTickMark(tickMark);
        seekBar.invalidate();
    }

    @Override
    void drawTickMarks(Canvas canvas) {
        Drawable tickMark = getTickMark();
        if (tickMark == null) {
            return;
        }
        // SeekBar.getMin exists only from API 26; on older versions the bar always starts at 0.
        int min = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? seekBar.getMin() : 0;
        int count = seekBar.getMax() - min;
        // A bar with one step or none draws no ticks at all.
        if (count <= 1) {
            return;
        }
        int w = tickMark.getIntrinsicWidth();
        int h = tickMark.getIntrinsicHeight();
        // A negative intrinsic size means the drawable has none, which gives a 2 by 2 box. A 10 px
        // wide tick gets bounds from -5 to 5 around its centre.
        int halfW = w >= 0 ? w / 2 : 1;
        int halfH = h >= 0 ? h / 2 : 1;
        tickMark.setBounds(-halfW, -halfH, halfW, halfH);

        int[] normalState = seekBar.getDrawableState();
        int[] selectedState = withSelected(normalState);
        // This is counted from min, like step. With min 2 and progress 5 it is 3, so the first
        // four ticks (steps 0 to 3) are selected.
        int reached = seekBar.getProgress() - min;
        boolean rtl = seekBar.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // A width of 220 with 10 px padding on each side and count 4 puts the ticks 50 px apart.
        float spacing = (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight())
                / (float) count;
        // Per-tick state changes must not invalidate the bar while it draws (that would redraw forever).
        Drawable.Callback callback = tickMark.getCallback();
        tickMark.setCallback(null);
        int saveCount = canvas.save();
        canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2f);
        for (int i = 0; i <= count; i++) {
            // In RTL the leftmost tick is the last step, so the selected ticks fill from the
            // right.
            int step = rtl ? count - i : i;
            tickMark.setState(step <= reached ? selectedState : normalState);
            tickMark.draw(canvas);
            canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saveCount);
        // The drawable is left in the bar's own state, not in that of the last tick drawn.
        tickMark.setState(normalState);
        tickMark.setCallback(callback);
    }

    /** The state set plus state_selected (a 0 ends a state set, so only the states before it count). */
    private static int[] withSelected(int[] state) {
        int length = 0;
        while (length < state.length && state[length] != 0) {
            length++;
        }
        int[] result = new int[length + 1];
        System.arraycopy(state, 0, result, 0, length);
        result[length] = android.R.attr.state_selected;
        return result;
    }
}
