/*
 * Writes one request value as JSON through the Gson type adapter that GsonConverterFactory chose
 * for its type, then wraps the UTF-8 bytes as a RequestBody labeled application/json. Retrofit
 * calls convert, which simply delegates to toRequestBody.
 */
package com.ralderix.duoroukeapp.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * Convert objects to JSON
 */
public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
	private static final MediaType JSON_MEDIA_TYPE =
			MediaType.parse("application/json; charset=UTF-8");
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private final Gson gson;
	private final TypeAdapter<T> adapter;

	GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
		this.gson = gson;
		this.adapter = adapter;
	}

	public RequestBody toRequestBody(T value) throws IOException {
		Buffer buffer = new Buffer();
		// The writer encodes in UTF-8 so the bytes match the charset declared in JSON_MEDIA_TYPE.
		Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
		JsonWriter jsonWriter = gson.newJsonWriter(writer);
		adapter.write(jsonWriter, value);
		// Closing the JsonWriter also closes and flushes the OutputStreamWriter; reading the
		// buffer before this could miss characters still held in the writer.
		jsonWriter.close();
		return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
	}

	@Override
	public RequestBody convert(T value) throws IOException {
		return toRequestBody(value);
	}
}
