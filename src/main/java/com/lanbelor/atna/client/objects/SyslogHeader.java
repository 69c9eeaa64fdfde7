package com.lanbelor.atna.client.objects;

/**
 * <b>SyslogHeader represents the syslog header</b><br>
 * 
 * Header description:
 * <ul>
 * <li>PRI 		= audit level
 * <li>Version	= audit version
 * <li>TimeStamp = generated from now()
 * <li>HostName	= machine host name
 * <li>AppName	= the audit generator
 * <li>ProcID	= process id
 * <li>MsgID	= audit type
 * <li>StrData	= audit content
 * </ul>
 * 
 *
 */
public interface SyslogHeader
{

	/**
	 * The priority is held on its own and is not derived here. In syslog, PRI = facility * 8 +
	 * severity (facility 10, severity 5 gives 85), so callers must keep the three in step.
	 */
	public int getPriority();

	public int getSeverity();

	public int getFacility();

	public String getVersion();

	public String getProcId();

	public String getMsgId();

	public String getAppName();

	public void setPriority(int prio);

	public void setSeverity(int severity);

	public void setFacility(int facility);

	public void setVersion(String version);

	public void setProcId(String procId);

	public void setMsgId(String msgId);

	public void setAppName(String appName);

}
