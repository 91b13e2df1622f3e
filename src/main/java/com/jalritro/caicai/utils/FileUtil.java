package com.jalritro.caicai.utils;

import com.jalritro.caicai.App;

/**
 * Folders for the pictures that are saved before upload, under the app's files dir.
 */
public class FileUtil {

    public static String getAvatarPicFilePath() {
        return App.instance.getFilesDir().getPath() + "/avatar";
    }

    public static String getComplainPicFilePath() {
        return App.instance.getFilesDir().getPath() + "/complain";
    }

    public static String getEvaluatePicFilePath() {
        return App.instance.getFilesDir().getPath() + "/evaluate";
    }
}
