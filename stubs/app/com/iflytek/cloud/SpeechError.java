/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no package registry serves.
 * Its RecognizerDialog here is a dialog where the user types the words; they come back in the
 * SDK's result JSON (ws/cw/w), as the real dialog returns spoken words.
 */
package com.iflytek.cloud;

/**
 * A recognition error; the stand-in never reports one.
 */
public class SpeechError extends Exception {
}
