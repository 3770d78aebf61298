// Stand-in for TinyDB (com.mukesh:tinydb, not served by any registry here): lists of objects kept
// as JSON in the app's default SharedPreferences.
package com.mukesh.tinydb;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class TinyDB {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void putListObject(String key, ArrayList<Object> objects) {
        preferences.edit().putString(key, gson.toJson(objects)).apply();
    }

    /**
     * Each element is rebuilt as mClass; a key never written gives an empty list.
     */
    public ArrayList<Object> getListObject(String key, Class<?> mClass) {
        ArrayList<Object> objects = new ArrayList<>();
        for (JsonElement element : new JsonParser().parse(preferences.getString(key, "[]")).getAsJsonArray()) {
            objects.add(gson.fromJson(element, mClass));
        }
        return objects;
    }
}
