package com.brimerio.ghy.bq.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of an RPC call: {"flag": true, "code": 200, "description": "...", "data": ...}.
 * An answer that is no JSON object reads as flag false, code 0, with the text as description.
 */
public class BaseResponse {
    private static final Gson gson = new Gson();

    private boolean flag;
    private int code;
    private String description;
    private String data;

    public BaseResponse(String json) {
        try {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            flag = o.has("flag") && !o.get("flag").isJsonNull() && o.get("flag").getAsBoolean();
            code = o.has("code") && !o.get("code").isJsonNull() ? o.get("code").getAsInt() : 0;
            description = o.has("description") && !o.get("description").isJsonNull()
                    ? o.get("description").getAsString() : "";
            JsonElement d = o.get("data");
            if (d != null && !d.isJsonNull()) {
                data = d.isJsonPrimitive() ? d.getAsString() : d.toString();
            }
        } catch (RuntimeException e) {
            flag = false;
            description = json;
        }
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /** data read as one object of the class, null when there is none. */
    public <T> T getObj(Class<T> cls) {
        return data == null ? null : gson.fromJson(data, cls);
    }

    /** data read as a list of the class, empty when there is none. */
    public <T> List<T> getObjList(Class<T> cls) {
        if (data == null) {
            return new ArrayList<T>();
        }
        return gson.fromJson(data, TypeToken.getParameterized(List.class, cls).getType());
    }
}
