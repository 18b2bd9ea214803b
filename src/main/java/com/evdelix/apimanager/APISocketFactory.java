/*
 * SSLSocketFactory that wraps a TLS SSLContext's factory; every createSocket delegates to it and
 * then, when forceTLS is set, narrows the socket's enabled protocols to TLS versions and adds
 * TLSv1.2. TRUST_ALL and NO_VERIFY forward each check to the platform's default trust manager and
 * hostname verifier. APIController installs this factory with TRUST_ALL when ignoreSSL is set.
 */
package com.evdelix.apimanager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class APISocketFactory extends SSLSocketFactory {

    // Certificates are checked by the platform's default trust manager
    public static final TrustManager[] TRUST_ALL = new TrustManager[]{
            new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    // defaultTrustManager builds a new TrustManagerFactory on every check.
                    defaultTrustManager().checkClientTrusted(chain, authType);
                }
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager().checkServerTrusted(chain, authType);
                }
                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager().getAcceptedIssuers();
                }
            }
    };

    // Host names are checked by the platform's default verifier
    public static final HostnameVerifier NO_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * A null KeyStore makes the factory load the platform's default CA store; the first
     * X509TrustManager found is returned, otherwise IllegalStateException is thrown.
     */
    static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Error loading default trust manager", e);
        }
        throw new IllegalStateException("No default X509TrustManager available");
    }

    private final boolean forceTLS;
    private SSLSocketFactory baseFactory;

    public APISocketFactory(TrustManager[] trustManager, boolean forceTLS){
        this.forceTLS = forceTLS;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // A null trustManager array makes SSLContext use the default trust managers.
            sc.init(null, trustManager, new SecureRandom());
            baseFactory = sc.getSocketFactory();

        } catch (Exception e) {
            // If setup fails baseFactory stays null, and every later method throws
            // NullPointerException.
            APILog.e("Error creating SSL / TLS socket factory!");
            e.printStackTrace();
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return baseFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return baseFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTLSOnSocket(baseFactory.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTLSOnSocket(baseFactory.createSocket(s,host,port,autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLSOnSocket(baseFactory.createSocket(host,port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLSOnSocket(baseFactory.createSocket(host,port,localHost,localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLSOnSocket(baseFactory.createSocket(host,port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLSOnSocket(baseFactory.createSocket(address,port,localAddress,localPort));
    }

    private Socket enableTLSOnSocket(Socket socket) {
        // Non-SSL sockets and factories built without forceTLS are returned unchanged.
        if(forceTLS && socket != null && (socket instanceof SSLSocket)) {

            ArrayList<String> protocols = new ArrayList<>();

            for(String protocol : ((SSLSocket)socket).getEnabledProtocols()){
                // Keeps enabled entries whose name contains "TLS", dropping e.g. SSLv3, then adds
                // TLSv1.2 if absent: [SSLv3, TLSv1] becomes [TLSv1, TLSv1.2]. Versions the
                // platform has disabled stay disabled.
                if(protocol.toUpperCase().contains("TLS")){
                    protocols.add(protocol);
                }
            }

            // Add the one we know to be good
            if(!protocols.contains("TLSv1.2")){
                // Exact-string check; setEnabledProtocols throws IllegalArgumentException if the
                // platform does not support TLSv1.2.
                protocols.add("TLSv1.2");
            }

            // Set back the ones we want
            ((SSLSocket)socket).setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
        }
        return socket;
    }

}
