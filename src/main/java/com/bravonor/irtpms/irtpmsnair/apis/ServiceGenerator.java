package com.bravonor.irtpms.irtpmsnair.apis;

import com.bravonor.irtpms.irtpmsnair.constant.ApiURLs;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the app. The base URL is ApiURLs.BASE_URL unless the system
 * property "irtpms.base_url" names another (the stub server, in tests and the start command).
 */
public class ServiceGenerator {

    public static final String BASE_URL_PROPERTY = "irtpms.base_url";

    public static AdminAPI getAPIClass() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, ApiURLs.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the callbacks on the main thread, as Retrofit does on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(AdminAPI.class);
    }

    /** A multipart form part named partName that carries the file at filePath. */
    public static MultipartBody.Part prepareFilePart(String partName, String filePath) {
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }
}
