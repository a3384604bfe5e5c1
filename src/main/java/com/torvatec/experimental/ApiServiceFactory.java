/*
 * Builds Retrofit service proxies whose OkHttp clients pin two CA certificates read from the app's
 * assets. The first getInstance call creates the shared factory and loads both certificates into
 * static fields. Later calls return that factory and ignore their Context. createService pins both
 * certificates for the base URL's host, adds the caller's interceptors, and returns a proxy whose
 * methods emit RxJava Observables with JSON bodies mapped by Gson.
 */
package com.torvatec.experimental;

import android.content.Context;

import com.squareup.okhttp.CertificatePinner;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class ApiServiceFactory {

    private static ApiServiceFactory instance;
    /**
     * Set once by loadCertificates. It stays null if its asset can't be opened or parsed, because
     * those exceptions are only printed.
     */
    private static X509Certificate sha1Certificate;
    private static X509Certificate sha256Certificate;

    private HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    public static ApiServiceFactory getInstance(Context context) {
        if (instance == null) {
            instance = new ApiServiceFactory();
            loadCertificates(context);
        }

        return instance;
    }

    /**
     * Reads the SHA-1 asset and then the SHA-256 asset with one X.509 factory. Any exception skips
     * the remaining steps, so a failure on the first asset also leaves the second field unset.
     */
    private static void loadCertificates(Context context) {
        InputStream rootCa1 = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            rootCa1 = context.getAssets().open("GlobalSignOrganizationValidationCA-SHA1-G2.cer");
            if (rootCa1 != null) {
                sha1Certificate = (X509Certificate) certificateFactory.generateCertificate(rootCa1);
            }
            rootCa1 = context.getAssets().open("GlobalSignOrganizationValidationCA-SHA256-G2.cer");

            if (rootCa1 != null) {
                sha256Certificate = (X509Certificate) certificateFactory.generateCertificate(rootCa1);
            }
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (rootCa1 != null) {
                try {
                    rootCa1.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private ApiServiceFactory() {
        this.loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * Each call builds a new OkHttpClient, so its pins and interceptors belong only to the
     * returned proxy. The certificates must already have been loaded through getInstance.
     */
    public <S> S createService(Class<S> serviceClass, String baseUrl, List<Interceptor> interceptors) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // pin the bundled GlobalSign CA certificates for the base URL
        String host = HttpUrl.parse(baseUrl).host();
        // Both pins are added for the same host, and OkHttp accepts a connection when any one of
        // the host's pins matches the server chain. baseUrl must be a well-formed http or https
        // URL, because HttpUrl.parse returns null otherwise.
        CertificatePinner trustedCerts = new CertificatePinner.Builder()
                .add(host, CertificatePinner.pin(sha1Certificate))
                .add(host, CertificatePinner.pin(sha256Certificate))
                .build();

        okHttpClient.setCertificatePinner(trustedCerts);

        // A null list adds nothing. Otherwise the entries are appended in list order as
        // application interceptors.
        if (interceptors != null) {
            okHttpClient.interceptors().addAll(interceptors);
        }

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build().create(serviceClass);
    }
}
