/*
 * Parses a JSON array asset into a list of video entries with Gson. The file is read again on
 * every call, and nothing is cached.
 */
package no.briterex.sds2j.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import no.briterex.sds2j.entity.Video1Model;

public class VideoListLoader {
    /**
     * The videos listed in the asset jsonName; an empty list when it can't be read.
     */
    public static List<Video1Model> load(Context context, String jsonName) {
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(jsonName), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader,
                    new TypeToken<List<Video1Model>>() {
                    }.getType());
        } catch (Exception e) {
            // A missing asset or malformed JSON is logged, and the caller gets an empty list
            // instead of an exception.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
