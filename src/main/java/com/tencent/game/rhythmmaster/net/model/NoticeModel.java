/*
 * Holds one notice entry parsed from JSON: getKey names the response entry, and parse fills most
 * fields from the EncodedStrings keys 002 to 025, each key tied to one field. It implements
 * Serializable so instances can pass through Java serialization, for example between screens.
 * parse is the only code here that fills the fields, and some fields are never touched by it, so
 * their values come from the initializers or from other code.
 */
package com.tencent.game.rhythmmaster.net.model;

import java.io.Serializable;

import com.tencent.game.rhythmmaster.strings.EncodedStrings;

import org.json.JSONObject;

public class NoticeModel implements JsonModel ,Serializable{
    /**
     * Never read; getKey returns a different constant.
     */
    private static final String key = EncodedStrings.encodedString047;
    
    public String category;
    public String subtitle;


    public int type;
    public String tag;
    public int code;
    public int index;

    /**
     * parse never assigns level, score or selected, so they keep these initial values unless other
     * code sets them.
     */
    public int level = 0;
    public int score = 0;
    /**
     * message and reason start as empty strings, but parse sets them to null when their entries
     * are null or absent, so readers can see either form.
     */
    public String message = "";
    public String title;
    public int priority;
    public String imageUrl;
    public String iconUrl;
    public String url;
    public String description;
    public String content;
    public String startTime;
    public String endTime;
    public int count;
    public String extra;
    public String reason = "";
    public String remark;
    public boolean selected = false;

    public boolean visible;
    public boolean enabled;
    public boolean popup;
    public boolean needLogin;

    /**
     * ModelParser finds the notice under this constant; the same constant also names the
     * description entry inside the object.
     */
    @Override
    public String getKey() {
        return EncodedStrings.encodedString003;
    }

    @Override
    public void parse(JSONObject obj) {
        // A null obj leaves all fields unchanged.
        if (obj != null) {
            // Missing or null entries give -1 for code, type and priority, 0 for index and count,
            // and null for strings. All assignments share one try, so a wrongly typed entry stops
            // parsing at that field, keeping earlier values and leaving later fields as they were.
            try {

                title = obj.isNull(EncodedStrings.encodedString002) ? null : obj
                        .getString(EncodedStrings.encodedString002);
                description = obj.isNull(EncodedStrings.encodedString003) ? null
                        : obj.getString(EncodedStrings.encodedString003);
                code = obj.isNull(EncodedStrings.encodedString004) ? -1 : obj
                        .getInt(EncodedStrings.encodedString004);
                url = obj.isNull(EncodedStrings.encodedString005) ? null : obj
                        .getString(EncodedStrings.encodedString005);
                type = obj.isNull(EncodedStrings.encodedString006) ? -1 : obj
                        .getInt(EncodedStrings.encodedString006);
                imageUrl = obj.isNull(EncodedStrings.encodedString007) ? null : obj
                        .getString(EncodedStrings.encodedString007);
                iconUrl = obj.isNull(EncodedStrings.encodedString008) ? null : obj
                        .getString(EncodedStrings.encodedString008);
                content = obj.isNull(EncodedStrings.encodedString009) ? null : obj
                        .getString(EncodedStrings.encodedString009);
                priority = obj.isNull(EncodedStrings.encodedString010) ? -1 : obj
                        .getInt(EncodedStrings.encodedString010);
                startTime = obj.isNull(EncodedStrings.encodedString011) ? null : obj
                        .getString(EncodedStrings.encodedString011);
                endTime = obj.isNull(EncodedStrings.encodedString012) ? null : obj
                        .getString(EncodedStrings.encodedString012);
                tag = obj.isNull(EncodedStrings.encodedString013) ? null : obj
                        .getString(EncodedStrings.encodedString013);
                // visible and enabled default to true when absent, while popup and needLogin
                // default to false.
                visible = obj.isNull(EncodedStrings.encodedString014) ? true : obj
                        .getBoolean(EncodedStrings.encodedString014);
                enabled = obj.isNull(EncodedStrings.encodedString015) ? true : obj
                        .getBoolean(EncodedStrings.encodedString015);
                popup = obj.isNull(EncodedStrings.encodedString016) ? false : obj
                        .getBoolean(EncodedStrings.encodedString016);
                extra = obj.isNull(EncodedStrings.encodedString017) ? null : obj
                        .getString(EncodedStrings.encodedString017);
                needLogin = obj.isNull(EncodedStrings.encodedString018) ? false : obj
                        .getBoolean(EncodedStrings.encodedString018);
                category = obj.isNull(EncodedStrings.encodedString019) ? null : obj
                        .getString(EncodedStrings.encodedString019);
                subtitle = obj.isNull(EncodedStrings.encodedString020) ? null : obj
                        .getString(EncodedStrings.encodedString020);
                index = obj.isNull(EncodedStrings.encodedString021) ? 0 : obj.getInt(EncodedStrings.encodedString021);
                count = obj.isNull(EncodedStrings.encodedString022) ? 0 : obj.getInt(EncodedStrings.encodedString022);
                message = obj.isNull(EncodedStrings.encodedString023)?null:obj.getString(EncodedStrings.encodedString023);
                reason = obj.isNull(EncodedStrings.encodedString024)?null:obj.getString(EncodedStrings.encodedString024);
                remark = obj.isNull(EncodedStrings.encodedString025)?null:obj.getString(EncodedStrings.encodedString025);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public String toString() {
        return "";
    }

    
}
