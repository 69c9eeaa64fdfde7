/*
 * Picks and configures the serializer that turns an Audit into bytes or a stream, and resolves
 * "{ADM_...}" placeholders for its subclasses. The static factory reuses a serializer already
 * stored on the audit, or builds one from the audit's serializer choice. It then sets how
 * unresolved placeholders are treated and, for the IHE and DCM variants, attaches a specializer
 * holding the code attribute name. Subclasses call getDataMapValue on configured values, which
 * asks the audit's resolvers first and then its data map. The valueNotFound field decides whether
 * a missing value throws, is logged as a notice, or is logged at debug level.
 */
package com.lanbelor.atna.client.serializer;

import com.lanbelor.KeyValuesResolver;
import com.lanbelor.atna.client.AuditClientImpl;
import com.lanbelor.atna.client.objects.Audit;
import com.lanbelor.audit.client.AuditBase;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfo;
import com.lanbelor.susi.tcpe.client.Transport;
import com.lanbelor.translog.log.msg.STL;

import java.io.OutputStream;

public abstract class AuditSerializer {

	public enum AuditSpecializer {
		IHE, DCM, SPIRIT
	}

	/**
	 * Defaults to ERROR, so a serializer whose behavior was never set throws on any unresolved
	 * placeholder.
	 */
	private AuditClientImpl.AuditResolverValueNotFound valueNotFound = AuditClientImpl.AuditResolverValueNotFound.ERROR;

	/**
	 * The factory calls this right after construction and before the instance is returned, so it
	 * is set before any serialization.
	 */
	void valueNotFound(AuditClientImpl.AuditResolverValueNotFound valueNotFound) {
		this.valueNotFound = valueNotFound;
	}
	
    public abstract byte[] serialize2ByteA(Audit audit, Transport transport, STL stl) throws SException;

    public abstract void serialize2Stream(Audit audit, Transport transport, STL stl, OutputStream out) throws SException;
    
    /**
     * An implementation already attached to the audit wins; otherwise each call builds and
     * configures a new instance.
     */
    public static AuditSerializer serializer(Audit audit) {
    	if(audit.usedSerializerImpl() != null) {
    		return audit.usedSerializerImpl();
    	}
    	return serializer(audit.serializer(), audit.valueNotFoundBehavior());
    }

	public static AuditSerializer serializer(AuditBase.AuditSerializers serializer, AuditClientImpl.AuditResolverValueNotFound valueNotFound) {
    	AuditSerializer r = null;
    	// Switching on a null enum throws NullPointerException before any case is reached.
    	switch (serializer) {
		case IHE_XML:
			r = new AuditSerializerXml();
			r.valueNotFound(valueNotFound);
			// The specializer is an inner-class instance bound to r; IHE variants use the code
			// attribute name "code", DCM variants "csd-code".
			r.setUsedSpecializer(r.new IheDcmSpecializer("code", AuditSpecializer.IHE));
			break;
		case IHE_TXT:
			r = new AuditSerializerString();
			r.valueNotFound(valueNotFound);
			r.setUsedSpecializer(r.new IheDcmSpecializer("code", AuditSpecializer.IHE));
			break;
		case DCM_XML:
			r = new AuditSerializerXml();
			r.valueNotFound(valueNotFound);
			r.setUsedSpecializer(r.new IheDcmSpecializer("csd-code", AuditSpecializer.DCM));
			break;
		case DCM_TXT:
			r = new AuditSerializerString();
			r.valueNotFound(valueNotFound);
			r.setUsedSpecializer(r.new IheDcmSpecializer("csd-code", AuditSpecializer.DCM));
			break;
		// SPIRIT variants get no specializer, so getUsedSpecializer returns null for them.
		case SPIRIT_XML:
			r = new AuditSerializerA2R2();
			r.valueNotFound(valueNotFound);
			break;
		case SPIRIT_JSON:
			r = new AuditSerializerJSON();
			r.valueNotFound(valueNotFound);
			break;
		case SPIRIT_TXT:
			throw new IllegalArgumentException("notImpl");
		default:
			throw new IllegalArgumentException("serializer '" + serializer	+ "' not implemented");
		}
    	return r;
	}

