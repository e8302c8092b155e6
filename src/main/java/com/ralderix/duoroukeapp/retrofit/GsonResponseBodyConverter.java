/*
 * Turns a response body into the requested type in two passes over the same text. First it parses
 * the body as a CustomHttpStatus envelope. When code is anything but "200", it returns a
 * ResponseBean holding only that code and msg in place of the requested type. Otherwise it parses
 * the whole text with the adapter that GsonConverterFactory picked for the type.
 */
package com.ralderix.duoroukeapp.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import java.nio.charset.StandardCharsets;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
	private final Gson gson;
	private final TypeAdapter<T> adapter;

	GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
		this.gson = gson;
		this.adapter = adapter;
	}
	
	public T fromResponseBody(ResponseBody value) throws IOException {
		// A ResponseBody can be consumed only once, so the text is kept as a string and both
		// parses read from it.
		String values = value.string();
		Object obj = null;
		CustomHttpStatus customHttpStatus = gson.fromJson(values, CustomHttpStatus.class);
		// 返回码不是200时，只返回带错误码和错误信息的ResponseBean
		if(!"200".equals(customHttpStatus.code)){
			value.close();
			ResponseBean dataError = new ResponseBean();
			dataError.code = customHttpStatus.code;
			dataError.msg = customHttpStatus.msg;
			obj =  dataError;
		}else{
			MediaType contentType = value.contentType();
			// The string is re-encoded with the Content-Type charset, or UTF-8 when none is given,
			// and decoded with that same charset, so the round trip gives back the original text.
			Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
	        ByteArrayInputStream bais= new ByteArrayInputStream(
	        		values.getBytes(charset));
	        InputStreamReader isr = new InputStreamReader(bais,charset);
	        JsonReader jsonReader = gson.newJsonReader(isr);
	        try {
	            obj = adapter.read(jsonReader);
	        } finally {
	            // The body is closed in finally, so it is released even when the adapter throws on
	            // malformed JSON.
	            value.close();
	        }
		}
        return (T) obj;
	}

	@Override
	public T convert(ResponseBody value) throws IOException {
		return fromResponseBody(value);
	}
}
