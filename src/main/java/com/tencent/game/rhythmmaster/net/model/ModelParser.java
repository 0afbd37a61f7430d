/*
 * Turns a JSON response string into one model or an array of models. It creates an instance of the
 * given class by reflection to learn its key, then hands the object found under that key, or each
 * element of the array found there, to parse. Classes passed in need a public no-argument
 * constructor, because newInstance is used, and any failure is printed and turned into a null
 * result.
 */
package com.tencent.game.rhythmmaster.net.model;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelParser {

    // Returns null when the input is too short, the key is missing or parsing fails.
    public static JsonModel parseObject(Class<? extends JsonModel> clazz, String json) {
        JsonModel model = null;
        // The two-character minimum lets "{}" through while rejecting null, empty or one-character
        // input; "{}" then fails the key check and also yields null.
        if (json != null && json.length() >= 2) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                model = clazz.newInstance();
                // getKey is called on a fresh instance, so the key must not depend on parsed
                // state. A key present but holding a non-object makes getJSONObject throw, which
                // also ends in null.
                if (!jsonObject.isNull(model.getKey())) {
                    JSONObject obj = jsonObject.getJSONObject(model.getKey());
                    model.parse(obj);
                    return model;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    // Returns null when the input is too short, the key is missing or parsing fails.
    public static JsonModel[] parseArray(Class<? extends JsonModel> clazz, String json) {
        JsonModel[] models = null;
        if (json != null && json.length() >= 2) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // This instance only supplies the key; each element gets its own new instance
                // below.
                JsonModel newBean = clazz.newInstance();
                if (!jsonObject.isNull(newBean.getKey())) {

                    JSONArray jsonArray = jsonObject.getJSONArray(newBean.getKey());
                    if (jsonArray != null) {
                        // Array.newInstance builds an array whose runtime type is clazz[], so a
                        // caller can cast the result to, for example, ResultModel[]. An empty JSON
                        // array gives a zero-length array, not null.
                        models = (JsonModel[]) Array.newInstance(clazz, jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JsonModel model = clazz.newInstance();
                            // If any element is not an object, getJSONObject throws and the whole
                            // call returns null, discarding elements already parsed.
                            model.parse(jsonArray.getJSONObject(i));
                            models[i] = model;
                        }
                        return models;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

}
