/*
 * Supplies fixed build and vendor metadata by overriding ReleaseInfo getters, each of which
 * returns a private static field, so every instance reports the same values. main passes this
 * class to a JReleaseInfoViewer and shows its showInfo view by default, or its showText view for
 * the "-t" flag.
 */
package com.lanbelor.releaseinfo.auditclient;

import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo {
    /**
     * Milliseconds since the epoch; the same Date object is returned on each call.
     */
    static private Date buildDate = new Date(1741475736580L);
    @Override
    public Date getBuildDate() { return buildDate; }

    static private String project = "AuditClient";
    @Override
    public String getProject() { return project; }

    static private String buildTimeStamp = "2025-03-08T23:06:59Z";
    @Override
    public String getBuildTimeStamp()  { return buildTimeStamp; }

    static private String copyright = "Example Vendor";
    @Override
    public String getCopyright()  { return copyright; }

    static private String mail = "office@vendor.example";
    @Override
    public String getMail()  { return mail; }

    static private String version = "TRUNK-SNAPSHOT";
    @Override
    public String getVersion()  { return version; }

    static private String company = "Example Vendor";
    @Override
    public String getCompany()  { return company; }

    static private String buildHost = "build-host.example 203.0.113.10";
    @Override
    public String getBuildHost()  { return buildHost; }

    /**
     * Kept as a String, not a number.
     */
    static private String buildNumber = "7343";
    @Override
    public String getBuildNumber()  { return buildNumber; }

    static private String home = "http://www.vendor.example";
    @Override
    public String getHome()  { return home; }

    /**
     * Only the first argument is examined; any exception from the viewer propagates out of main.
     */
    static public void main(String[] args) throws Exception {
        // The length test runs first so that args[0] is never read from an empty array; "-T" or
        // "-x" still lead to showInfo.
        if (args.length == 0 || !args[0].equals("-t")) {
            JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
            view.showInfo();
        } else {
            JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
            view.showText();
        }
    }
}
