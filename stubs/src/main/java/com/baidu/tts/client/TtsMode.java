// Stand-in for the Baidu TTS SDK's TtsMode (a vendor engine with native code, not rebuilt here): the mode
// this app starts the engine in.
package com.baidu.tts.client;

public enum TtsMode {
    OFFLINE
}
