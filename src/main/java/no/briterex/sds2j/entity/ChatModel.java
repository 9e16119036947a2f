/*
 * Turns assets/chat.json, a map from a type number to its lines, into ChatModel lists. The map is
 * parsed on the first call and kept. Each getTypeNN calls load with its number as the key and gets
 * a new list of new models wrapping the lines under that key.
 */
package no.briterex.sds2j.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import no.briterex.sds2j.App;

/**
 * One chat line. The lines of each type are in assets/chat.json, keyed by the type's number.
 */
public class ChatModel {
    /**
     * This stays null until chat.json is read successfully, and a failed read is retried on the
     * next call.
     */
    private static Map<String, List<String>> lines;

    public String des;

    /**
     * Being synchronized makes the first parse happen once even if callers race.
     */
    private static synchronized List<ChatModel> load(String type) {
        List<ChatModel> list = new ArrayList<>();
        try {
            if (lines == null) {
                try (InputStreamReader reader = new InputStreamReader(App.getInstance().getAssets().open("chat.json"), StandardCharsets.UTF_8)) {
                    lines = new Gson().fromJson(reader,
                            new TypeToken<Map<String, List<String>>>() {
                            }.getType());
                }
            }
            // For a key not in the file, get returns null, and the loop's NullPointerException is
            // caught below, so the caller gets an empty list.
            for (String line : lines.get(type)) {
                ChatModel model = new ChatModel();
                model.des = line;
                list.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * For example, getType10 returns one model per string stored under "10", in file order.
     */
    public static List<ChatModel> getType10() {
        return load("10");
    }

    public static List<ChatModel> getType11() {
        return load("11");
    }

    public static List<ChatModel> getType12() {
        return load("12");
    }

    public static List<ChatModel> getType13() {
        return load("13");
    }

    public static List<ChatModel> getType14() {
        return load("14");
    }

    public static List<ChatModel> getType15() {
        return load("15");
    }

    public static List<ChatModel> getType16() {
        return load("16");
    }

    public static List<ChatModel> getType17() {
        return load("17");
    }

    public static List<ChatModel> getType20() {
        return load("20");
    }

    public static List<ChatModel> getType21() {
        return load("21");
    }

    public static List<ChatModel> getType22() {
        return load("22");
    }

    public static List<ChatModel> getType23() {
        return load("23");
    }

    public static List<ChatModel> getType24() {
        return load("24");
    }

    public static List<ChatModel> getType25() {
        return load("25");
    }

    public static List<ChatModel> getType26() {
        return load("26");
    }

    public static List<ChatModel> getType30() {
        return load("30");
    }

    public static List<ChatModel> getType31() {
        return load("31");
    }

    public static List<ChatModel> getType32() {
        return load("32");
    }

    public static List<ChatModel> getType33() {
        return load("33");
    }

    public static List<ChatModel> getType34() {
        return load("34");
    }

    public static List<ChatModel> getType35() {
        return load("35");
    }

    public static List<ChatModel> getType40() {
        return load("40");
    }

    public static List<ChatModel> getType42() {
        return load("42");
    }
}
