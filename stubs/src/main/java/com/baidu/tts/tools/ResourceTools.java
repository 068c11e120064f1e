// Stand-in for the Baidu TTS SDK's ResourceTools (a vendor engine with native code, not rebuilt here):
// only isTextValid, with a plain length rule in place of the engine's own check.
package com.baidu.tts.tools;

import com.baidu.tts.f.n;

public final class ResourceTools {
    /** Longest text accepted for one utterance, in chars. */
    public static final int MAX_TEXT_LENGTH = 512;
    /** Error codes of this stand-in. */
    public static final int ERROR_TEXT_EMPTY = -101;
    public static final int ERROR_TEXT_TOO_LONG = -102;

    private ResourceTools() {
    }

    /** null when the text can be spoken (not blank, at most 512 chars), else the error. */
    public static n isTextValid(String text) {
        if (text == null || text.trim().isEmpty()) return new n(ERROR_TEXT_EMPTY, "text is empty");
        if (text.length() > MAX_TEXT_LENGTH) {
            return new n(ERROR_TEXT_TOO_LONG, "text longer than " + MAX_TEXT_LENGTH + " chars");
        }
        return null;
    }
}
