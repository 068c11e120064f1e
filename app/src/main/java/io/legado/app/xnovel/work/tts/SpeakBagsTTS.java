/*
 * Serializable holder for an ordered list of speech bags, empty at construction and edited through
 * the public field.
 */
package io.legado.app.xnovel.work.tts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpeakBagsTTS implements Serializable {
    public List<MySpeechSynthesizeBag> bags;

    public SpeakBagsTTS() {
        bags = new ArrayList<>();
    }
}
