/*
 * Package-private contract for configuration nodes that build their matching audit object.
 */
package com.lanbelor.atna.client.susi;

interface AuditObjSusi<A> {
	
	public A createAuditObj();

}
