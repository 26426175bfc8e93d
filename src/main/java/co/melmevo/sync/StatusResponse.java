/*
 * Parses the status answer once, in the constructor, into public fields that callers read
 * directly. The update string stays private and is read only through isUpdateRequired and
 * isUpdateAvailable.
 */
package co.melmevo.sync;

import org.json.JSONObject;

/**
 * The status check's answer. Its fields are read from the "info" object, and stay at their
 * defaults when the call failed or the object is missing.
 */
public class StatusResponse extends SimpleResponse
{
	public boolean hasInfo;
	public boolean maintenance;
	public String maintenanceInfoUrl;
	public boolean updateCookieToken;
	public String cookieToken;

	/**
	 * NONE, AVAILABLE or REQUIRED for the version the request named.
	 */
	private String update;

	public StatusResponse(JSONObject response)
	{
		super(response);
		JSONObject info = response.optJSONObject("info");
		hasInfo = info != null;
		if (success && hasInfo)
		{
			// Only the number 1 turns a flag on; a missing key reads as 0, so the flag is false.
			maintenance = info.optInt("maintenance") == 1;
			maintenanceInfoUrl = Sync.optString(info, "maintenanceInfoUrl");
			update = info.optString("update");
			updateCookieToken = info.optInt("updateCookieToken") == 1;
			cookieToken = Sync.optString(info, "cookieToken");
		}
	}

	public boolean isUpdateRequired()
	{
		// Comparing from the constant's side gives false, not a NullPointerException, while update
		// is still null.
		return "REQUIRED".equals(update);
	}

	public boolean isUpdateAvailable()
	{
		return "AVAILABLE".equals(update);
	}
}
