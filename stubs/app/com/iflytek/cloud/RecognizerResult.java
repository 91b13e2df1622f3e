/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no package registry serves.
 * Its RecognizerDialog here is a dialog where the user types the words; they come back in the
 * SDK's result JSON (ws/cw/w), as the real dialog returns spoken words.
 */
package com.iflytek.cloud;

/**
 * One recognition result as the SDK's JSON text.
 */
public class RecognizerResult {

    private String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
