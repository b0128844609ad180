/*
 * Adapts Retrofit's success and failure callbacks into onSuccess and onFailure, which receives a
 * list of ApiError. On an HTTP error the response body is parsed as JSON, and each top-level key
 * becomes one ApiError whose value is read either as an array of messages or as a single message.
 * Network, conversion and other non-HTTP failures yield one ApiError with an empty field name and
 * the app's generic error string.
 */
package com.fenlania.wkfquiz.api.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.fenlania.wkfquiz.R;
import com.fenlania.wkfquiz.WkfApplication;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public abstract class RestCallback<T> implements Callback<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(ArrayList<ApiError> errors);

    /**
     * The raw Response is dropped, so subclasses see only the converted body.
     */
    @Override
    public void success(T t, Response response) {
        onSuccess(t);
    }

    @Override
    public void failure(RetrofitError error) {
        ArrayList<ApiError> errors = new ArrayList<>();
        // Only HTTP-kind errors have their body read here; every other kind goes to the generic
        // message below.
        if (error.getKind() == RetrofitError.Kind.HTTP) {
            TypedByteArray body = (TypedByteArray) error.getResponse().getBody();
            String response = body != null ? new String(body.getBytes()) : "";
            JsonParser jsonParser = new JsonParser();
            JsonElement responseElement;
            try {
                responseElement = jsonParser.parse(response);
            } catch (JsonParseException e) {
                responseElement = JsonNull.INSTANCE;
            }
            // An empty body or one that is not a JSON object, such as a proxy's HTML page, is read
            // as an empty object.
            JsonObject responseJson = responseElement.isJsonObject() ? responseElement.getAsJsonObject() : new JsonObject();
            Set<Map.Entry<String, JsonElement>> errorFields = responseJson.entrySet();

            for (Map.Entry<String, JsonElement> errorField : errorFields) {
                String fieldName = errorField.getKey();
                JsonElement errorJson = errorField.getValue();

                // For example, {"username": ["taken", "too short"]} gives one ApiError for
                // username with two messages, while {"detail": "Invalid token."} gives one
                // ApiError with a single message.
                if (errorJson.isJsonArray()) {
                    ArrayList<String> adaptedArray = new ArrayList<>();
                    JsonArray jsonArray = errorJson.getAsJsonArray();
                    for (JsonElement jsonElement : jsonArray) {
                        adaptedArray.add(jsonElement.getAsString());
                    }
                    errors.add(new ApiError(fieldName, adaptedArray));
                } else {
                    errors.add(new ApiError(fieldName, errorJson.getAsString()));
                }
            }
        } else {
            // An empty field name sets this error apart from the per-field errors parsed from HTTP
            // bodies.
            ApiError systemError = new ApiError("", WkfApplication.getApplication().getString(R.string.generic_error));
            errors.add(systemError);
        }

        // For an HTTP error whose body is not a JSON object or is an empty one, this list is empty.
        onFailure(errors);
    }

}
