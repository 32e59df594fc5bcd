/*
 * Reads a whole asset file into one string, one line at a time.
 */
package com.fenvoro.fenvoro.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file from the app's assets.
 */
public class GetJsonDataUtil {

    /**
     * The whole UTF-8 file, or "" when it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends and none are added back, so "a\nb" comes back as "ab".
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still closes the reader after this early return.
            return "";
        } finally {
            if (reader != null) {
                try {
                    // A close failure is ignored, because the text has already been read by this
                    // point.
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return stringBuilder.toString();
    }
}
