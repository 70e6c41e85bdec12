/*
 * Acts as an X509 trust manager whose server check rejects a missing chain or auth type. It then
 * hands the chain to the platform's default X509 trust manager, which TrustManagerFactory builds
 * fresh on each call. It advertises no accepted issuers.
 */
package app.net;

import android.annotation.SuppressLint;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SSL 信任管理器
 */
public final class TrustAllCertsManager implements X509TrustManager {
    @Override
    @SuppressLint("TrustAllX509TrustManager")
    public final void checkClientTrusted(@Nullable X509Certificate[] chain, @Nullable String authType) {
    }

    @Override
    @SuppressLint("TrustAllX509TrustManager")
    public final void checkServerTrusted(@Nullable X509Certificate[] chain, @Nullable String authType) throws CertificateException {
        if (chain == null || chain.length == 0 || authType == null || authType.isEmpty()) {
            throw new CertificateException("Empty certificate chain or auth type");
        }
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    @NotNull
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    // 系统默认的证书校验
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates,
            // and the first X509TrustManager found is used.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only if the factory yields no X509TrustManager. Like the wrapped
        // GeneralSecurityException, it surfaces as CertificateException, so checkServerTrusted
        // throws only that type.
        throw new CertificateException("No default X509TrustManager");
    }
}
