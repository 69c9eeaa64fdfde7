// Stand-in for the framework's memory queue (the real library is not served by any registry).
// Shell: the queue itself is not written yet, so QueueEntry processes every entry at once.
package com.lanbelor.susi.tcpe.client;

import com.lanbelor.codesystem.model.CI;

/**
 * Element AuditQueue under a transport.
 */
public class ClientMemQueue extends CI {

	private static final long serialVersionUID = 1L;
}
