/*
 * A text-to-speech control panel inflated from view_tts: a speed seek bar, a group of mutually
 * exclusive voice buttons, four sleep-timer buttons and quit and pause buttons. init looks up
 * every child view and wires click and seek handlers. Those handlers keep the buttons' selected
 * state and then pass the user's choice to whichever of the five optional listeners has been set;
 * finally upStyle applies colors. Callers push state back in through setTtsSelect with getTtsView,
 * setSpeed, setPause and unSelectAllMinutes, and none of these fires a listener. Voices travel as
 * string constants, turned to and from buttons by getConst and getTtsView.
 */
package io.legado.app.ui.widget.tts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import io.legado.app.R;
import io.legado.app.help.ReadBookConfig;
import io.legado.app.utils.ColorExtensionKt;

import java.util.ArrayList;
import java.util.List;

public class TTSOperationView extends FrameLayout {
    
    /**
     * Receives the voice constant that getConst produces for the tapped voice button.
     */
    public interface OnChooseSoundListener{
        public void onChooseSound(String soundType);
    }
    /**
     * Receives the seek bar progress once, when the user lets go of the thumb.
     */
    public interface OnChooseSpeedListener{
        public void onChooseSpeed(int speed);
    }
    /**
     * Receives the timer length in minutes and whether that button was already selected before the
     * tap, so true means the user is switching that timer off.
     */
    public interface OnChooseMinutesListener{
        public void onChooseSpeed(int min, boolean isMinus);
    }
    public interface OnClickQuitListener{
        public void onClickQuit();
    }
    /**
     * isNow is true when the button label read 暂停 at tap time, which makes the tap a pause
     * request; false makes it a resume request.
     */
    public interface OnClickPauseListener{
        public void onClickPause(boolean isNow);
    }
    
    private SeekBar skTTS;
    private TextView tv15Minute, tv30Minute, tv60Minute,tv90Minute,tvQuitTTS,tvPauseTTS;
    private TextView tvSpeedSlow, tvSpeedFast,tv_adult_f,tv_adult_m,tv_attractive_m,tv_cantonese,tv_cute_f1;
    private TextView tv_cute_f2,tv_cute_f3,tv_emotion_f1,tv_emotion_f2,tv_emotion_m,tv_lively_f,tv_sweet_f,tv_taiwan_m;
    private TextView tvSpeedTitle, tvVoiceTitle, tvTimerTitle;
    private ViewGroup layout_root;
    
    /**
     * Holds the thirteen voice buttons in a fixed order; the click wiring, setTtsSelect and
     * upStyle all iterate it, so a new voice button must be added here as well as in getConst and
     * getTtsView.
     */
    private List<TextView> tts_ui_list;


    private OnClickQuitListener onClickQuitListener;
    private OnClickPauseListener onClickPauseListener;
    private OnChooseSoundListener onChooseSoundListener;
    private OnChooseSpeedListener onChooseSpeedListener;
    private OnChooseMinutesListener onChooseMinutesListener;

    public TTSOperationView(Context context) {
        super(context);
        init();
    }

    public TTSOperationView(Context context, AttributeSet attrs) {
        super(context,attrs);
        init();
    }

    public TTSOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TTSOperationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every view field is assigned only here, so this must finish before any other method runs;
     * upStyle is called last because it touches the views looked up first.
     */
    private void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View barView = inflater.inflate(R.layout.view_tts, this);

        skTTS = barView.findViewById(R.id.skTTS);
        layout_root = barView.findViewById(R.id.layout_root);
        //音色
        tv_attractive_m = barView.findViewById(R.id.tv_attractive_m);
        tv_emotion_f1 = barView.findViewById(R.id.tv_emotion_f1);
        tv_emotion_f2 = barView.findViewById(R.id.tv_emotion_f2);
        tv_emotion_m = barView.findViewById(R.id.tv_emotion_m);
        tv_adult_f = barView.findViewById(R.id.tv_adult_f);
        tv_adult_m = barView.findViewById(R.id.tv_adult_m);
        tv_sweet_f = barView.findViewById(R.id.tv_sweet_f);
        tv_cute_f1 = barView.findViewById(R.id.tv_cute_f1);
        tv_cute_f2 = barView.findViewById(R.id.tv_cute_f2);
        tv_cute_f3 = barView.findViewById(R.id.tv_cute_f3);
        tv_lively_f = barView.findViewById(R.id.tv_lively_f);
        tv_taiwan_m = barView.findViewById(R.id.tv_taiwan_m);
        tv_cantonese = barView.findViewById(R.id.tv_cantonese);

