/*
 * Resolves a voice type to file paths in a speech folder under the app's external Downloads
 * directory, where the models must already be. Unlike OfflineResource it neither copies nor checks
 * files when a type is set; checkHasSpeechFile is the separate test that every model and the text
 * file are there.
 */
package io.legado.app.xnovel.work.tts;

import android.content.Context;
import android.os.Environment;

import io.legado.app.xnovel.work.utils.CompatUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OnlineResource implements IOnlineResourceConst {

    /**
     * Both folders are computed once, when the class first loads, so CompatUtil.getApplication()
     * must already return the application by then.
     */
    private static String downloadDir = CompatUtil.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    private static String speechDir = downloadDir + "/speech";
    private String textFilename;
    private String modelFilename;

    /**
     * Only resolves paths through setVoiceType, so construction succeeds even when no file exists.
     */
    public OnlineResource(Context context, String type) throws IOException {
        setVoiceType(type);
    }

    public String getModelFilename() {
        return modelFilename;
    }

    public String getTextFilename() {
        return textFilename;
    }

    /**
     * Same key-to-model mapping as OfflineResource; an unknown key throws a RuntimeException
     * before either field changes. Paths are plain string joins, e.g. speechDir + "/" +
     * TEXT_MODEL.
     */
    public void setVoiceType(String type) throws IOException {
        String modelFilename = null;
        if (VOICE_ATTRACTIVE_MALE.equals(type)) {
            modelFilename = VOICE_ATTRACTIVE_MALE_MODEL;

        } else if (VOICE_EMOTION_FEMALE_1.equals(type)) {
            modelFilename = VOICE_EMOTION_FEMALE_1_MODEL;
        } else if (VOICE_EMOTION_FEMALE_2.equals(type)) {
            modelFilename = VOICE_EMOTION_FEMALE_2_MODEL;
        } else if (VOICE_EMOTION_MALE.equals(type)) {
            modelFilename = VOICE_EMOTION_MALE_MODEL;
        } else if (VOICE_ADULT_FEMALE.equals(type)) {
            modelFilename = VOICE_ADULT_FEMALE_MODEL;
        } else if (VOICE_ADULT_MALE.equals(type)) {
            modelFilename = VOICE_ADULT_MALE_MODEL;
        } else if (VOICE_SWEET_FEMALE.equals(type)) {
            modelFilename = VOICE_SWEET_FEMALE_MODEL;
        } else if (VOICE_CUTE_FEMALE1.equals(type)) {
            modelFilename = VOICE_CUTE_FEMALE1_MODEL;
        } else if (VOICE_CUTE_FEMALE2.equals(type)) {
            modelFilename = VOICE_CUTE_FEMALE2_MODEL;
        } else if (VOICE_CUTE_FEMALE3.equals(type)) {
            modelFilename = VOICE_CUTE_FEMALE3_MODEL;
        } else if (VOICE_LIVELY_FEMALE.equals(type)) {
            modelFilename = VOICE_LIVELY_FEMALE_MODEL;
        }else if (VOICE_TAIWAN_MALE.equals(type)) {
            modelFilename = VOICE_TAIWAN_MALE_MODEL;
        }else {
            throw new RuntimeException("voice type is not in list");
        }

        this.textFilename = speechDir + "/" + TEXT_MODEL;
        this.modelFilename = speechDir + "/" + modelFilename;

    }


    /**
     * Checks all thirteen names, the twelve voice models plus TEXT_MODEL, and returns false at the
     * first missing file, so one absent voice makes the whole set count as missing even when the
     * chosen voice is present.
     */
    public static boolean checkHasSpeechFile() {
        List<String> fileNames = new ArrayList<String>();

        fileNames.add(VOICE_ATTRACTIVE_MALE_MODEL);
        fileNames.add(VOICE_EMOTION_FEMALE_1_MODEL);

        fileNames.add(VOICE_EMOTION_FEMALE_2_MODEL);
        fileNames.add(VOICE_EMOTION_MALE_MODEL);

        fileNames.add(VOICE_ADULT_FEMALE_MODEL);
        fileNames.add(VOICE_ADULT_MALE_MODEL);

        fileNames.add(VOICE_SWEET_FEMALE_MODEL);
        fileNames.add(VOICE_CUTE_FEMALE1_MODEL);

        fileNames.add(VOICE_CUTE_FEMALE2_MODEL);
        fileNames.add(VOICE_CUTE_FEMALE3_MODEL);

        fileNames.add(VOICE_LIVELY_FEMALE_MODEL);
        fileNames.add(VOICE_TAIWAN_MALE_MODEL);

        fileNames.add(TEXT_MODEL);

        for (int i = 0; i < fileNames.size(); i++) {
            if (!new File(speechDir + "/" + fileNames.get(i)).exists()) {
                return false;
            }
        }

        return true;
    }

}
