/*
 * Contract for building an Audit from an STL, which may fail with SException.
 */
package com.lanbelor.atna.client.susi;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.exception.SException;
import com.lanbelor.translog.log.msg.STL;

public interface AuditInstance {
	
	public Audit create(STL stl) throws SException;

}
