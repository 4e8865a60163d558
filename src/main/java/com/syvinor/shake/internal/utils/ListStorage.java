/*
 * Stores lists as Gson JSON strings in a private shared-preferences file, one key per list.
 * saveList and loadList must use the same key and element class. loadList always returns a fresh
 * CopyOnWriteArrayList, which is empty when data is missing or unreadable. saveList swallows
 * errors, so a failed save keeps the earlier value.
 */
package com.syvinor.shake.internal.utils;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListStorage {
    public static final ListStorage INSTANCE = new ListStorage();

    private ListStorage() {
    }

    @kotlin.jvm.JvmStatic
    public static final <T> void saveList(Context context, List<? extends T> list, String prefKey) {
        try {
            String json = new com.google.gson.Gson().toJson(list);
            // Mode 0 is MODE_PRIVATE. apply() writes to disk asynchronously.
            context.getSharedPreferences("SHAKE_PREFS_NAME", 0).edit().putString(prefKey, json).apply();
        }
        catch (Exception unused) {
        }
    }

    @kotlin.jvm.JvmStatic
    public static final <T> CopyOnWriteArrayList<T> loadList(Context context, String prefKey, Class<T> objectClass) {
        ArrayList arrayList = null;
        try {
            // A missing key yields "", which Gson parses to null, so an empty list comes back.
            String json = context.getSharedPreferences("SHAKE_PREFS_NAME", 0).getString(prefKey, "");
            // Passing the element class makes Gson build typed objects instead of generic maps.
            Type type = com.google.gson.reflect.TypeToken.getParameterized(List.class, objectClass).getType();
            arrayList = (ArrayList) new com.google.gson.Gson().fromJson(json, type);
        }
        catch (Exception unused) {
        }
        if (arrayList == null) {
            return new CopyOnWriteArrayList<>();
        }
        return new CopyOnWriteArrayList<>(arrayList);
    }
}
