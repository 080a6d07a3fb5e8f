package com.fenvevo.merchant.reader.network.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonHelper implements JsonHelper {
    private final Gson mGson = new Gson();

    @Override
    public <T> T fromJson(String json, Class<T> type) throws JsonParsingException, GsonParsingNullException {
        if (json == null) {
            throw new GsonParsingNullException();
        }
        try {
            return mGson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            throw new JsonParsingException("Can not parse " + type.getSimpleName(), e);
        }
    }

    @Override
    public String toJson(Object object) {
        return mGson.toJson(object);
    }
}
