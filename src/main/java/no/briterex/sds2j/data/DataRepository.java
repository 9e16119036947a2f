/*
 * Loads the bundled data list once with Gson and caches it in a static field. Every query runs
 * over that one cached list and returns a new ArrayList, so callers can change their result
 * without touching the cache, though the DataModel objects themselves are shared.
 */
package no.briterex.sds2j.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import no.briterex.sds2j.App;
import no.briterex.sds2j.entity.DataModel;

/**
 * The bundled data (assets/data.json), read once.
 */
public class DataRepository {
    /**
     * This stays null until a read succeeds.
     */
    private static List<DataModel> all;

    /**
     * Being synchronized means simultaneous first callers parse the file once.
     */
    private static synchronized List<DataModel> data() {
        if (all == null) {
            try (InputStreamReader reader = new InputStreamReader(App.getInstance().getAssets().open("data.json"), StandardCharsets.UTF_8)) {
                all = new Gson().fromJson(reader,
                        new TypeToken<List<DataModel>>() {
                        }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                // A failed read is not cached, so the next call tries again, and this call gets an
                // empty list.
                return new ArrayList<>();
            }
        }
        return all;
    }

    public static List<DataModel> getAll() {
        return new ArrayList<>(data());
    }

    public static List<DataModel> getByCategory(String category) {
        List<DataModel> list = new ArrayList<>();
        for (DataModel model : data()) {
            // category must not be null. Entries whose category is null never match.
            if (category.equals(model.category)) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * The items whose title or text holds the word.
     */
    public static List<DataModel> search(String word) {
        List<DataModel> list = new ArrayList<>();
        for (DataModel model : data()) {
            // The match is case-sensitive. An empty word matches every entry that has a non-null
            // title or content.
            if ((model.title != null && model.title.contains(word)) || (model.content != null && model.content.contains(word))) {
                list.add(model);
            }
        }
        return list;
    }

    public static List<DataModel> getDataList(String category) {
        // This gives the same result as getByCategory.
        return getByCategory(category);
    }
}
