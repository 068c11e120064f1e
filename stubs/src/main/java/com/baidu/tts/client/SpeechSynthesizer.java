// Stand-in for the Baidu TTS SDK's SpeechSynthesizer (a vendor engine with native code, not rebuilt here):
// only the members this app calls. Like the engine it needs the offline model files it is given to exist;
// it hands the text on to Android's TextToSpeech, with the loaded speech model as the voice's name.
package com.baidu.tts.client;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Calls to speak made before Android's TextToSpeech reports a successful onInit are queued and
 * then spoken in order, after the Chinese locale, the speech-model voice and any saved speed are
 * applied. If init fails, the listener gets an error carrying that status. Speed becomes a rate of
 * (value + 5) / 10, so 5 gives 1.0 and 15 gives 2.0. release clears the singleton, so the next
 * getInstance call builds a new one.
 */
public class SpeechSynthesizer implements TextToSpeech.OnInitListener {
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    /** 0..15, 5 the normal speed. */
    public static final String PARAM_SPEED = "spd";
    /** A model file that is not there. */
    public static final int ERROR_MODEL_FILE = -1;

    private static SpeechSynthesizer instance;

    private Context context;
    private SpeechSynthesizerListener listener;
    private final Map<String, String> params = new HashMap<>();
    private TextToSpeech tts;
    private boolean ready;
    /** Utterances asked for before the speech service is ready: {text, utteranceId}. */
    private final List<String[]> pending = new ArrayList<>();

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) instance = new SpeechSynthesizer();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        if (PARAM_SPEED.equals(key) && tts != null) tts.setSpeechRate((Integer.parseInt(value) + 5) / 10f);
        return 0;
    }

    public int initTts(TtsMode mode) {
        if (!modelFilesExist()) return ERROR_MODEL_FILE;
        tts = new TextToSpeech(context, this);
        return 0;
    }

    public int loadModel(String speechModelFile, String textModelFile) {
        params.put(PARAM_TTS_SPEECH_MODEL_FILE, speechModelFile);
        params.put(PARAM_TTS_TEXT_MODEL_FILE, textModelFile);
        if (!modelFilesExist()) return ERROR_MODEL_FILE;
        if (ready) useModel();
        return 0;
    }

    public int speak(String text, String utteranceId) {
        if (!ready) {
            pending.add(new String[]{text, utteranceId});
            return 0;
        }
        return tts.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId);
    }

    public int stop() {
        pending.clear();
        return tts == null ? 0 : tts.stop();
    }

    public void release() {
        stop();
        if (tts != null) tts.shutdown();
        synchronized (SpeechSynthesizer.class) {
            instance = null;
        }
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            if (listener != null) listener.onError(null, new SpeechError(status, "speech service not available"));
            return;
        }
        ready = true;
        tts.setLanguage(Locale.CHINESE);
        useModel();
        if (params.containsKey(PARAM_SPEED)) setParam(PARAM_SPEED, params.get(PARAM_SPEED));
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (listener != null) listener.onSpeechStart(utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                if (listener != null) listener.onSpeechFinish(utteranceId);
            }

            @Override
            @Deprecated
            public void onError(String utteranceId) {
                if (listener != null) listener.onError(utteranceId, new SpeechError(TextToSpeech.ERROR, "speak failed"));
            }
        });
        for (String[] utterance : pending) tts.speak(utterance[0], TextToSpeech.QUEUE_ADD, null, utterance[1]);
        pending.clear();
    }

    private boolean modelFilesExist() {
        for (String key : new String[]{PARAM_TTS_TEXT_MODEL_FILE, PARAM_TTS_SPEECH_MODEL_FILE}) {
            String file = params.get(key);
            if (file != null && !new File(file).isFile()) return false;
        }
        return true;
    }

    private void useModel() {
        String model = params.get(PARAM_TTS_SPEECH_MODEL_FILE);
        if (model == null) return;
        tts.setVoice(new Voice(new File(model).getName(), Locale.CHINESE, Voice.QUALITY_NORMAL,
                Voice.LATENCY_NORMAL, false, Collections.<String>emptySet()));
    }
}
