/*
 * Abstract configuration node for an audit resource. It reads the type attribute at init and
 * leaves resolve to subclasses, which receive the transaction instance and the Audit.
 */
package com.lanbelor.atna.client.susi;

import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.audit.client.AuditResource;
import com.lanbelor.audit.client.AuditResourceItem;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.CP;
import com.lanbelor.exception.SException;
import com.lanbelor.susi.core.service.transaction.SusiTransactionInstance;

import java.util.List;

public abstract class AuditResourceSusi extends CP implements AuditResource{

	private static final long serialVersionUID = 1L;
	private String type=null;
	
	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		type=getAttrVal("type", null);
	}
	
	public String type() {
		return type;
	}


	/**
	 * This base class supplies no items and returns null.
	 */
	public List<AuditResourceItem> items() {
		return null;
	}

	abstract public void resolve(SusiTransactionInstance stTx,Audit audit) throws SException ;

	
}
