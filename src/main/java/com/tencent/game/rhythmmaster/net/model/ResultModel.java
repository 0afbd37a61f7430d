/*
 * Holds a result code and message parsed from the response entry named by getKey, and prints them
 * as "[code,message]".
 */
package com.tencent.game.rhythmmaster.net.model;

import com.tencent.game.rhythmmaster.strings.EncodedStrings;

import org.json.JSONObject;

public class ResultModel implements JsonModel {

    public int resultCode;
    public String resultMessage;
    
    @Override
    public String getKey() {
        return EncodedStrings.encodedString005;
    }

    @Override
    public void parse(JSONObject obj) {
        try {
            // An absent or null code becomes -1 and an absent message null; if obj itself is null,
            // the resulting exception is caught and both fields keep their prior values.
            resultCode = obj.isNull(EncodedStrings.encodedString002) ? -1 : obj.getInt(EncodedStrings.encodedString002);
            resultMessage = obj.isNull(EncodedStrings.encodedString003) ? null : obj.getString(EncodedStrings.encodedString003);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public String toString() {
        // For code 0 and message "ok" this yields "[0,ok]"; a null message prints as "null".
        return new StringBuilder("[").append(resultCode).append(",").append(resultMessage).append("]").toString();
    }
}
