// Stand-in for the framework's release information base (the real library is not served by any registry).
package com.lanbelor.releaseinfo;

import java.util.Date;

/**
 * Release properties of an application; each application overrides every getter.
 */
public abstract class ReleaseInfo {

	public abstract Date getBuildDate();

	public abstract String getProject();

	public abstract String getBuildTimeStamp();

	public abstract String getCopyright();

	public abstract String getMail();

	public abstract String getVersion();

	public abstract String getCompany();

	public abstract String getBuildHost();

	public abstract String getBuildNumber();

	public abstract String getHome();
}
