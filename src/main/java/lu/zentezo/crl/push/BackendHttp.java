/*
 * Registers the device's push token with the backend through a single HTTP GET whose query carries
 * the token and device=Android. Each call creates its own DefaultHttpClient and shuts it down
 * afterwards. Any exception is only logged, so callers get no failure signal. The call blocks on
 * network I/O, so it must run off Android's main thread, where the platform rejects network
 * access.
 */
package lu.zentezo.crl.push;

import android.util.Log;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/***
 * Class for interaction with the CRL backend system
 */
public class BackendHttp {

	private static String TAG = "backend"; 
	
   private static final String 
   		BACKEND_URL = "http://backend.example/app/TokenServlet?";


   /**
    * A fresh list replaces this field on every call; because it is static, it keeps the last
    * call's parameters between calls.
    */
   private static ArrayList<BasicNameValuePair> httpGetParameters;
   
   public BackendHttp() {
   }   
   
   /**
	 * Sends the device push token to the backend.
	 * @param token
	 */
	public static void sendTokenToBackend(String token) {
		
	     HttpClient httpclient = new DefaultHttpClient();    
	     try {
	        
	        httpGetParameters = new ArrayList<BasicNameValuePair>();
	         
	        httpGetParameters.add(new BasicNameValuePair("token", token));
	        httpGetParameters.add(new BasicNameValuePair("device", "Android"));

	        // For example, the token "a b" gives "token=a+b&device=Android", which is appended
	        // directly after the '?' that BACKEND_URL already ends with.
	        String paramString = URLEncodedUtils.format(httpGetParameters, "utf-8");
	        // Prepare a request object
	        HttpGet httpget = new HttpGet(BACKEND_URL + paramString);
	        httpget.addHeader("Content-Type", "application/x-www-form-urlencoded");

			// Execute the request; the logged line leaves out the token parameters
			String requestDescription = httpget.getMethod() + " " + BACKEND_URL;
			System.out.println("executing request " + requestDescription);
			Log.i(TAG, "executing request " + requestDescription);
			HttpResponse response = httpclient.execute(httpget);
			Log.i(TAG, "----------------------------------------");
			Log.i(TAG, "" + response.getStatusLine());
	            
	        }catch(Exception e){
	        	Log.e(TAG,""+e);
	        }
		     // This runs after the try/catch, so the client is shut down both after a response and
		     // after a caught exception.
		     httpclient.getConnectionManager().shutdown();
	}
   
}
