// Stand-in for the Brilabex SDK's ApiVersion, not the vendor's code.
package com.brilabex.sdk.remoteapi.model;

/**
 * Build number and version of the SDK.
 */
public class ApiVersion {

	private final String build;
	private final String version;

	public ApiVersion(String build, String version) {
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
