package app.tips.ui;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpRequester {
    /**
     * Both fields are static, so every instance and call shares them and a later call replaces
     * what an earlier one left.
     */
    public static String responseBody;
    public static InputStream responseStream;

    // Sends the parameters by POST or GET and returns the response body, or null if the request fails.
    public String request(String apiAdress, String method, List<NameValuePair> paremeters, int timeout) {
        // Cleared first, so that a failed call returns null and not what an earlier call left.
        HttpRequester.responseStream = null;
        HttpRequester.responseBody = null;
        DefaultHttpClient client = null;
        try {
            BasicHttpParams params = new BasicHttpParams();
            // The same timeout, in milliseconds, covers connecting and reading, for both methods.
            HttpConnectionParams.setConnectionTimeout(params, timeout);
            HttpConnectionParams.setSoTimeout(params, timeout);
            // For any method other than these two, no request is sent and null is returned.
            if(method == "POST") {
                client = new DefaultHttpClient(params);
                HttpPost post = new HttpPost(apiAdress);
                post.setEntity(new UrlEncodedFormEntity(paremeters, "UTF-8"));
                HttpRequester.responseStream = client.execute(post).getEntity().getContent();
            }
            else if(method == "GET") {
                client = new DefaultHttpClient(params);
                // Parameters become a query string, e.g. a=1 and b=2 give "?a=1&b=2".
                String get = "?" + URLEncodedUtils.format(paremeters, "utf-8");
                HttpRequester.responseStream = client.execute(new HttpGet(apiAdress + get)).getEntity().getContent();
            }
        }
        catch(UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch(ClientProtocolException e) {
            e.printStackTrace();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        try {
            StringBuilder sb = new StringBuilder();
            // The body is decoded as ISO-8859-1 with an 8-char buffer, and each line gets a
            // trailing newline.
            BufferedReader reader = new BufferedReader(new InputStreamReader(HttpRequester.responseStream, "iso-8859-1"), 8);
            while(true) {
                String line = reader.readLine();
                if(line == null) {
                    break;
                }
                sb.append(line + "\n");
            }
            HttpRequester.responseStream.close();
            HttpRequester.responseBody = sb.toString();
        }
        catch(Exception e) {
            // If reading fails, responseBody stays null.
            Log.e("Buffer Error", "Hata " + e.toString());
        }
        finally {
            // Shutting the client down closes its connection and the stream, also after a failure.
            if(client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        return HttpRequester.responseBody;
    }
}
