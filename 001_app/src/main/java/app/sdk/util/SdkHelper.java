/*
 * Static helpers that sit between the app and an ad SDK. They forward lifecycle, config and event
 * calls to the shared sdkInstance, and they report ad request and impression analytics through
 * AdHolder.tracker. They also collect device, network, permission and file-system facts as strings
 * or JSON. Every method here that reads or writes sdkInstance or pendingConfig locks on class e,
 * so those calls serialize with each other. setConfig may run before initSdk, in which case the
 * config waits in pendingConfig and initSdk forwards it once the instance exists; the file helpers
 * that delete or match entries lock on class f.j.c.p.e instead.
 */
package app.sdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.base.common.event.AnalyticsTracker;
import app.analytics.AdHolder;
import app.prefs.AppConfig;

import f.i.a.a.c.d.i_2;
import f.j.c.c;
import f.j.c.e;
import f.j.c.f_2;
import f.j.c.p.d;
import f.j.c.p.g;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SdkHelper {
	/**
	 * Set only by initSdk and never cleared here. While it is null, sendEvent and sendEventChecked
	 * throw, canShowAd returns false, and the lifecycle and config forwards do nothing.
	 */
	public static f_2 sdkInstance;
	/**
	 * Last value passed to setConfig, kept so initSdk can forward it after creating the instance.
	 * It stays null until setConfig runs, and a null value is skipped by sendConfig.
	 */
	public static JSONObject pendingConfig;
	/**
	 * Gates logInfo, logError and logDebug. It is false by default, so nothing is logged until
	 * something sets it.
	 */
	public static boolean loggingEnabled;
	/**
	 * Cached by dpToPx on its first call; 0 means the density has not been read yet.
	 */
	public static float displayDensity;

	/**
	 * Throws only when the session's g_3 flag is set; unlike requireRunning, it does not check
	 * that the session was started.
	 */
	public static void requireNotFinished(i_2 session) {
		if (session.g_3) {
			throw new IllegalStateException("AdSession is finished");
		}

	}

	/**
	 * Start is checked before finish, so a session that was never started reports "not started"
	 * even when g_3 is also set.
	 */
	public static void requireRunning(i_2 session) {
		if (!session.e()) {
			throw new IllegalStateException("AdSession is not started");
		}

		if (session.g_3) {
			throw new IllegalStateException("AdSession is finished");
		}

	}

	public static void trackIntAdRequestSuccess(AdHolder holder) {
		// The event goes through the static AdHolder.tracker rather than the holder argument, and
		// a null tracker drops the event silently. Mask 2 makes logEvent substitute an empty
		// parameter map for the null passed here.
		AnalyticsTracker tracker = AdHolder.tracker;
		if (tracker != null) {
			logEvent(tracker, "IntAdRequestSuccess", null, 2, null);
		}
	}

	public static void trackRewardAdImpression(AdHolder holder) {
		AnalyticsTracker tracker = AdHolder.tracker;
		if (tracker != null) {
			logEvent(tracker, "RewardAdImpression", null, 2, null);
		}
	}

	public static void trackRewardAdRequest(AdHolder holder) {
		AnalyticsTracker tracker = AdHolder.tracker;
		if (tracker != null) {
			logEvent(tracker, "RewardAdRequest", null, 2, null);
		}
	}

	public static void trackRewardAdRequestSuccess(AdHolder holder) {
		AnalyticsTracker tracker = AdHolder.tracker;
		if (tracker != null) {
			logEvent(tracker, "RewardAdRequestSuccess", null, 2, null);
		}
	}

	public static String getCacheDirectory(Context context) {
		// Uses the external cache directory only when g.e() is true and that directory exists and
		// is writable; every other case falls back to f.j.a.a.g(context).
		if (g.e()) {
			File externalCacheDir = context.getExternalCacheDir();
			if (externalCacheDir != null && externalCacheDir.canWrite()) {
				return externalCacheDir.getPath();
			} else {
				return f.j.a.a.g(context);
			}
		} else {
			return f.j.a.a.g(context);
		}
	}

	public static String getInstallerPackageName(Context context) {
		String installer = null;

		// Any throwable and any null or empty result both end as "", so callers never receive
		// null.
		try {
			installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		} catch (Throwable ignored) {
			;
		}

		return TextUtils.isEmpty(installer) ? "" : installer;
	}

	public static int getPhoneType(Context context) {
		int phoneType = -1;

		try {
			// A missing telephony service surfaces as a caught NullPointerException on the cast
			// result, so the method returns -1.
			phoneType = ((TelephonyManager)context.getSystemService("phone")).getPhoneType();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return phoneType;
	}

	public static String getSimOperator(Context context) {
		try {
			// Returns "" when telephony is unavailable or throws; otherwise it returns the
			// operator string exactly as the platform gives it.
			TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
			if (telephonyManager != null) {
				return telephonyManager.getSimOperator();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return "";
	}

	public static String getSdkUserId(Context context) {
		// Delegates under the lock on e, so the lookup cannot interleave with initSdk or the
		// config calls.
		synchronized(e.class) {
			return f.j.c.o.e.b().c(context);
		}
	}

	/**
	 * Returns true only when the active network's first matching transport is VPN. Below API 23,
	 * with no network, no context or no capabilities, transport stays "" and the result is false.
	 */
	public static boolean isVpnActive(Context context) {
		Network network = getActiveNetwork(context);
		String transport = "";
		ConnectivityManager connectivityManager;
		NetworkCapabilities capabilities;
		if (Build.VERSION.SDK_INT >= 23) {
			if (network != null && context != null) {
				try {
					connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
					if (connectivityManager != null) {
						capabilities = connectivityManager.getNetworkCapabilities(network);
						if (capabilities != null) {
							// Transports are tested in a fixed order and the first match wins (4
							// VPN, 1 Wi-Fi, 0 cellular, 3 ethernet, 5 Wi-Fi Aware, 6 LoWPAN, 2
							// Bluetooth). A VPN also reports the transport it runs over, so it is
							// tested first.
							if (capabilities.hasTransport(4)) {
								transport = "vpn";
							} else if (capabilities.hasTransport(1)) {
								transport = "wifi";
							} else if (capabilities.hasTransport(0)) {
								transport = "cellular";
							} else if (capabilities.hasTransport(3)) {
								transport = "ethernet";
							} else if (capabilities.hasTransport(5)) {
								transport = "wifiAware";
							} else if (capabilities.hasTransport(6)) {
								transport = "lowpan";
							} else if (capabilities.hasTransport(2)) {
								transport = "bluetooth";
							} else {
								transport = "";
							}
						}
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}

		return transport.equals("vpn");
	}

	// Default-argument bridge: bit 2 of mask substitutes an empty map for params.
	public static void logEvent(AnalyticsTracker tracker, String name, Map params, int mask, Object superMarker) {
		// A non-null superMarker is rejected. Otherwise mask bit 2 replaces params with a fresh
		// HashMap, so onEvent never receives the null that the track methods pass.
		if (superMarker != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logEvent");
		} else {
			if ((mask & 2) != 0) {
				params = new HashMap();
			}

			tracker.onEvent(name, params);
		}
	}

	public static boolean hasPermission(Context context, String permission) {
		int result = context.checkCallingOrSelfPermission(permission);
		// 0 is PackageManager.PERMISSION_GRANTED. The check also passes when the calling process
		// holds the permission during an IPC call.
		return result == 0;
	}

	public static void openUrl(Context context, String url) throws Exception {
		// A null url throws a checked exception. Failures from startActivity, such as no activity
		// handling the URI, propagate to the caller.
		if (url == null) {
			throw new Exception("url is null");
		} else {
			Uri uri = Uri.parse(url);
			Intent viewIntent = new Intent("android.intent.action.VIEW");
			Intent intent = viewIntent.setData(uri);
			context.startActivity(intent);
		}
	}

	public static String getConnectionType(Context context) {
		// From API 23 this inspects the active network's capabilities; older devices use the
		// NetworkInfo path. Both paths report cellular as "3g" and Wi-Fi as "wifi".
		if (Build.VERSION.SDK_INT >= 23) {
			return getNetworkConnectionType(getActiveNetwork(context), context);
		} else {
			return getNetworkTypeName(context);
		}
	}

	public static String getNetworkTypeName(Context context) {
		StringBuilder builder = new StringBuilder();
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
		if (connectivityManager != null) {
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
				String typeName = activeNetworkInfo.getTypeName();
				int type = activeNetworkInfo.getType();
				// Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI. Any other type
				// uses the platform's type name, for example "ETHERNET".
				if (type == 0) {
					builder.append("3g");
				} else if (type == 1) {
					builder.append("wifi");
				} else {
					builder.append(typeName);
				}
			}
		}

		String result = builder.toString();
		// No connectivity service, no active network, a disconnected network, or an empty type
		// name each end as "none".
		if (TextUtils.isEmpty(result)) {
			result = "none";
		}

		return result;
	}

	public static void trackIntAdImpression(AdHolder holder) {
		AnalyticsTracker tracker = AdHolder.tracker;
		if (tracker != null) {
			logEvent(tracker, "IntAdImpression", null, 2, null);
		}
	}

	public static void trackIntAdRequest(AdHolder holder) {
		AnalyticsTracker tracker = AdHolder.tracker;
		if (tracker != null) {
			logEvent(tracker, "IntAdRequest", null, 2, null);
		}
	}

	public static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		// Flags 0 request no extra sections, and NameNotFoundException propagates to the caller.
		return packageManager.getPackageInfo(packageName, 0);
	}

	public static void logInfo(String tag, String message) {
		if (loggingEnabled) {
			Log.i(tag, message);
		}

	}

	public static String ensureDirectory(String parent, String child) {
		File directory = new File(parent, child);
		// Returns the path when something already exists there or mkdirs creates the whole chain,
		// and null when creation fails.
		if (!directory.exists() && !directory.mkdirs()) {
			return null;
		}
		return directory.getPath();
	}

	public static void trackIntAdRequestFailed(AdHolder holder, String cause) {
		AnalyticsTracker tracker = AdHolder.tracker;
		if (tracker != null) {
			// Unlike the parameterless track methods, this builds a one-entry map and calls
			// onEvent directly. For example, cause "timeout" sends IntAdRequestFailed with
			// {cause=timeout}.
			HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("cause", cause)});
			tracker.onEvent("IntAdRequestFailed", params);
		}
	}

	public static void trackRewardAdRequestFailed(AdHolder holder, String cause) {
		AnalyticsTracker tracker = AdHolder.tracker;
		if (tracker != null) {
			// Same shape as trackIntAdRequestFailed, under the RewardAdRequestFailed event name.
			HashMap params = MapsKt.hashMapOf(new Pair[]{new Pair("cause", cause)});
			tracker.onEvent("RewardAdRequestFailed", params);
		}
	}

	public static void saveConfig(JSONObject config) {
		// Delegates under the lock on e, like the other config calls.
		synchronized(e.class) {
			f.j.c.o.e.b().b(config);
		}
	}

	public static void logError(String tag, String message) {
		if (loggingEnabled) {
			Log.e(tag, message);
		}

	}

	public static boolean deleteFile(String parent, String child) {
		synchronized(f.j.c.p.e.class) {
			File file = new File(parent, child);
			// The contents are removed first because File.delete fails on a non-empty directory.
			// The && short-circuits, so if any child fails the root stays in place and the method
			// returns false.
			return deleteRecursively(file) && file.delete();
		}
	}

	public static int getCellularNetworkType(Context context) {
		// Stays 0 (TelephonyManager.NETWORK_TYPE_UNKNOWN) when telephony is missing or the call
		// throws.
		int networkType = 0;

		try {
			TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
			if (telephonyManager != null) {
				networkType = telephonyManager.getNetworkType();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return networkType;
	}

	public static void executeOnce(AppConfig config, String uniqueKey, Function0<Unit> task) {
		// The done flag is read from AppConfig.INSTANCE's preferences but written through the
		// config argument. Missing preferences count as not done. The flag is set only after task
		// returns, so a task that throws runs again on the next call.
		SharedPreferences preferences = AppConfig.INSTANCE.getPreferences();
		boolean alreadyDone = preferences != null?preferences.getBoolean(uniqueKey, false):false;
		if (alreadyDone == false) {
			task.invoke();
			config.putBoolean(uniqueKey, true);
		}
	}

	public static void toastLong(Activity activity, final int messageRes) {
		// 1 is Toast.LENGTH_LONG.
		Toast.makeText(activity, activity.getString(messageRes), 1).show();
	}

	public static void checkInitialized() throws Exception {
		// Throws the unchecked NullPointerException when initSdk has not set sdkInstance. Callers
		// already hold the lock on e, and Java monitors are re-entrant, so nesting it cannot
		// deadlock.
		synchronized(e.class) {
			if (sdkInstance == null) {
				throw new NullPointerException("Call initSDK first");
			}
		}
	}

	public static boolean fileExists(String parent, String child) {
		File file = new File(parent, child);
		return file.exists();
	}

	public static void toastShort(Activity activity, final int messageRes) {
		// 0 is Toast.LENGTH_SHORT.
		Toast.makeText(activity, activity.getString(messageRes), 0).show();
	}

	public static void sendEventChecked(c event, Map<String, String> params) throws Exception {
		// Uses the same guard as sendEvent but forwards through c(event, params) instead of
		// a(event, params).
		synchronized(e.class) {
			checkInitialized();
			((f.j.c.h.c) sdkInstance).c(event, params);
		}
	}

	public static int dpToPx(float dp, Context context) {
		// The first context's density is reused for every later call. For example, 10dp at density
		// 1.33 gives 13.3, which the cast truncates to 13.
		if (displayDensity == 0.0F) {
			displayDensity = context.getResources().getDisplayMetrics().density;
		}

		return (int)(dp * displayDensity);
	}

	@SuppressLint({"MissingPermission"})
	public static Network getActiveNetwork(Context context) {
		// Returns null for a null context, below API 23, or with no connectivity service.
		// Otherwise it returns whatever the platform reports, which can itself be null when the
		// device is offline.
		if (context == null) {
			return null;
		} else {
			Network network = null;
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
			if (Build.VERSION.SDK_INT >= 23 && connectivityManager != null) {
				network = connectivityManager.getActiveNetwork();
			}

			return network;
		}
	}

	public static int getCompatColor(Resources resources, int colorRes) {
		// From API 23, the null theme means theme attributes in the color resource are not
		// resolved.
		return Build.VERSION.SDK_INT >= 23?resources.getColor(colorRes, null):resources.getColor(colorRes);
	}

	public static void logDebug(String tag, String message) {
		if (loggingEnabled) {
			Log.d(tag, message);
		}

	}

	public static void notifyActivityResumed(final Activity activity) {
		// Before initSdk this is silently ignored, whereas sendEvent throws in the same state.
		synchronized(e.class) {
			if (sdkInstance != null) {
				((f.j.c.h.c) sdkInstance).c(activity);
			}
		}

	}

	public static void initSdk(Activity activity, String appKey, String userId, Map<String, String> params) {
		synchronized(e.class) {
			// Only the first call takes effect; later calls with other keys are ignored. params
			// are stored in g.e before the instance is created. Any config saved by an earlier
			// setConfig is then forwarded, and sendConfig skips it if it is null.
			if (sdkInstance == null) {
				g.e = params;
				sdkInstance = f.j.c.h.c.a(appKey, userId, activity);
				sendConfig(pendingConfig);
			}
		}
	}

	public static void setConfig(JSONObject config) {
		synchronized(e.class) {
			// The config is stored even before init so initSdk can forward it later, and it is
			// sent at once when the instance already exists. Passing null clears the stored
			// config.
			pendingConfig = config;
			sendConfig(config);
		}
	}

	@SuppressLint({"MissingPermission"})
	public static String getNetworkConnectionType(Network network, Context context) {
		// Wi-Fi is tested before cellular. Any other transport, or missing capabilities, falls
		// back to getNetworkTypeName. A null network, a missing service, or an exception leaves
		// the result at "none".
		if (context == null) {
			return "none";
		} else {
			String type = "none";
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
			if (network != null && connectivityManager != null) {
				try {
					NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
					if (capabilities == null) {
						type = getNetworkTypeName(context);
					} else if (capabilities.hasTransport(1)) {
						type = "wifi";
					} else if (capabilities.hasTransport(0)) {
						type = "3g";
					} else {
						type = getNetworkTypeName(context);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			return type;
		}
	}

	public static String getAppVersionName(Context context, String packageName) {
		String versionName = "";
		try {
			// Returns "" when the package is not installed or the lookup fails; otherwise it
			// returns the platform's versionName field as is.
			versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (Exception ignored) {

		}

		return versionName;

	}

	public static Object buildFileTree(File root) {
		// Recursively maps a directory to JSON. Subdirectories become nested objects keyed by
		// name, and regular files collect into one array under "files". A plain file passed as
		// root yields a JSONArray holding only its name, hence the Object return type. For
		// example, a directory with a.txt and sub/ gives {"files":["a.txt"],"sub":{...}}.
		JSONObject tree = new JSONObject();
		JSONArray files = new JSONArray();

		try {
			if (root.isFile()) {
				String name = root.getName();
				files.put(name);
				return files;
			} else {
				File[] children = root.listFiles();
				// A missing or unreadable directory lists as null, and counts as empty.
				int count = children == null ? 0 : children.length;

				for (int index = 0; index < count; ++index) {
					File child = children[index];
					if (child.isDirectory()) {
						String childName = child.getName();
						Object subtree = buildFileTree(child);
						tree.put(childName, subtree);
					} else {
						String childName = child.getName();
						files.put(childName);
						// The same array is put again for each file. A directory without regular
						// files gets no "files" key.
						tree.put("files", files);
					}
				}

				if (root.isDirectory()) {
					// lastUpdateTime is the string stored in d.c().a under the directory's bare
					// name, and it is added only when a value is present.
					d storage = d.c();
					String rootName = root.getName();
					String lastUpdateTime = storage.a.getString(rootName, null);
					if (lastUpdateTime != null) {
						tree.put("lastUpdateTime", lastUpdateTime);
					}
				}

				f.j.c.k.h productType = null;
				// The lower-cased directory name is matched against lower-cased product type names
				// in the order RewardedVideo, OfferWall, Interstitial, and the first prefix match
				// wins.
				String lowerName = root.getName().toLowerCase();
				String rewardedPrefix = f.j.c.k.h.RewardedVideo.toString().toLowerCase();
				if (lowerName.startsWith(rewardedPrefix)) {
					productType = f.j.c.k.h.RewardedVideo;
				} else {
					String offerWallPrefix = f.j.c.k.h.OfferWall.toString().toLowerCase();
					if (lowerName.startsWith(offerWallPrefix)) {
						productType = f.j.c.k.h.OfferWall;
					} else {
						String interstitialPrefix = f.j.c.k.h.Interstitial.toString().toLowerCase();
						if (lowerName.startsWith(interstitialPrefix)) {
							productType = f.j.c.k.h.Interstitial;
						} else {
							productType = null;
						}
					}
				}

				if (productType != null) {
					// For a matched product type, the key names and the stored user id and app key
					// all pass through g.b before they are added.
					String userIdKey = g.b("applicationUserId");
					String userId = g.b(d.c().b(productType));
					tree.put(userIdKey, userId);
					String appKeyKey = g.b("applicationKey");
					String appKey = g.b(d.c().a(productType));
					tree.put(appKeyKey, appKey);
				}

				return tree;
			}
		} catch (JSONException exception) {
			// On a JSON failure, it logs, fires an f.j.c.p.b request tagged with the name of the
			// method at the top of the stack, and returns the tree built so far.
			exception.printStackTrace();
			f.j.c.p.b request = new f.j.c.p.b();
			String[] urls = new String[]{"https://www.supersonicads.com/mobile/sdk5/log?method=" + exception.getStackTrace()[0].getMethodName()};
			request.execute(urls);
		}

		return tree;
	}

	public static void sendEvent(c event, Map<String, String> params) throws Exception {
		// Throws via checkInitialized before init, then forwards through a(event, params).
		synchronized(e.class) {
			checkInitialized();
			((f.j.c.h.c) sdkInstance).a(event, params);
		}
	}

	public static void clearDirectory(String path) {
		// Depth-first: each subdirectory is emptied before its own delete. The root directory
		// itself is kept, and delete failures are ignored.
		File[] children = (new File(path)).listFiles();
		if (children != null) {
			int count = children.length;

			for (int index = 0; index < count; ++index) {
				File child = children[index];
				if (child.isDirectory()) {
					String childPath = child.getAbsolutePath();
					clearDirectory(childPath);
					child.delete();
				} else {
					child.delete();
				}
			}
		}
	}

	public static File getCacheFile(Context context, String name) {
		StringBuilder builder = new StringBuilder();
		String cacheDirectory = getCacheDirectory(context);
		// The name is appended to whatever directory getCacheDirectory chose, external cache or
		// fallback.
		return new File(builder.append(cacheDirectory).append(File.separator).append(name).toString());
	}

	public static JSONObject getPermissionStates(Context context, JSONArray permissions) {
		JSONObject states = new JSONObject();
		int sdkInt = Build.VERSION.SDK_INT;

		try {
			PackageManager packageManager = context.getPackageManager();
			String packageName = context.getPackageName();
			// 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions and their
			// flags. An empty input reports every permission the manifest requests; otherwise only
			// the named ones are reported.
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 4096);
			int count;
			int index;
			String state;
			// Flag bit 2 marks a requested permission as granted.
			if (permissions.length() == 0) {
				count = packageInfo.requestedPermissions.length;

				for (index = 0; index < count; ++index) {
					String permission = packageInfo.requestedPermissions[index];
					state = (packageInfo.requestedPermissionsFlags[index] & 2) != 0 ? "Granted" : "Rejected";
					states.put(permission, state);
				}
			} else {
				List requested = Arrays.asList(packageInfo.requestedPermissions);

				for (int position = 0; position < permissions.length(); ++position) {
					String permission = permissions.getString(position);
					int requestedIndex = requested.indexOf(permission);
					if (requestedIndex != -1) {
						state = (packageInfo.requestedPermissionsFlags[requestedIndex] & 2) != 0 ? "Granted" : "Rejected";
						states.put(permission, state);
					} else {
						// For example, an input of ["android.permission.CAMERA"] with no such
						// manifest entry gives {"android.permission.CAMERA":"notFoundInManifest"}.
						states.put(permission, "notFoundInManifest");
					}
				}
			}
		} catch (Exception exception) {
			// Any exception stops processing, and the states gathered so far are returned.
			exception.printStackTrace();
		}

		return states;
	}

	public static boolean canShowAd(c event) {
		synchronized(e.class) {
			// Before init this returns false instead of throwing.
			if (sdkInstance == null) {
				return false;
			} else {
				return ((f.j.c.h.c) sdkInstance).a(event);
			}
		}
	}

	@SuppressLint({"MissingPermission"})
	public static JSONObject getNetworkDetails(Context context, Network network) {
		// A null context, an API level below 23, or a null network each give an empty object.
		if (context == null) {
			return new JSONObject();
		} else {
			JSONObject details = new JSONObject();
			if (Build.VERSION.SDK_INT >= 23 && network != null) {
				try {
					ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
					if (connectivityManager != null) {
						NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
						if (capabilities != null) {
							details.put("networkCapabilities", capabilities.toString());
							details.put("downloadSpeed", capabilities.getLinkDownstreamBandwidthKbps());
							details.put("uploadSpeed", capabilities.getLinkUpstreamBandwidthKbps());
							// hasVPN is computed from the active network rather than the network
							// argument. The bandwidth figures are in kbps.
							boolean hasVpn = isVpnActive(context);
							details.put("hasVPN", hasVpn);
						}
					}

					// Only a network classified as "3g" also gets the raw TelephonyManager network
					// type.
					if (getNetworkConnectionType(network, context).equals("3g")) {
						int cellularType = getCellularNetworkType(context);
						details.put("cellularNetworkType", cellularType);
					}
				} catch (JSONException exception) {
					exception.printStackTrace();
				}
			}

			return details;
		}
	}

	public static void notifyActivityPaused(final Activity activity) {
		// Silently ignored before initSdk, like notifyActivityResumed.
		synchronized(e.class) {
			if (sdkInstance != null) {
				((f.j.c.h.c) sdkInstance).b(activity);
			}
		}

	}

	public static String getSdkCacheDirectory(Context context) {
		// mkdir creates a single level, so this relies on the cache directory already existing.
		// The path is returned whether or not creation succeeded.
		File directory = getCacheFile(context, "supersonicads");
		if (!directory.exists()) {
			directory.mkdir();
		}

		return directory.getPath();
	}

	public static void sendConfig(final JSONObject config) {
		synchronized(e.class) {
			// Does nothing before init or for a null config; initSdk relies on this to skip an
			// unset pendingConfig.
			if (sdkInstance != null) {
				if (config != null) {
					((f.j.c.h.c) sdkInstance).c(config);
				}
			}
		}
	}

	public static boolean deleteMatchingFile(String parent, String child, final String fileName) {
		synchronized(f.j.c.p.e.class) {
			File directory = new File(parent, child);
			if (!directory.exists()) {
				return false;
			} else {
				// Scans only the direct entries of parent/child. It deletes the first regular file
				// whose name equals fileName ignoring case and returns that delete's result. It
				// returns false when the directory is missing, unreadable, or has no match.
				File[] entries = directory.listFiles();
				if (entries == null) {
					return false;
				} else {
					int count = entries.length;

					for (int index = 0; index < count; ++index) {
						File entry = entries[index];
						if (entry.isFile()) {
							String entryName = entry.getName();
							if (entryName.equalsIgnoreCase(fileName)) {
								return entry.delete();
							}
						}
					}
					return false;
				}
			}
		}
	}

	public static boolean hasMatchingFile(String parent, f.j.c.k.i_2 entryInfo) {
		synchronized(f.j.c.p.e.class) {
			// Looks in parent/entryInfo.f for a regular file whose name equals g.c(entryInfo.e),
			// ignoring case.
			File directory = new File(parent, entryInfo.f);
			if (directory.listFiles() != null) {
				File[] entries = directory.listFiles();
				int count = entries.length;

				for (int index = 0; index < count; ++index) {
					File entry = entries[index];
					if (entry.isFile()) {
						String entryName = entry.getName();
						String expectedName = g.c(entryInfo.e);
						if (entryName.equalsIgnoreCase(expectedName)) {
							return true;
						}
					}
				}
			}

			return false;
		}
	}

	// Default-argument bridge: bits 2, 4 and 8 of defaultsMask select defaults for radius, stroke width and stroke color.
	public static void setRoundedBackground(View view, int color, float radius, int strokeWidth, int strokeColor, int defaultsMask) {
		if ((defaultsMask & 2) != 0) {
			radius = -1.0F;
		}

		int width;
		if ((defaultsMask & 4) != 0) {
			width = -1;
		} else {
			width = strokeWidth;
		}

		int strokeTint;
		if ((defaultsMask & 8) != 0) {
			strokeTint = 0;
		} else {
			strokeTint = strokeColor;
		}

		// Mask 16 lets setShapeBackground default the shape to 0, while radius, width and tint
		// pass through. The defaults -1 for radius and width then fail the > 0 checks, leaving a
		// plain fill.
		if (view != null) {
			setShapeBackground(view, color, radius, width, strokeTint, 0, 16);
		}

	}

	public static boolean deleteRecursively(File file) {
		// Removes the contents of file but not file itself, and tries every child even after a
		// failure. It returns true only when all deletes succeed, and also for a plain file,
		// because listFiles returns null there.
		File[] children = file.listFiles();
		boolean success = true;
		if (children != null) {
			int count = children.length;

			for (int index = 0; index < count; ++index) {
				File child = children[index];
				if (child.isDirectory()) {
					boolean childDeleted = deleteRecursively(child);
					success = success & childDeleted;
				}

				if (!child.delete()) {
					success = false;
				}
			}
		}

		return success;
	}

	// Default-argument bridge: bits 2, 4, 8 and 16 of defaultsMask select defaults for radius, stroke width, stroke color and shape.
	public static void setShapeBackground(View view, int color, float radius, int strokeWidth, int strokeColor, int shape, int defaultsMask) {
		if ((defaultsMask & 2) != 0) {
			radius = 0.0F;
		}

		if ((defaultsMask & 4) != 0) {
			strokeWidth = -1;
		}

		if ((defaultsMask & 8) != 0) {
			strokeColor = 0;
		}

		if ((defaultsMask & 16) != 0) {
			shape = 0;
		}

		// The stroke is applied only for a width above 0 and the corner radius only for a radius
		// above 0. Shape 0 is GradientDrawable.RECTANGLE.
		if (view != null) {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setColor(color);
			if (strokeWidth > 0) {
				drawable.setStroke(strokeWidth, strokeColor);
			}

			if (radius > 0) {
				drawable.setCornerRadius(radius);
			}

			drawable.setShape(shape);
			view.setBackground(drawable);
		}

	}

	public static double currentTimeMillis() {
		// Based on System.nanoTime, so the value is monotonic elapsed time from an arbitrary
		// origin. It is only meaningful as a difference between two calls, not as a wall-clock
		// date.
		return (double)TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
	}

	public static float getElevation(View view) {
		float elevation;
		if (Build.VERSION.SDK_INT >= 21) {
			// getZ is elevation plus translationZ; below API 21 the result is 0.
			elevation = view.getZ();
		} else {
			elevation = 0.0F;
		}

		return elevation;
	}

	public static void requireNonNull(Object value, String message) {
		if (value == null) {
			throw new IllegalArgumentException(message);
		}
	}

	public static void requireNonEmpty(String value, String message) {
		// Both null and "" fail.
		if (TextUtils.isEmpty(value)) {
			throw new IllegalArgumentException(message);
		}
	}

	public static boolean isVisible(View view) {
		// Checks only this view's own state: attached to a window, visibility 0 (VISIBLE), and
		// non-zero alpha. A hidden ancestor is not checked.
		boolean attached = view.isAttachedToWindow();
		if (!attached) {
			return false;
		}

		int visibility = view.getVisibility();
		if (visibility != 0) {
			return false;
		}
		return view.getAlpha() != 0.0F;
	}
}
