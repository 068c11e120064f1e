/*
 * Serializable pair of text and utterance id for speech synthesis, where the text is only stored
 * once the SDK's check accepts it.
 */
package io.legado.app.xnovel.work.tts;

import com.baidu.tts.f.n;
import com.baidu.tts.tools.ResourceTools;

import java.io.Serializable;

public class MySpeechSynthesizeBag implements Serializable {
    private String text;
    private String utteranceId;


    public String getText() {
        return text;
    }

    /**
     * Stores the text and returns 0 when ResourceTools.isTextValid gives null; otherwise keeps the
     * old text and returns res.b().
     */
    public int setText(String text) {
        n res = ResourceTools.isTextValid(text);
        if (res == null) {
            this.text = text;
            return 0;

        }
        return res.b();
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }
}
