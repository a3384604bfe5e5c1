/*
 * Checks TLS server chains in two stages. First the platform's default X509 trust manager
 * validates the chain. Then, only when the build environment is production, at least one
 * certificate in the chain must carry the same public key as one of two CA certificates loaded
 * from the app assets. The constructor reads the environment and both certificate files once, and
 * checkServerTrusted relies on those fields. Client certificates are not checked, and the accepted
 * issuer list is empty.
 */
package de.torvatec.android.remote.communication.common;

import android.content.Context;

import de.torvatec.android.remote.communication.config.BuildEnvironment;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * {@link X509TrustManager} that, in production, only accepts server certificate chains containing the public key of
 * {@link PinnedTrustManager#sha256CertFile} or {@link PinnedTrustManager#sha1CertFile}.
 */
public class PinnedTrustManager implements X509TrustManager {

    /* SHA1 trusted key: */
    private X509Certificate sha1Certificate = null;
    /* SHA256 trusted key: */
    private X509Certificate sha256Certificate = null;
    /**
     * Asset file names read by the constructor; the SHA-1 file is read first, then this one.
     */
    private final String sha256CertFile = "GlobalSignOrganizationValidationCA-SHA256-G2.cer";
    private final String sha1CertFile = "GlobalSignOrganizationValidationCA-SHA1-G2.cer";
    /**
     * Resolved once per instance when the field is initialized; it is null if no X509 trust
     * manager is found, and then every server check throws.
     */
    private final X509TrustManager platformTrustManager = defaultTrustManager();

    /**
     * Read from EnvironmentConfig in the constructor; its isProduction result decides whether the
     * key pinning step runs.
     */
    BuildEnvironment trustSettings;

    public PinnedTrustManager(Context context) {
        trustSettings = EnvironmentConfig.getEnvironment(context);

        InputStream in = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // SHA-1
            in = context.getAssets().open(sha1CertFile);
            X509Certificate temp = null;
            if (in != null)
                sha1Certificate = (X509Certificate) cf.generateCertificate(in);
            // SHA-256
            in = context.getAssets().open(sha256CertFile);
            if (in != null) {
                temp = (X509Certificate) cf.generateCertificate(in);
                sha256Certificate = temp;
            }
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] cert, String arg1)
            throws CertificateException {
        // Client certificates are not checked
    }

    // An exception indicates that the server identity (public key) is not trusted
    @Override
    public void checkServerTrusted(X509Certificate[] cert, String arg1) throws CertificateException {
        // Without a platform trust manager, no chain is accepted in any environment.
        if (platformTrustManager == null) {
            throw new CertificateException("No default X509TrustManager available");
        }
        // Throws CertificateException when the platform rejects the chain, so the pinning below
        // only ever sees chains the platform already trusts.
        platformTrustManager.checkServerTrusted(cert, arg1);
        // Pinning applies only in production; other environments accept whatever the platform
        // trusts.
        if (trustSettings.isProduction()) {
            // Null and empty arrays raise IllegalArgumentException rather than
            // CertificateException.
            if (cert == null) {
                throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
            }
            if (cert.length > 0) {
                boolean validCert = false;
                for (X509Certificate currentCert : cert) {
                    // The cast assumes each certificate has an RSA key; any other key type throws
                    // ClassCastException.
                    RSAPublicKey _certPubKey = (RSAPublicKey) currentCert.getPublicKey();
                    // A certificate matches when its key equals either pinned key, but only if
                    // both pinned certificates were loaded. For example, a chain of leaf,
                    // intermediate and root passes if the intermediate carries the SHA-256 CA's
                    // key.
                    if ((sha1Certificate != null) && (sha256Certificate != null)
                            && ((_certPubKey.equals(sha1Certificate.getPublicKey())) || (_certPubKey.equals(sha256Certificate.getPublicKey())))) {
                        // Once true, validCert stays true; the loop still goes on through the
                        // remaining certificates.
                        validCert = validCert || true;
                    }
                }
                if (!validCert) {
                    throw new CertificateException("Expected different public key! App wont connect to untrusted server!");
                }
            } else {
                throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * Initializing the factory with a null KeyStore selects the system's default trust anchors.
     * The first X509TrustManager found is returned, or null if there is none or initialization
     * fails.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
}
