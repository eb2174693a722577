package app.data.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Room type converter for the id lists of a channel (user_ids, admin_user_ids), stored as one
 * JSON array text (or comma-joined, as a members update writes them). NULL or empty text reads as an empty list.
 */
public final class StringListConverter {
    private static final Gson GSON = new Gson();
    private static final Type LIST_TYPE = new TypeToken<List<Integer>>() {}.getType();

    public static String fromList(List<Integer> list) {
        return GSON.toJson(list == null ? Collections.emptyList() : list);
    }

    public static List<Integer> fromString(String value) {
        if (value == null || value.trim().isEmpty()) return Collections.emptyList();
        // ChatRepositoryImpl.updateChannelMembers stores the members comma-joined ("3,7,9"), without the brackets.
        if (!value.trim().startsWith("[")) value = "[" + value + "]";
        return GSON.fromJson(value, LIST_TYPE);
    }

    public static String listToString(List<Integer> list) {
        return fromList(list);
    }

    public static List<Integer> stringToList(String value) {
        return fromString(value);
    }

    public static List<Integer> toList(String value) {
        return fromString(value);
    }
}
