/*
 * Contract for JSON models: getKey names the response entry holding the data, and parse fills
 * fields from that entry.
 */
package com.tencent.game.rhythmmaster.net.model;

import org.json.JSONObject;

public interface JsonModel {

    public String getKey();

    public void parse(JSONObject obj);
}
