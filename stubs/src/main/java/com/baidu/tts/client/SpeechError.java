// Stand-in for the Baidu TTS SDK's SpeechError (a vendor engine with native code, not rebuilt here): an error
// code and its description.
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
