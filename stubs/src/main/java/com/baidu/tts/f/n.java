// Stand-in for the Baidu TTS SDK's obfuscated result type com.baidu.tts.f.n (a vendor engine with native
// code, not rebuilt here): only the member this app calls.
package com.baidu.tts.f;

/** A validation error: an error code (b()) and a description. */
public class n {
    private final int code;
    private final String description;

    public n(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The error code. */
    public int b() {
        return code;
    }

    @Override
    public String toString() {
        return "n{code=" + code + ", " + description + "}";
    }
}
