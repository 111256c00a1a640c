/*
 * Posts a session ID, auth data, app ID and app version as a UTF-8 form to the session-check URL
 * taken from the XecureAppShield singleton, then reads the verdict from the response headers. The
 * reply's "code" and "msge" headers go into public fields, which the getters return, so those are
 * only meaningful after a call.
 */
package com.nortevia.xas;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class CheckSecureSession {
	public String responseCode = "";
	public String responseMsg = "";
	public boolean sessionValid = false;

	public boolean CSSProcess(String sessionID, String authData, String appID,
			String appVersion) {
		HttpClient httpClient = new DefaultHttpClient();

		try {
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			nameValuePairs.add(new BasicNameValuePair("session_id", sessionID));
			nameValuePairs.add(new BasicNameValuePair("auth_data", authData));
			nameValuePairs.add(new BasicNameValuePair("app_id", appID));
			nameValuePairs.add(new BasicNameValuePair("app_ver", appVersion));
			HttpParams httpParams = httpClient.getParams();
			// Both connecting and waiting for data are capped at 5000 ms; a timeout throws and is
			// reported as an invalid session.
			HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
			HttpConnectionParams.setSoTimeout(httpParams, 5000);

			HttpPost httpPost = new HttpPost(XecureAppShield.getInstance()
					.getCheckSecureSessioinUrl());

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpResponse response = httpClient.execute(httpPost);

			Header[] headers = response.getAllHeaders();
			String checkResult = null;
			for (int i = 0; i < headers.length; i++) {
				if (headers[i].getName().equals("checkResult")) {
					checkResult = headers[i].getValue();
				} else if (headers[i].getName().equals("code")) {
					// If a header is absent, its field keeps the value from any earlier call.
					responseCode = headers[i].getValue();
				} else if (headers[i].getName().equals("msge")) {
					responseMsg = headers[i].getValue();
				}
			}

			// A missing checkResult header leaves null, which fails this test.
			if ("OK".equals(checkResult))
				sessionValid = true;
			else
				sessionValid = false;
		} catch (Exception e) {
			sessionValid = false;
		} finally {
			// Each call builds its own client, so it is shut down on every path.
			httpClient.getConnectionManager().shutdown();
		}
		return sessionValid;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMsg() {
		return responseMsg;
	}
}
