// Stand-in for the Baidu TTS SDK's SpeechSynthesizerListener (a vendor engine with native code, not rebuilt
// here): only the callbacks this app uses.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSpeechStart(String utteranceId);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