        tts_ui_list = new ArrayList<>();
        tts_ui_list.add(tv_attractive_m);
        tts_ui_list.add(tv_emotion_f1);
        tts_ui_list.add(tv_emotion_f2);
        tts_ui_list.add(tv_emotion_m);
        tts_ui_list.add(tv_adult_f);
        tts_ui_list.add(tv_adult_m);
        tts_ui_list.add(tv_sweet_f);
        tts_ui_list.add(tv_cute_f1);
        tts_ui_list.add(tv_cute_f2);
        tts_ui_list.add(tv_cute_f3);
        tts_ui_list.add(tv_lively_f);
        tts_ui_list.add(tv_taiwan_m);
        tts_ui_list.add(tv_cantonese);

        //其他操作
        tv15Minute = barView.findViewById(R.id.tv15Minute);
        tv30Minute = barView.findViewById(R.id.tv30Minute);
        tv60Minute = barView.findViewById(R.id.tv60Minute);
        tv90Minute = barView.findViewById(R.id.tv90Minute);
        tvQuitTTS = barView.findViewById(R.id.tvQuitTTS);
        tvPauseTTS = barView.findViewById(R.id.tvPauseTTS);
        tvSpeedTitle = barView.findViewById(R.id.tv_speed_title);
        tvVoiceTitle = barView.findViewById(R.id.tv_voice_title);
        tvTimerTitle = barView.findViewById(R.id.tv_timer_title);
        tvSpeedSlow  = barView.findViewById(R.id.tv_speed_slow);
        tvSpeedFast = barView.findViewById(R.id.tv_speed_fast);

