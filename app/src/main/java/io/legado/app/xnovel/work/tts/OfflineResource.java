/*
 * Resolves a voice type to a pair of local files: the shared text model and the chosen voice model
 * are copied from the app's assets into its internal files folder, and their absolute paths are
 * exposed. The constructor does the copy at once, and setOfflineVoiceType can be called again to
 * switch voices. A static map shared by all instances decides, per asset name, the isCover flag
 * passed to the copy.
 */
package io.legado.app.xnovel.work.tts;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import io.legado.app.xnovel.work.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class OfflineResource implements IOnlineResourceConst {
    private AssetManager assets;
    private  String destPath;
    private String textFilename;
    private String modelFilename;

    /**
     * The assets and the files folder both come from the application context, so the instance
     * doesn't hold on to the caller's context.
     */
    public OfflineResource(Context context, String voiceType) throws IOException {
        context = context.getApplicationContext();
        assets = context.getApplicationContext().getAssets();
        File f = context.getFilesDir();
        destPath = f.getAbsolutePath();
        setOfflineVoiceType(voiceType);
    }

    public String getModelFilename() {
        return modelFilename;
    }

    public String getTextFilename() {
        return textFilename;
    }

    /**
     * Keyed by asset file name across every instance; a true entry makes copyAssetsFile pass
     * isCover false to FileUtil.
     */
    private static HashMap<String,Boolean> mapInitied = new HashMap<String, Boolean>();

    /**
     * An unknown type throws before any copy and leaves both file fields as they were; an
     * IOException from the second copy leaves the text path updated but not the model path.
     */
    public void setOfflineVoiceType(String type) throws IOException {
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
        } else if (VOICE_TAIWAN_MALE.equals(type)) {
            modelFilename = VOICE_TAIWAN_MALE_MODEL;
        } else {
            throw new RuntimeException("voice type is not in list");
        }

        this.textFilename = copyAssetsFile(TEXT_MODEL);
        this.modelFilename = copyAssetsFile(modelFilename);

    }

    private String copyAssetsFile(String assetsFileName) throws IOException {
        // The returned path is always destPath plus "/" plus the asset name, whatever the copy
        // did.
        String filename = destPath + "/" + assetsFileName;
        Boolean initied = mapInitied.get(assetsFileName);
        boolean isCover = true;
        if (initied != null && initied) {
            isCover = false;
        }
        FileUtil.copyFromAssets(assets, assetsFileName, filename, isCover);
        Log.i("ContentValues", "文件复制成功："+filename);
        return filename;
    }

}
