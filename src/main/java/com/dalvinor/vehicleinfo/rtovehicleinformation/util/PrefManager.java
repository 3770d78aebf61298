/*
 * Static helpers that keep small values between launches. Petrol, diesel and state ids, an int
 * celeb id and a celeb name go into one private SharedPreferences file. Lists of ModelCelebInfo,
 * ModelCity and ModelRcCelebInfo go through TinyDB under a key chosen by the caller. Each scalar
 * save uses apply, which updates the in-memory copy at once and writes to disk in the background,
 * so a read right after a save already sees the new value. Each list getter must use the same key
 * and element class that was used to save.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mukesh.tinydb.TinyDB;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelCelebInfo;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelCity;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.ModelRcCelebInfo;

import java.util.ArrayList;
import java.util.List;

public class PrefManager {

    /**
     * All scalar keys below live in this one file; renaming it leaves values saved earlier
     * unreachable.
     */
    private static final String SHARED_PREFS_NAME = "pref_nofication";
    private static final String PETROL = "petrol_id";
    private static final String DIESEL = "diesel_id";
    private static final String STATE = "state_id";
    private static final String CELEB = "celeb_id";
    private static final String CELEB_NAME = "celeb_na,e";


    public static void savePetrol(Context context, String petrolId) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PETROL,petrolId);
        editor.apply();
    }

    public static String getPetrol(Context context){
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getString(PETROL,"");
    }


    public static void saveDiesel(Context context, String dieselid) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(DIESEL,dieselid);
        editor.apply();
    }

    public static String getDiesel(Context context){
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getString(DIESEL,"");
    }


    public static void saveState(Context context, String state_id) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(STATE,state_id);
        editor.apply();
    }

    public static String getState(Context context){
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getString(STATE,"");
    }

    public static void saveCelebId(Context context, int celebId) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(CELEB,celebId);
        editor.apply();
    }

    public static int getCelebId(Context context){
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        // Returns 0 when nothing is stored, so a saved id of 0 cannot be told apart from no saved
        // id.
        return pref.getInt(CELEB,0);
    }

    public static void saveCelebName(Context context, String celebName) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(CELEB_NAME,celebName);
        editor.apply();
    }

    public static String getCelebName(Context context){
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getString(CELEB_NAME,"");
    }




    public static void saveCeleb(Context context, List<ModelCelebInfo> modelCelebInfoList,String key) {
        // A new TinyDB is built on every call from the given context; nothing is cached between
        // calls.
        TinyDB tinyDB = new TinyDB(context);
        ArrayList<Object> objects = new ArrayList<>();
        // The copy is needed because putListObject takes an ArrayList<Object>, and a
        // List<ModelCelebInfo> cannot be passed as that type.
        objects.addAll(modelCelebInfoList);
        // Writes the whole list under key, replacing any list stored there before.
        tinyDB.putListObject(key, objects);
    }

    public static List<ModelCelebInfo> getCeleb(Context context, String key) {
        TinyDB tinyDB = new TinyDB(context);
        // The class argument tells TinyDB which type to rebuild each entry as; the cast in the
        // loop below holds only when key was saved with ModelCelebInfo objects.
        ArrayList<Object> objArray = tinyDB.getListObject(key, ModelCelebInfo.class);
        ArrayList<ModelCelebInfo> list = new ArrayList<>();
        for (Object obj : objArray) {
            list.add((ModelCelebInfo) obj);
        }
        return list;

    }

    /**
     * Stored under the caller's key. Read it back with getStateList using that same key.
     */
    public static void saveStateList(Context context, List<ModelCity> modelCityList,String key) {
        TinyDB tinyDB = new TinyDB(context);
        ArrayList<Object> objects = new ArrayList<>();
        objects.addAll(modelCityList);
        tinyDB.putListObject(key, objects);
    }

    public static List<ModelCity> getStateList(Context context, String key) {
        TinyDB tinyDB = new TinyDB(context);
        // Same rebuild-then-cast pattern as getCeleb, with ModelCity as the target type.
        ArrayList<Object> objArray = tinyDB.getListObject(key, ModelCity.class);
        ArrayList<ModelCity> list = new ArrayList<>();
        for (Object obj : objArray) {
            list.add((ModelCity) obj);
        }
        return list;

    }

    public static void saveCelebRC(Context context, List<ModelRcCelebInfo> modelRcCelebInfoList,String key) {
        TinyDB tinyDB = new TinyDB(context);
        ArrayList<Object> objects = new ArrayList<>();
        objects.addAll(modelRcCelebInfoList);
        tinyDB.putListObject(key, objects);
    }

    public static List<ModelRcCelebInfo> getCelebRC(Context context, String key) {
        TinyDB tinyDB = new TinyDB(context);
        // Same pattern again with ModelRcCelebInfo; reading a key saved by saveCeleb or
        // saveStateList gives objects rebuilt from another type's data.
        ArrayList<Object> objArray = tinyDB.getListObject(key, ModelRcCelebInfo.class);
        ArrayList<ModelRcCelebInfo> list = new ArrayList<>();
        for (Object obj : objArray) {
            list.add((ModelRcCelebInfo) obj);
        }
        return list;

    }
}