        // A speed is reported only when the thumb is released, so a drag gives one callback
        // instead of one per step, and setSpeed never reaches the listener.
        skTTS.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if(onChooseSpeedListener != null){
                    onChooseSpeedListener.onChooseSpeed(progress);
                }
            }
        });
        // The pause label is reset whether or not a listener is set, so the next session starts
        // from the 暂停 state.
        tvQuitTTS.setOnClickListener(v->{
            if(onClickQuitListener != null){
                onClickQuitListener.onClickQuit();
            }
            tvPauseTTS.setText("暂停");
        });
        // With no listener set the label does not toggle at all. Example: label 暂停, so the
        // listener gets true and the label becomes 继续; the next tap sends false and the label goes
        // back to 暂停.
        tvPauseTTS.setOnClickListener(v->{
            if(onClickPauseListener != null){
                CharSequence text = tvPauseTTS.getText();
                boolean b = TextUtils.equals(text, "暂停");
                onClickPauseListener.onClickPause(b);
                if(b){
                    tvPauseTTS.setText("继续");
                }else {
                    tvPauseTTS.setText("暂停");
                }
            }
        });
        // Each lambda captures its own textView, so every button selects itself alone among the
        // voices and then reports its own constant.
        for (int i = 0; i < tts_ui_list.size(); i++) {
            TextView textView = tts_ui_list.get(i);
            textView.setOnClickListener(v->{
                setTtsSelect(textView);
                if(onChooseSoundListener != null){
                    onChooseSoundListener.onChooseSound(getConst(textView));
                }
            });
        }
        // All four timer handlers follow one pattern: report the state before the tap, flip this
        // button, clear the other three, leaving at most one timer selected. Example: tapping 30
        // while it is unselected sends (30, false) and selects it; tapping it again sends (30,
        // true) and clears it.
        tv15Minute.setOnClickListener(v->{
            if(onChooseMinutesListener != null){
                onChooseMinutesListener.onChooseSpeed(15,tv15Minute.isSelected());
            }
            tv15Minute.setSelected(!tv15Minute.isSelected());
            tv30Minute.setSelected(false);
            tv60Minute.setSelected(false);
            tv90Minute.setSelected(false);
        });
        tv30Minute.setOnClickListener(v->{
            tv15Minute.setSelected(false);
            if(onChooseMinutesListener != null){
                onChooseMinutesListener.onChooseSpeed(30,tv30Minute.isSelected());
            }
            tv30Minute.setSelected(!tv30Minute.isSelected());
            tv60Minute.setSelected(false);
            tv90Minute.setSelected(false);
        });
        tv60Minute.setOnClickListener(v->{
            tv15Minute.setSelected(false);
            tv30Minute.setSelected(false);
            if(onChooseMinutesListener != null){
                onChooseMinutesListener.onChooseSpeed(60,tv60Minute.isSelected());
            }
            tv60Minute.setSelected(!tv60Minute.isSelected());
            tv90Minute.setSelected(false);
        });
        tv90Minute.setOnClickListener(v->{
            tv15Minute.setSelected(false);
            tv30Minute.setSelected(false);
            tv60Minute.setSelected(false);
            if(onChooseMinutesListener != null){
                onChooseMinutesListener.onChooseSpeed(90,tv90Minute.isSelected());
            }
            tv90Minute.setSelected(!tv90Minute.isSelected());
        });

        upStyle();
    }

    /**
     * Reads the menu colors of the current ReadBookConfig each time, so calling it again re-themes
     * the panel after the config changes. Labels, the quit and pause tints and the seek bar
     * progress and thumb use menu color 9, the root background uses color 1 and the seek track
     * uses color 8.
     */
    public void upStyle(){
        int textColor = ColorExtensionKt.safetyParseColor(ReadBookConfig.INSTANCE.getDurConfig().getMenuStyleColor9());
        int bgColor = ColorExtensionKt.safetyParseColor(ReadBookConfig.INSTANCE.getDurConfig().getMenuStyleColor1());
        ColorExtensionKt.safetyParseColor(ReadBookConfig.INSTANCE.getDurConfig().getMenuStyleColor2());
        int bgColor1 = ColorExtensionKt.safetyParseColor(ReadBookConfig.INSTANCE.getDurConfig().getMenuStyleColor3());
        int bgColor2 = ColorExtensionKt.safetyParseColor(ReadBookConfig.INSTANCE.getDurConfig().getMenuStyleColor6());
        int bgColor3 = ColorExtensionKt.safetyParseColor(ReadBookConfig.INSTANCE.getDurConfig().getMenuStyleColor8());
        // This list is shared by every timer and voice button. The click handlers and setTtsSelect
        // set state_selected, so the text turns white when a button is selected and gray when it
        // is not, with no further code.
        ColorStateList textcolorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_selected},
                },
                new int[]{
                        Color.WHITE, // 选择状态的颜色
                        Color.GRAY  // 非选择状态的颜色
                }
        );
        ColorStateList backgroundTintList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_selected},
                },
                new int[]{
                        bgColor1, // 选择状态的颜色
                        bgColor2  // 非选择状态的颜色
                }
        );

        layout_root.setBackgroundColor(bgColor);
        tvSpeedFast.setTextColor(textColor);
        tvSpeedSlow.setTextColor(textColor);
        tvSpeedTitle.setTextColor(textColor);
        tvVoiceTitle.setTextColor(textColor);
        tvTimerTitle.setTextColor(textColor);
        // Quit and pause take one solid tint rather than a state list, because nothing here ever
        // marks them selected.
        tvQuitTTS.setBackgroundTintList(ColorStateList.valueOf(textColor));
        tvQuitTTS.setTextColor(textColor);
        tvPauseTTS.setBackgroundTintList(ColorStateList.valueOf(textColor));
        tvPauseTTS.setTextColor(textColor);


        setTtsSoundView(tv15Minute,bgColor3,textcolorStateList);
        setTtsSoundView(tv30Minute,bgColor3,textcolorStateList);
        setTtsSoundView(tv60Minute,bgColor3,textcolorStateList);
        setTtsSoundView(tv90Minute,bgColor3,textcolorStateList);
        for (int i = 0; i < tts_ui_list.size(); i++) {
            setTtsSoundView(tts_ui_list.get(i),bgColor3,textcolorStateList);
        }
        skTTS.setProgressTintList(ColorStateList.valueOf(textColor));
        skTTS.setProgressBackgroundTintList(ColorStateList.valueOf(bgColor3));
        skTTS.setThumbTintList(ColorStateList.valueOf(textColor));
    }
    /**
     * Only the color state list is applied, and it is applied as the text color.
     */
    private void setTtsSoundView(TextView textView, int textColor,ColorStateList backgroundTintList){
        textView.setTextColor(backgroundTintList);
    }
    private void setTtsTimerView(TextView textView,ColorStateList backgroundTintList,int textColor){
        textView.setBackgroundTintList(backgroundTintList);
        textView.setTextColor(textColor);
    }

    /**
     * Finds the voice button by checking it against each field with equals; a view that matches
     * none falls back to ATTRACTIVE_M.
     */
    public String getConst(TextView textView){
        String constName = "ATTRACTIVE_M";
        if (textView.equals(tv_attractive_m)) {
            constName = "ATTRACTIVE_M";
        } else if (textView.equals(tv_emotion_f1)) {
            constName = "EMOTION_F1";
        } else if (textView.equals(tv_emotion_f2)) {
            constName = "EMOTION_F2";
        } else if (textView.equals(tv_emotion_m)) {
            constName = "EMOTION_M";
        } else if (textView.equals(tv_adult_f)) {
            constName = "ADULT_F";
        }else if (textView.equals(tv_adult_m)) {
            constName = "ADULT_M";
        }else if (textView.equals(tv_sweet_f)) {
            constName = "SWEET_F";
        }else if (textView.equals(tv_cute_f1)) {
            constName = "CUTE_F1";
        }else if (textView.equals(tv_cute_f2)) {
            constName = "CUTE_F2";
        }else if (textView.equals(tv_cute_f3)) {
            constName = "CUTE_F3";
        }else if (textView.equals(tv_lively_f)) {
            constName = "LIVELY_F";
        }else if (textView.equals(tv_taiwan_m)) {
            constName = "TW_M";
        }else if (textView.equals(tv_cantonese)) {
            constName = "C";
        }
        return constName;
    }
    /**
     * Turns a voice constant back into its button and must stay in step with getConst, so that a
     * stored constant restores the same button. An unknown name falls back to tv_attractive_m, and
     * a null name throws NullPointerException.
     */
    public TextView getTtsView(String constName){
        TextView textView = tv_attractive_m;
        if (constName.equals("ATTRACTIVE_M")) {
            textView = tv_attractive_m;
        } else if (constName.equals("EMOTION_F1")) {
            textView = tv_emotion_f1;
        } else if (constName.equals("EMOTION_F2")) {
            textView = tv_emotion_f2;
        } else if (constName.equals("EMOTION_M")) {
            textView = tv_emotion_m;
        } else if (constName.equals("ADULT_F")) {
            textView = tv_adult_f;
        }else if (constName.equals("ADULT_M")) {
            textView = tv_adult_m;
        }else if (constName.equals("SWEET_F")) {
            textView = tv_sweet_f;
        }else if (constName.equals("CUTE_F1")) {
            textView = tv_cute_f1;
        }else if (constName.equals("CUTE_F2")) {
            textView = tv_cute_f2;
        }else if (constName.equals("CUTE_F3")) {
            textView = tv_cute_f3;
        }else if (constName.equals("LIVELY_F")) {
            textView = tv_lively_f;
        }else if (constName.equals("TW_M")) {
            textView = tv_taiwan_m;
        }else if (constName.equals("C")) {
            textView = tv_cantonese;
        }
        return textView;
    }
    /**
     * Selects only the list entry equal to textView and clears the rest. A view outside the list
     * clears them all, and null throws NullPointerException.
     */
    public void setTtsSelect(TextView textView){
        for (int i = 0; i < tts_ui_list.size(); i++) {
            TextView textView1 = tts_ui_list.get(i);
            textView1.setSelected(textView.equals(tts_ui_list.get(i)));
        }
    }
    /**
     * Clears every timer highlight without notifying onChooseMinutesListener.
     */
    public void unSelectAllMinutes(){
        tv15Minute.setSelected(false);
        tv30Minute.setSelected(false);
        tv60Minute.setSelected(false);
        tv90Minute.setSelected(false);
    }
    /**
     * Moves the bar only. SeekBar clamps the value to its range, and onStopTrackingTouch is not
     * triggered, so no speed is reported back.
     */
    public void setSpeed(int speed){
        skTTS.setProgress(speed);
    }
    /**
     * true shows 暂停 and false shows 继续; the pause click handler reads this label to decide whether
     * the next tap is a pause request or a resume request.
     */
    public void setPause(Boolean isPause){
        if(isPause){
            tvPauseTTS.setText("暂停");
        }else {
            tvPauseTTS.setText("继续");
        }
    }

    /**
     * Each listener is kept in a single field, so setting one replaces the previous one, and null
     * silences that control. A null pause listener also stops the pause label from toggling.
     */
    public void setOnClickQuitListener(OnClickQuitListener onClickQuitListener) {
        this.onClickQuitListener = onClickQuitListener;
    }

    public void setOnClickPauseListener(OnClickPauseListener onClickPauseListener) {
        this.onClickPauseListener = onClickPauseListener;
    }

    public void setOnChooseSoundListener(OnChooseSoundListener onChooseSoundListener) {
        this.onChooseSoundListener = onChooseSoundListener;
    }

    public void setOnChooseSpeedListener(OnChooseSpeedListener onChooseSpeedListener) {
        this.onChooseSpeedListener = onChooseSpeedListener;
    }

    public void setOnChooseMinutesListener(OnChooseMinutesListener onChooseMinutesListener) {
        this.onChooseMinutesListener = onChooseMinutesListener;
    }
}
