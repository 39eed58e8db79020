// Stand-in for the Brilabex SDK's NaviVersion, not the vendor's code.
package com.brilabex.sdk.remoteapi.model;

/**
 * The two version strings the service reports for the navigation application.
 */
public class NaviVersion {

	private final String build;
	private final String version;

	public NaviVersion(String build, String version) {
		this.build = build;
		this.version = version;
	}

	public String getBuild() {
		return build;
	}

	public String getVersion() {
		return version;
	}

	@Override
	public String toString() {
		return version + " (" + build + ")";
	}
}
