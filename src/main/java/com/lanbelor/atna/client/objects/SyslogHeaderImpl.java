package com.lanbelor.atna.client.objects;

/**
 * <b>SyslogHeaderImpl implements the SUSI SyslogHeader</b><br>
 * 
 *
 */
public class SyslogHeaderImpl implements SyslogHeader
{
	
	/**
	 * Create the syslog header.
	 * 
	 * @param version
	 *            - syslog version
	 * @param appName
	 *            - the app that produced the audit
	 * @param severity
	 *            - syslog severity
	 * @param facility
	 *            - syslog facility
	 * @param procId
	 *            - the process id
	 * @param msgId
	 *            - the message id
	 * @param prior
	 *            - the priority
	 */
	public SyslogHeaderImpl(String version, String appName, int severity, int facility, String procId, String msgId, int prior)
	{
		// The priority is the last parameter, after msgId. It is stored as given and not computed
		// from severity and facility.
		super();
		this.prior = prior;
		this.severity = severity;
		this.facility = facility;
		this.appName = appName;
		this.version = version;
		this.procId = procId;
		this.msgId = msgId;
	}
	
	@Override
	public int getPriority()
	{
		return prior;
	}
	
	@Override
	public int getSeverity()
	{
		return severity;
	}
	
	@Override
	public int getFacility()
	{
		return facility;
	}
	
	@Override
	public String getVersion()
	{
		return version;
	}
	
	@Override
	public String getProcId()
	{
		return procId;
	}
	
	@Override
	public String getMsgId()
	{
		return msgId;
	}
	
	@Override
	public String getAppName()
	{
		return appName;
	}
	
	/**
	 * Changing severity or facility afterwards does not update the priority, and the reverse holds
	 * as well.
	 */
	@Override
	public void setPriority(int prio)
	{
		this.prior = prio;
	}
	
	@Override
	public void setSeverity(int severity)
	{
		this.severity = severity;
	}
	
	@Override
	public void setFacility(int facility)
	{
		this.facility = facility;
	}
	
	@Override
	public void setVersion(String version)
	{
		this.version = version;
	}
	
	@Override
	public void setProcId(String procId)
	{
		this.procId = procId;
	}
	
	@Override
	public void setMsgId(String msgId)
	{
		this.msgId = msgId;
	}
	
	@Override
	public void setAppName(String appName)
	{
		this.appName = appName;
	}
	
	// Class variables
	private int			prior	= -1;
	private int			severity= -1;
	private int			facility= -1;
	private String		appName;
	private String		version;
	private String 		procId;
	private String 		msgId;

}