	/**
	 * Replaces a "{ADM_...}" placeholder in the configured value with the value found
	 * by the audit's resolvers or its data map.
	 */
	String getDataMapValue(String valueOfAudit, Audit audit, STL stl) throws SException {
		// Null or blank values come back unchanged, with no resolver or map lookup.
		if(valueOfAudit == null || valueOfAudit.trim().length() == 0) {
			return valueOfAudit;
		}
		int start = valueOfAudit.indexOf("{ADM_");
		if(start == -1) {
			return valueOfAudit;
		} else {
			// With neither source available, ERROR throws, while NOTICE or IGNORE only log; in
			// those modes the caller gets null instead of the raw placeholder.
			if(audit.dataMap() == null && audit.valuesResolver() == null) {
				String msg = "AuditSerializer - having ADM value '" + valueOfAudit + "' but dataMap iand valuesResolver are null! ";
				if(AuditClientImpl.AuditResolverValueNotFound.ERROR == valueNotFound) {
					throw new SException(SExceptionInfo.UnableToResolveValue, msg, audit.configPath());
				} else if (AuditClientImpl.AuditResolverValueNotFound.NOTICE == valueNotFound) {
					stl.notice(msg);
				} else if(AuditClientImpl.AuditResolverValueNotFound.IGNORE == valueNotFound) {
					stl.debug(msg);
				}
				return null;
			}
			// The closing brace is searched from the placeholder start, so a "}" earlier in the
			// text is ignored.
			int end = valueOfAudit.indexOf("}", start);
			if(end < 0) {
				throw new SException(SExceptionInfo.UnableToResolveValue, "AuditSerializer - having ADM value '" + valueOfAudit + "' but it has no closing }", audit.configPath());
			}
			// Only the first placeholder is handled; for "id-{ADM_X}-end" start is 3 and end is 9,
			// giving key "ADM_X" with the braces dropped but the prefix kept.
			String key = valueOfAudit.substring(start +1, end);
			String value = null;
			if(audit.valuesResolver() != null) {
				// Resolvers are tried in order and the first non-null answer wins; under NOTICE or
				// IGNORE a throwing resolver is logged and the next one is tried.
				for(KeyValuesResolver resolver : audit.valuesResolver()) {
					try {
		    			value = resolver.resolveKey(key); 
					} catch (Exception e) {
						if(AuditClientImpl.AuditResolverValueNotFound.NOTICE == valueNotFound) {
							stl.notice(e.getMessage());
						} else if(AuditClientImpl.AuditResolverValueNotFound.IGNORE == valueNotFound) {
							stl.debug(e.getMessage());
						} else {
			    			throw new SException(SExceptionInfo.UnableToResolveValue, " for key: " + key +  " - " + e.getMessage(), audit.configPath(), e);	
						}
					}
					if(value != null) {
						break;
					}
				}
			}
			if(value == null && audit.dataMap() != null) {
				// The data map is consulted only when no resolver produced a value, and its
				// entries are cast to String.
				value = (String) audit.dataMap().get(key);
				if(stl.shouldLog().trace()) {
					stl.trace("dataMap returned value '" + value + "' for key: " + key);
				}
			}
			if(value != null) {
				// Continuing the example, value "42" yields "id-" + "42" + "-end" = "id-42-end".
				String newValue = valueOfAudit.substring(0, start) + value + valueOfAudit.substring(end + 1, valueOfAudit.length());
				if(stl.shouldLog().trace()) {
					// The trace text is cut to 300 characters so large substituted values do not
					// flood the log.
					stl.trace("AuditSerializer - having value '" + (newValue != null && newValue.length() > 300 ? newValue.substring(0, 300) + "... " : newValue) +"' from dataMap for configured audit value: " + valueOfAudit);
				}
				return newValue;
			} else {
				// A missing value throws under ERROR; otherwise it is logged and null is returned,
				// so the placeholder text never reaches the output.
				String msg = "AuditSerializer - no value set for ADM value: " + valueOfAudit;
				if(AuditClientImpl.AuditResolverValueNotFound.ERROR == valueNotFound) {
					throw new SException(SExceptionInfo.UnableToResolveValue, msg, audit.configPath());
				} else if (AuditClientImpl.AuditResolverValueNotFound.NOTICE == valueNotFound) {
					stl.notice(msg);
				} else if(AuditClientImpl.AuditResolverValueNotFound.IGNORE == valueNotFound) {
					stl.debug(msg);
				}
				return null;
			}
		}
	}
	
	/**
	 * Non-static, so each instance belongs to the serializer that created it; subclasses read the
	 * code attribute name and flavor from it.
	 */
	public class IheDcmSpecializer {
		private final String codeName;
		private final AuditSpecializer specializer;
		
		IheDcmSpecializer(String codeName, AuditSpecializer specializer) {
			this.codeName = codeName;
			this.specializer = specializer;
		}

		String getCodeValueAttribute() {
			return codeName;
		}

		AuditSpecializer specializer() {
			return specializer;
		}
	}
	
	/**
	 * Set by the factory only for the IHE and DCM variants.
	 */
	private IheDcmSpecializer usedSpecializer;

	protected void setUsedSpecializer(IheDcmSpecializer usedSpecializer) {
		this.usedSpecializer = usedSpecializer;
	}

	protected IheDcmSpecializer getUsedSpecializer() {
		return usedSpecializer;
	}

}
