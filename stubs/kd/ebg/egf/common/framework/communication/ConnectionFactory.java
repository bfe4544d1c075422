// Stands in for the gateway host: HTTP POST connections to the ebg.bank.url setting.
package kd.ebg.egf.common.framework.communication;

import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ConnectionFactory {

    private final Map<String, String> headers = new HashMap<>();

    public static ConnectionFactory getInstanceAutoInit() {
        return new ConnectionFactory();
    }

    public void setHttpHeader(String name, String value) {
        headers.put(name, value);
    }

    public IConnection createExchangeConnection() {
        return new IConnection() {
            private HttpURLConnection conn;

            public void openConnection() throws IOException {
                conn = (HttpURLConnection) new URL(System.getProperty("ebg.bank.url", "http://localhost:18080/")).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                headers.forEach(conn::setRequestProperty);
            }

            public OutputStream getOutputStream() throws IOException {
                return conn.getOutputStream();
            }

            public InputStream getInputStream() throws IOException {
                return conn.getInputStream();
            }

            public void closeConnection() {
                conn.disconnect();
            }
        };
    }
}
