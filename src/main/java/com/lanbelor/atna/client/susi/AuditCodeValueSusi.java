/*
 * Reads a coded value (code, display, original text and code system) from configuration attributes
 * and builds an AuditCodeValue from them. Several empty subclasses reuse it for their own kinds of
 * code.
 */
package com.lanbelor.atna.client.susi;

import com.lanbelor.atna.client.objects.AuditCodeSystemImpl;
import com.lanbelor.atna.client.objects.AuditCodeValueImpl;
import com.lanbelor.audit.client.AuditCodeValue;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.CP;

public class AuditCodeValueSusi extends CP implements AuditObjSusi<AuditCodeValue>{
	
	private static final long serialVersionUID = 1L;
	private String codeSystem;
	private String	codeSystemName;
	private String display;
	private String originalText;
	private String code;
	
	@Override
	public void afterInitCS() throws CodeSystemException {
		super.afterInitCS();
		codeSystem=getAttrVal("codeSystem",null);
		codeSystemName=getAttrVal("codeSystemName",null);
		code=getAttrVal("code",null);
		display=getAttrVal("display",null);
		// The original text comes from the attribute named orgTxt.
		originalText=getAttrVal("orgTxt", null);
	}

	@Override
	public AuditCodeValue createAuditObj() {
		// A code system is attached when either field is set, so with only codeSystemName given it
		// is built with a null codeSystem. When neither field is set, the code system is null.
		return new AuditCodeValueImpl(code, display, originalText, (codeSystem==null&&codeSystemName==null)?(null):(new AuditCodeSystemImpl(codeSystem,codeSystemName)));
	}

	
}
