package com.fenvevo.merchant.reader.network.parser;

public interface JsonHelper {
    <T> T fromJson(String json, Class<T> type) throws JsonParsingException, GsonParsingNullException;

    String toJson(Object object);
}
