/*
 * Sends the device's HTTPS calls to a configured server: commissioning the device, getting OAuth
 * tokens, fetching the list of app versions and uploading mobile logs. A single shared instance
 * holds the current Commissioning record (device id, code, tokens and customer) and the last error
 * text, which most calls clear first and fill on failure for callers to read through getError.
 * getConnection builds each POST: on API 21 and below it trusts only two bundled CA certificates,
 * then adds Basic or Bearer authorization and connects. The usual order is
 * createCommissioningObject, then doCommissioning, then requestToken. The calls that use a token
 * fetch one when none is stored and retry once after a 401, and results are saved through the
 * content provider and shared preferences.
 */
package com.obvato.commissioningService.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningService.entity.DeviceConfigurationParameters;
import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningService.util.ConfiguredObjectMapper;
import com.obvato.commissioningService.util.DeviceUuidFactory;
import com.obvato.commissioningService.util.FileLogger;
import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.entity.commissioning.Commissioning;
import com.obvato.commissioningServiceLib.manager.CommissioningManager;
import com.obvato.commissioningServiceLib.util.ContentProviderUtil;
import com.obvato.commissioningServiceLib.util.StringUtils;
import com.obvato.gateway.entity.application.ApplicationVersion;
import com.obvato.gateway.entity.clientVariables.ClientVariablesKey;
import com.obvato.gateway.entity.commissioning.CommissioningRequest;
import com.obvato.gateway.entity.mobileLog.MobileLogs;
import com.obvato.gateway.entity.trackingData.TrackingLevel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionManager {

	private static final FileLogger logger = new FileLogger(ConnectionManager.class);

	/**
	 * Created on the first getInstance call; every caller then shares its commissioning record and
	 * error text.
	 */
	private static ConnectionManager					instance					= null;

	/**
	 * Captured when the class loads, so DO_NOT_VERIFY keeps using this verifier even if the
	 * platform default is replaced later.
	 */
	private static final HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	/**
	 * Passes each host name check straight to the captured default verifier and returns its answer
	 * unchanged.
	 */
	public static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		@Override
		public boolean verify(final String s, final SSLSession sslSession) {
			return defaultHostnameVerifier.verify(s, sslSession);
		}
	};
	/**
	 * Text of the last failure; doCommissioning, requestToken and requestAppVersion reset it to
	 * empty at their start, while uploadLogging never touches it.
	 */
	private String										error;
	/**
	 * Device record that doCommissioning and requestToken fill and persist; its device id, code
	 * and refresh token decide which requests can be made.
	 */
	private Commissioning								commissioning;

	/**
	 * Starts from the record CommissioningManager returns for the application context rather than
	 * from an empty one.
	 */
	private ConnectionManager() {
		final CommissioningManager manager = new CommissioningManager(ObvatoServiceApplication.getContext());
		this.commissioning = manager.getCommissioning();
	}

	/**
	 * Builds the instance lazily on the first call and returns that same instance on every later
	 * call.
	 */
	public static ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return instance;
	}

	public String getError() {
		return this.error;
	}

	public void setError(final String error) {
		this.error = error;
	}

	public void setCommissioning(final Commissioning commissioning) {
		this.commissioning = commissioning;
	}

	public Commissioning getCommissioning() {
		return this.commissioning;
	}

	/**
	 * Builds a TLS socket factory whose trust store holds only two certificates read from the
	 * app's assets, under the aliases "ca" and "caSect". A certificate parse error sets the error
	 * text and leaves that certificate null; any other setup failure is printed and the method
	 * returns null.
	 */
	public SSLSocketFactory addCertificate() {
		SSLContext context;
		SSLSocketFactory res = null;
		try {
			final CertificateFactory cf = CertificateFactory.getInstance("X.509");
			// The stream is closed in the finally block whether or not parsing succeeds.
			final InputStream caInput = new BufferedInputStream(ObvatoServiceApplication.getContext().getAssets().open("comodorsaaddtrustca.crt"));
			Certificate ca = null;
			try {
				ca = cf.generateCertificate(caInput);
			} catch (final CertificateException e) {
				e.printStackTrace();
				this.error = "Certificate exception. If this problem persists, please contact the development team.";
			} finally {
				try {
					caInput.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
			final InputStream caSectInput = new BufferedInputStream(ObvatoServiceApplication.getContext().getAssets().open("sectigo_2028.crt"));
			Certificate caSect = null;
			try {
				caSect = cf.generateCertificate(caSectInput);
			} catch (final CertificateException e) {
				e.printStackTrace();
				this.error = "Certificate exception (sect). If this problem persists, please contact the development team.";
			} finally {
				try {
					caSectInput.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}

			final String keyStoreType = KeyStore.getDefaultType();
			final KeyStore keyStore = KeyStore.getInstance(keyStoreType);
			// Loading with null creates an empty in-memory key store, which is then filled with
			// just the two certificates.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("ca", ca);
			keyStore.setCertificateEntry("caSect", caSect);

			final String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			final TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			// Trust managers built from this store accept only chains that lead to one of the two
			// stored certificates.
			tmf.init(keyStore);

			context = SSLContext.getInstance("TLS");
			// No key managers, so no client certificate is offered, and the default source of
			// randomness is used.
			context.init(null, tmf.getTrustManagers(), null);

			res = context.getSocketFactory();

		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (final KeyManagementException e) {
			e.printStackTrace();
		} catch (final CertificateException e) {
			e.printStackTrace();
		} catch (final KeyStoreException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Opens and connects a JSON POST connection; the caller must then write its body, if any, and
	 * read the response. Throws IOException for a malformed URL or a failed connect.
	 */
	public HttpsURLConnection getConnection(final String urlString, final boolean useAuth, final boolean useToken) throws IOException {
		// Built on each call; on newer API levels it is not used, and the platform trust store
		// applies instead.
		final SSLSocketFactory socketFactory = addCertificate();

		final URL url = new URL(urlString);
		final HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

		// For example, API 21 gets the bundled-certificate factory, while API 22 keeps the default
		// one.
		if (Build.VERSION.SDK_INT <= 21) {
			conn.setSSLSocketFactory(socketFactory);
		}

		// Basic credentials come from preferences, falling back to string resources when nothing
		// is stored.
		if (useAuth) {
			final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
			final String auth_user = sharedPref.getString("DEVICE_CONFIGURATION_AUTH_USER", ObvatoServiceApplication.getContext().getResources().getString(R.string.set_device_auth_user_default));
			final String auth_pass = sharedPref.getString("DEVICE_CONFIGURATION_AUTH_PASS", ObvatoServiceApplication.getContext().getResources().getString(R.string.set_device_auth_pass_default));

			conn.setRequestProperty("Authorization", getBasicAuth(auth_user, auth_pass));
		}

		// Both flags set the same header, so when both are true the Bearer value replaces the
		// Basic one.
		if (useToken) {
			conn.setRequestProperty("Authorization", getInstance().getTokenAuth());
		}

		// 7000 ms limits for connecting and for each read.
		conn.setReadTimeout(7000);
		conn.setConnectTimeout(7000);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Accept", "application/json");
		conn.setRequestProperty("Content-Type", "application/json");
		conn.setDoInput(true);
		conn.setDoOutput(true);
		// Headers can't be changed after connecting, so all of them are set above; writing still
		// works because doOutput is true.
		conn.connect();

		return conn;
	}

	/**
	 * Writes nothing when StringUtils reports params as empty; otherwise sends the bytes in the
	 * platform default charset. The stream is flushed but left open, and getResponseCode
	 * afterwards completes the request.
	 */
	private void writeToConnection(final HttpsURLConnection urlConnection, final String params) throws IOException {
		if (!StringUtils.isEmptyString(params)) {
			final OutputStream os = new BufferedOutputStream(urlConnection.getOutputStream());
			os.write(params.getBytes());
			os.flush();
		}
	}

	/**
	 * Reads the whole body line by line and ends every line, the last one included, with \r\n, so
	 * a body of {} comes back as "{}\r\n". It is called only after a 200, because getInputStream
	 * throws for error status codes.
	 */
	private String readFromConnection(final HttpsURLConnection urlConnection) throws IOException {
		String line;
		final StringBuffer buffer = new StringBuffer();
		final InputStream is = urlConnection.getInputStream();
		final BufferedReader br = new BufferedReader(new InputStreamReader(is));
		while ((line = br.readLine()) != null) {
			buffer.append(line + "\r\n");
		}
		is.close();
		return buffer.toString();
	}

	/**
	 * Replaces the current record with a fresh one built from the request, so tokens and customer
	 * data from the old record are dropped. doCommissioning checks this record's device id, not
	 * the request's, so this must run first when commissioning a new device.
	 */
	public void createCommissioningObject(final CommissioningRequest commissioningRequest) {
		this.commissioning = new Commissioning();
		this.commissioning.setCode(commissioningRequest.getCode());
		this.commissioning.setDeviceId(commissioningRequest.getDeviceIdentifier());
		this.commissioning.setDeviceIdType(DeviceUuidFactory.getInstance().getType());
	}

	/**
	 * Posts the request as snake_case JSON to /commissioning. On 200 it stores the customer id,
	 * name and tracking level from the response, persists the record and returns true. Otherwise
	 * it returns false with the error set, such as "403 : Forbidden" for a rejected request, or a
	 * fixed message when the device id is empty or no network is up.
	 */
	public boolean doCommissioning(final CommissioningRequest commissioningRequest) {
		HttpsURLConnection urlConnection = null;
		Integer responseCode = null;
		this.error = "";
		if (!StringUtils.isEmptyString(this.commissioning.getDeviceId())) {
			if (this.haveNetworkConnection()) {
				final ConfiguredObjectMapper mapper = new ConfiguredObjectMapper();
				mapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);

				try {
					// This post carries no Authorization header, unlike the token and log
					// requests.
					urlConnection = this.getConnection(getBasicUrl(false) + "/commissioning", false, false);
					final String postParameter = mapper.writeValueAsString(commissioningRequest);
					this.writeToConnection(urlConnection, postParameter);

					responseCode = urlConnection.getResponseCode();

					if (responseCode == HttpURLConnection.HTTP_OK) {
						final String readResult = this.readFromConnection(urlConnection);
						final JSONObject json_auth = new JSONObject(readResult);
						this.commissioning.setCustomerId(json_auth.getLong("customer_id"));
						this.commissioning.setCustomerName(json_auth.getString("customer_name"));

						// The tracking_level text in the response must match a TrackingLevel
						// constant name exactly.
						final TrackingLevel trackingLevel = TrackingLevel.valueOf(json_auth.getString("tracking_level"));

						this.setTrackingLevel(trackingLevel);

						// The updated record is saved through the content provider only on
						// success.
						ObvatoServiceApplication.getContext().getContentResolver().insert(ObvatoContract.CONTENT_URI_COMMISSIONINGS, ContentProviderUtil.toValues(this.commissioning));
						return true;
					}

				} catch (final IOException e) {
					// The toast is posted to the main looper so it is created and shown on the UI
					// thread, whatever thread runs this request.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							final Toast toast = Toast.makeText(ObvatoServiceApplication.getContext(), R.string.wrong_date_settings, Toast.LENGTH_LONG);
							toast.getView().setBackgroundColor(ObvatoServiceApplication.getContext().getResources().getColor(R.color.bad));
							final TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
							v.setTextColor(Color.WHITE);
							v.setTypeface(null, Typeface.BOLD);
							toast.show();
						}
					});
					e.printStackTrace();
				} catch (final JSONException e) {
					e.printStackTrace();
				}

				String reason = null;
				// Reached after any non-200 code or exception; asking the connection again
				// recovers the status and its message, such as 401 with "Unauthorized", when the
				// first read never completed.
				if (urlConnection != null && (responseCode == null || responseCode != HttpURLConnection.HTTP_OK)) {
					try {
						responseCode = urlConnection.getResponseCode();
						reason = urlConnection.getResponseMessage();
					} catch (final IOException e) {
						e.printStackTrace();
					}
				}

				// With no status code the error text stays empty and false is returned without the
				// debug log below.
				if (responseCode != null && responseCode != HttpURLConnection.HTTP_OK) {
					logger.logDebug("Commissioning result: " + responseCode + " " + reason);
					this.error = responseCode + " : " + reason;
					if ("invalid_client".equals(reason)) {
					}
				}
				return false;
			} else {
				this.error = "No internet connection. Please connect to the internet.";
			}
		} else {
			this.error = "Failed to get device ID";
		}

		logger.logDebug("Commissioning error: " + this.error);

		return false;
	}

	/**
	 * Allows the refresh-token grant whenever a refresh token is stored.
	 */
	public boolean requestToken() {
		return this.requestToken(true);
	}

	/**
	 * Gets a token using Basic credentials: the refresh grant when a refresh token is stored and
	 * allowed, otherwise the client_profile grant with device id and code. On 200 it saves the
	 * access token, refresh token and expiry and persists the record. A failed refresh attempt
	 * falls back once to client_profile through the recursive call with false, so at most two
	 * requests are made.
	 */
	public boolean requestToken(final boolean allowRefreshToken) {
		boolean success = true;
		this.error = "";
		logger.logDebug("Request new token");
		if (this.haveNetworkConnection()) {

			HttpsURLConnection urlConnection = null;
			Integer responseCode = null;

			try {
				String urlString;
				if (!StringUtils.isEmptyString(this.commissioning.getRefreshToken()) && allowRefreshToken) {
					urlString = getBasicUrl(false) + "/oauth/token?grant_type=refresh_token&refresh_token=" + this.commissioning.getRefreshToken();
				} else {
					urlString = getBasicUrl(false) + "/oauth/token?grant_type=client_profile&device_identifier=" + this.commissioning.getDeviceId() + "&code=" + this.commissioning.getCode();
				}
				urlConnection = getConnection(urlString, true, false);

				responseCode = urlConnection.getResponseCode();

				if (responseCode == HttpURLConnection.HTTP_OK) {
					final String readResult = this.readFromConnection(urlConnection);
					final JSONObject json_auth = new JSONObject(readResult);

					this.commissioning.setToken(json_auth.getString("access_token"));
					this.commissioning.setRefreshToken(json_auth.getString("refresh_token"));
					final Calendar cal = Calendar.getInstance();
					// Expiry is now plus expires_in seconds; an expires_in of 3600 gives a time
					// one hour after the call.
					cal.add(Calendar.SECOND, json_auth.getInt("expires_in"));
					this.commissioning.setTokenExpiry(cal.getTime());

					ObvatoServiceApplication.getContext().getContentResolver().insert(ObvatoContract.CONTENT_URI_COMMISSIONINGS, ContentProviderUtil.toValues(this.commissioning));
					logger.logDebug("Got new token");
					return success;
				}
			} catch (final IOException e) {
				logger.logError("Failed Requesting token", e);
				e.printStackTrace();
			} catch (final JSONException e) {
				logger.logError("Failed Requesting token", e);
				e.printStackTrace();
			}

			String reason = null;
			if (urlConnection != null && (responseCode == null || responseCode != HttpURLConnection.HTTP_OK)) {
				try {
					responseCode = urlConnection.getResponseCode();
					reason = urlConnection.getResponseMessage();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}

			// Only a real status code starts the fallback; an IOException with no response just
			// returns false.
			if (responseCode != null && responseCode != HttpURLConnection.HTTP_OK) {
				logger.logDebug("token result: " + responseCode + " " + reason);
				this.error = responseCode + " : " + reason;

				if (!StringUtils.isEmptyString(this.commissioning.getRefreshToken()) && allowRefreshToken) {
					return this.requestToken(false);
				}
			}

			success = false;

		} else {
			this.error = "No internet connection. Please connect to the internet.";
			logger.logDebug("can't request token: " + this.error);
			success = false;
		}
		return success;
	}

	/**
	 * NO_WRAP keeps the Base64 text on one header line; user "a" and password "b" give "a:b" and
	 * then "Basic YTpi".
	 */
	private String getBasicAuth(final String user, final String password) {
		final String credentials = user + ":" + password;

		byte[] data = new byte[0];
		try {
			data = credentials.getBytes("UTF-8");
		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		final String encoded = Base64.encodeToString(data, Base64.NO_WRAP);

		return "Basic " + encoded;
	}

	public String getToken() {
		return this.commissioning.getToken();
	}

	/**
	 * Header value for token-authenticated requests, built from the record's current token at call
	 * time.
	 */
	public String getTokenAuth() {
		return "Bearer " + this.getToken();
	}

	/**
	 * True when any network with type name WIFI or MOBILE, in any letter case, reports connected;
	 * other type names are not counted.
	 */
	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		final ConnectivityManager cm = (ConnectivityManager) ObvatoServiceApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (final NetworkInfo ni : netInfo) {
			if ("WIFI".equalsIgnoreCase(ni.getTypeName()))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if ("MOBILE".equalsIgnoreCase(ni.getTypeName()))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	public static String getBasicUrl(final boolean websocket) {

		final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
		final String basicUrl = sharedPref.getString(DeviceConfigurationParameters.DEVICE_CONFIGURATION_CONNECTION_URL.name(),
				ObvatoServiceApplication.getContext().getResources().getString(R.string.set_device_connection_url_default));
		return websocket ? "wss://" + basicUrl + "/websocket" : "https://" + basicUrl;
	}

	/**
	 * Sends a GET with the Bearer token to /android-app-updates/ (GET because no method is set)
	 * and parses the snake_case JSON list. A 401 triggers requestToken and one retry on a new
	 * connection. Any other status or any exception sets the error and returns null.
	 */
	public List<ApplicationVersion> requestAppVersion() {
		this.error = "";
		List<ApplicationVersion> versions = null;
		if (this.haveNetworkConnection()) {
			InputStream input = null;
			HttpsURLConnection connection = null;
			try {

				// A token is fetched first when none is stored.
				if (StringUtils.isEmptyString(getInstance().getToken())) {
					getInstance().requestToken(true);
				}

				// Same API 21 rule as getConnection; newer versions keep the default factory.
				final SSLSocketFactory socketFactory = Build.VERSION.SDK_INT <= 21 ? this.addCertificate() : null;

				final URL url = new URL(getBasicUrl(false) + "/android-app-updates/");
				connection = (HttpsURLConnection) url.openConnection();
				if (socketFactory != null) {
					connection.setSSLSocketFactory(socketFactory);
				}

				connection.setRequestProperty("Authorization", getTokenAuth());
				connection.connect();

				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					input = connection.getInputStream();

					final ConfiguredObjectMapper mapper = new ConfiguredObjectMapper();
					mapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);

					versions = mapper.readValue(input, new TypeReference<List<ApplicationVersion>>() {
					});
				} else if (connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
					this.requestToken();
					connection = (HttpsURLConnection) url.openConnection();
					if (socketFactory != null) {
						connection.setSSLSocketFactory(socketFactory);
					}
					connection.setRequestProperty("Authorization", getTokenAuth());
					connection.connect();
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						input = connection.getInputStream();
						final ConfiguredObjectMapper mapper = new ConfiguredObjectMapper();
						mapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);

						versions = mapper.readValue(input, new TypeReference<List<ApplicationVersion>>() {
						});
					} else {
						this.error = "ERROR:  " + connection.getResponseCode() + " " + connection.getResponseMessage();
					}
				} else {
					this.error = "ERROR:  " + connection.getResponseCode() + " " + connection.getResponseMessage();
				}

			} catch (final Exception e) {
				this.error = "ERROR: failed to download info";
				logger.logError("Error downloading info", e);
			} finally {
				try {
					if (input != null) {
						input.close();
					}
				} catch (final IOException e) {
				}
				if (connection != null) {
					connection.disconnect();
				}
			}
		} else {
			this.error = "No internet connection.\nPlease connect to the internet and press the synchronize button.";
		}

		return versions;
	}

	/**
	 * Posts the logs as snake_case JSON to /mobile-logs with the Bearer token and reports the
	 * outcome through Communicator as the SEND_LOGS client variable. Returns true only on 200; a
	 * 401 gets a new token and, when retry is true, one more attempt with retry set to false.
	 */
	public boolean uploadLogging(final MobileLogs logs, final boolean retry) {
		boolean success;
		if (this.haveNetworkConnection()) {
			if (StringUtils.isEmptyString(this.getToken())) {
				this.requestToken(true);
			}

			final ConfiguredObjectMapper mapper = new ConfiguredObjectMapper();
			mapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);

			HttpsURLConnection urlConnection = null;
			Integer responseCode = null;

			try {

				urlConnection = this.getConnection(getBasicUrl(false) + "/mobile-logs", false, true);
				final String postParameter = mapper.writeValueAsString(logs);
				this.writeToConnection(urlConnection, postParameter);

				responseCode = urlConnection.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					Communicator.getInstance().sendClientVariable(ClientVariablesKey.SEND_LOGS.name(), "upload done", true,
							true);
					return true;
				}
			} catch (final IOException e) {
				logger.logError("uploadLogging: ioexception", e);
				Communicator.getInstance().sendClientVariable(ClientVariablesKey.SEND_LOGS.name(),
						"Failed to upload log file: io exception", true, true);

			}

			// Also runs after an IOException; asking for the status again separates a 401, which
			// gets a new token, from other failures.
			if (urlConnection != null && (responseCode == null || responseCode != HttpURLConnection.HTTP_OK)) {
				try {
					responseCode = urlConnection.getResponseCode();
					if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
						ConnectionManager.getInstance().requestToken();
						if (retry) {
							return this.uploadLogging(logs, false);
						}
					}
					final String reason = urlConnection.getResponseMessage();
					logger.logDebug("uploadLogging: get error: " + responseCode + " " + reason);
					Communicator.getInstance().sendClientVariable(ClientVariablesKey.SEND_LOGS.name(),
							"Failed to upload log file: " + responseCode + " " + reason, true, true);
				} catch (final IOException e) {
					logger.logError("uploadLogging: ioexception 2", e);
				}
			}
			success = false;
		} else {
			logger.logDebug("uploadLogging: no internet");
			// Without a network, non-TCP mode sets send_logs and broadcasts SEND_LOGS_UPDATE for
			// receivers to act on, while TCP mode only reports the failure.
			final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
			final boolean isTcp = sharedPref.getBoolean("tcpcommunication", ObvatoServiceApplication.getContext().getResources().getBoolean(R.bool.set_tpc_communication_default));
			if (!isTcp) {
				Communicator.getInstance().sendClientVariable(ClientVariablesKey.SEND_LOGS.name(),
						"No internet and not tcp: activate button", true, true);
				final SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean("send_logs", true);
				editor.apply();
				final Intent sendLogsIntent = new Intent("SEND_LOGS_UPDATE");
				ObvatoServiceApplication.getContext().sendBroadcast(sendLogsIntent);
			} else {
				Communicator.getInstance().sendClientVariable(ClientVariablesKey.SEND_LOGS.name(),
						"Failed to upload log file: no internet and tcp", true, true);
			}
			success = false;
		}
		return success;
	}

	/**
	 * Sets the process-wide default SSL socket factory to one built from the platform's default
	 * trust store, since the key store passed is null. This affects every HttpsURLConnection
	 * created afterwards that sets no factory of its own. Errors are printed and the previous
	 * default stays in place.
	 */
	public static void trustAllHosts() {
		try {
			final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			final TrustManager[] trustManagers = tmf.getTrustManagers();

			final SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, trustManagers, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the level to "0", "1" or "2", stores it under tracking_level and broadcasts
	 * RESTART_TRACKING. A null level, or a constant without a case, stores nothing and sends no
	 * broadcast.
	 */
	public void setTrackingLevel(final TrackingLevel level) {
		if (level != null) {
			String levelTracking = null;
			switch (level) {
				case EVENT_ONLY:
					levelTracking = "0";
					break;
				case PERIODIC:
					levelTracking = "1";

					break;
				case FULL:
					levelTracking = "2";
					break;
			}

			if (levelTracking != null) {
				final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
				final SharedPreferences.Editor editor = sharedPref.edit();
				editor.putString("tracking_level", levelTracking);
				editor.apply();
				final Intent restartTrackingIntent = new Intent("RESTART_TRACKING");
				ObvatoServiceApplication.getContext().sendBroadcast(restartTrackingIntent);
			}
		}
	}
}
